// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;

public class TopLevelObjectQueryItem implements Serializable {
	private String name;
	private StringValue stringValue;
	private DateTimeValue dateTimeValue;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public StringValue getStringValue() { return stringValue; }
	public void setStringValue(StringValue stringValue) { this.stringValue = stringValue; }
	public DateTimeValue getDateTimeValue() { return dateTimeValue; }
	public void setDateTimeValue(DateTimeValue dateTimeValue) { this.dateTimeValue = dateTimeValue; }
}
