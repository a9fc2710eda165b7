// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.types.PositionTypeEnumeration;
import org.exolab.castor.types.Date;

public class Pairing extends TopLevelObject {
	private String pairingID;
	private String name;
	private PositionTypeEnumeration positionType;
	private Date startDate;
	private Object base;
	private String baseID;
	private Object origAirport;
	private String origAirportID;
	private Object destAirport;
	private String destAirportID;
	private Duties duties;
	private AssignmentList assignments;

	public String getPairingID() { return pairingID; }
	public void setPairingID(String v) { pairingID = v; }
	public String getName() { return name; }
	public void setName(String v) { name = v; }
	public PositionTypeEnumeration getPositionType() { return positionType; }
	public void setPositionType(PositionTypeEnumeration v) { positionType = v; }
	public Date getStartDate() { return startDate; }
	public void setStartDate(Date v) { startDate = v; }
	public Object getBase() { return base; }
	public void setBase(Object v) { base = v; }
	public String getBaseID() { return baseID; }
	public void setBaseID(String v) { baseID = v; }
	public Object getOrigAirport() { return origAirport; }
	public void setOrigAirport(Object v) { origAirport = v; }
	public String getOrigAirportID() { return origAirportID; }
	public void setOrigAirportID(String v) { origAirportID = v; }
	public Object getDestAirport() { return destAirport; }
	public void setDestAirport(Object v) { destAirport = v; }
	public String getDestAirportID() { return destAirportID; }
	public void setDestAirportID(String v) { destAirportID = v; }
	public Duties getDuties() { return duties; }
	public void setDuties(Duties v) { duties = v; }
	public AssignmentList getAssignments() { return assignments; }
	public void setAssignments(AssignmentList v) { assignments = v; }
}
