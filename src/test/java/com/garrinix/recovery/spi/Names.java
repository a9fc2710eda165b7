/*
 * Test helpers that name sample-world objects by natural key rather than by ID: a UA flight by
 * number, an airport or position by code, a crew member by employee ID, and a pairing by name.
 * Each ref built here holds only a moniker and no ID, so a test can send it out and then use
 * resolved to check what came back.
 */
package com.garrinix.recovery.spi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calebtech.recovery.model.AirportMoniker;
import com.calebtech.recovery.model.CrewMoniker;
import com.calebtech.recovery.model.CrewRef;
import com.calebtech.recovery.model.FlightMoniker;
import com.calebtech.recovery.model.FlightRef;
import com.calebtech.recovery.model.PairingMoniker;
import com.calebtech.recovery.model.PairingRef;
import com.calebtech.recovery.model.PositionMoniker;
import com.calebtech.recovery.model.PositionRef;
import com.calebtech.recovery.model.TopLevelObject;
import com.calebtech.recovery.model.TopLevelObjectMap;

/** Monikers and references naming objects of the sample world, and the check that one was resolved. */
public final class Names {

	private Names() {
	}

	/** A UA flight by number. */
	public static FlightMoniker flight(String number) {
		FlightMoniker m = new FlightMoniker();
		m.setCarrierCode("UA");
		m.setFlightNumber(number);
		return m;
	}

	public static AirportMoniker airport(String code) {
		AirportMoniker m = new AirportMoniker();
		m.setCode(code);
		return m;
	}

	public static CrewMoniker crew(String employeeID) {
		CrewMoniker m = new CrewMoniker();
		m.setEmployeeID(employeeID);
		return m;
	}

	public static PairingMoniker pairing(String name) {
		PairingMoniker m = new PairingMoniker();
		m.setName(name);
		return m;
	}

	public static PositionMoniker position(String code) {
		PositionMoniker m = new PositionMoniker();
		m.setCode(code);
		return m;
	}

	/**
	 * The FlightRef's flight ID stays unset; only the moniker inside it names the flight.
	 */
	public static FlightRef flightRef(String number) {
		FlightRef r = new FlightRef();
		r.setFlight(flight(number));
		return r;
	}

	public static CrewRef crewRef(String employeeID) {
		CrewRef r = new CrewRef();
		r.setCrew(crew(employeeID));
		return r;
	}

	public static PairingRef pairingRef(String name) {
		PairingRef r = new PairingRef();
		r.setPairing(pairing(name));
		return r;
	}

	public static PositionRef positionRef(String code) {
		PositionRef r = new PositionRef();
		r.setPosition(position(code));
		return r;
	}

	/** The reference holds the world object of that ID, and the ID itself. */
	public static void resolved(String id, String refID, Object object) {
		assertEquals(id, refID);
		assertEquals(id, TopLevelObjectMap.getID((TopLevelObject) object));
	}
}
