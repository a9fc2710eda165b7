package com.garrinix.recovery.spi.api;

/**
 * General SPI Solver Exception class
 */
public class SolverException extends Exception {

	/**
	 * The serialized form is versioned by hand. Change this only for an incompatible change to the
	 * class's state.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a new exception with null as its detail message.
	 */
	public SolverException() {
		super();
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 * @param message the detail message. The detail message is saved for later retrieval by the getMessage() method 
	 */
	public SolverException(String message) {
		super(message);
	}
}
