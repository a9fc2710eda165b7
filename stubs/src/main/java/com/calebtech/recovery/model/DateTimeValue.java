// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.Date;

public class DateTimeValue implements Serializable {
	private Date value;

	public Date getValue() { return value; }
	public void setValue(Date value) { this.value = value; }
}
