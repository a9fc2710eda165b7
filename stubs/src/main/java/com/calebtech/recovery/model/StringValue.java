// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class StringValue implements Serializable {
	private String value;

	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
