// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.Date;

public class NonflyActivity implements java.io.Serializable {
	private Object airport;
	private String airportID;
	private Date startDateTime;

	public Object getAirport() { return airport; }
	public void setAirport(Object v) { airport = v; }
	public String getAirportID() { return airportID; }
	public void setAirportID(String v) { airportID = v; }
	public Date getStartDateTime() { return startDateTime; }
	public void setStartDateTime(Date v) { startDateTime = v; }
}
