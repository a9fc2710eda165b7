// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.types.NonflySegmentCodeEnumeration;
import java.util.Date;

public class Nonfly extends TopLevelObject {
	private String nonflyID;
	private NonflySegmentCodeEnumeration code;
	private String label;
	private Airport origAirport;
	private String origAirportID;
	private Airport destAirport;
	private String destAirportID;
	private Date startDateTime;
	private Date endDateTime;
	private Boolean isDutyTime;

	public String getNonflyID() { return nonflyID; }
	public void setNonflyID(String v) { nonflyID = v; }
	public NonflySegmentCodeEnumeration getCode() { return code; }
	public void setCode(NonflySegmentCodeEnumeration v) { code = v; }
	public String getLabel() { return label; }
	public void setLabel(String v) { label = v; }
	public Airport getOrigAirport() { return origAirport; }
	public void setOrigAirport(Airport v) { origAirport = v; }
	public String getOrigAirportID() { return origAirportID; }
	public void setOrigAirportID(String v) { origAirportID = v; }
	public Airport getDestAirport() { return destAirport; }
	public void setDestAirport(Airport v) { destAirport = v; }
	public String getDestAirportID() { return destAirportID; }
	public void setDestAirportID(String v) { destAirportID = v; }
	public Date getStartDateTime() { return startDateTime; }
	public void setStartDateTime(Date v) { startDateTime = v; }
	public Date getEndDateTime() { return endDateTime; }
	public void setEndDateTime(Date v) { endDateTime = v; }
	public Boolean getIsDutyTime() { return isDutyTime; }
	public void setIsDutyTime(Boolean v) { isDutyTime = v; }
}
