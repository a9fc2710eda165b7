// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.types.NonflySegmentCodeEnumeration;
import java.util.Date;

public class NonflyMoniker extends Moniker {
	private NonflySegmentCodeEnumeration code;
	private String label;
	private String origAirportCode;
	private String destAirportCode;
	private Date startDateTime;
	private Date endDateTime;
	private Boolean isDutyTime;

	public NonflySegmentCodeEnumeration getCode() { return code; }
	public void setCode(NonflySegmentCodeEnumeration v) { code = v; }
	public String getLabel() { return label; }
	public void setLabel(String v) { label = v; }
	public String getOrigAirportCode() { return origAirportCode; }
	public void setOrigAirportCode(String v) { origAirportCode = v; }
	public String getDestAirportCode() { return destAirportCode; }
	public void setDestAirportCode(String v) { destAirportCode = v; }
	public Date getStartDateTime() { return startDateTime; }
	public void setStartDateTime(Date v) { startDateTime = v; }
	public Date getEndDateTime() { return endDateTime; }
	public void setEndDateTime(Date v) { endDateTime = v; }
	public Boolean getIsDutyTime() { return isDutyTime; }
	public void setIsDutyTime(Boolean v) { isDutyTime = v; }
}
