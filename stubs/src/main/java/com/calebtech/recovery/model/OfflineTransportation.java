// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.types.OfflineTransportationTypeEnumeration;
import com.calebtech.recovery.model.types.PositionTypeEnumeration;
import java.util.Date;

public class OfflineTransportation extends TopLevelObject {
	private String offlineTransportationID;
	private String name;
	private Airport origAirport;
	private String origAirportID;
	private Airport destAirport;
	private String destAirportID;
	private Integer durationInMinutes;
	private OfflineTransportationTypeEnumeration offlineTransportationType;
	private PositionTypeEnumeration positionType;
	private Date startDateTime;

	public String getOfflineTransportationID() { return offlineTransportationID; }
	public void setOfflineTransportationID(String v) { offlineTransportationID = v; }
	public String getName() { return name; }
	public void setName(String v) { name = v; }
	public Airport getOrigAirport() { return origAirport; }
	public void setOrigAirport(Airport v) { origAirport = v; }
	public String getOrigAirportID() { return origAirportID; }
	public void setOrigAirportID(String v) { origAirportID = v; }
	public Airport getDestAirport() { return destAirport; }
	public void setDestAirport(Airport v) { destAirport = v; }
	public String getDestAirportID() { return destAirportID; }
	public void setDestAirportID(String v) { destAirportID = v; }
	public Integer getDurationInMinutes() { return durationInMinutes; }
	public void setDurationInMinutes(Integer v) { durationInMinutes = v; }
	public OfflineTransportationTypeEnumeration getOfflineTransportationType() { return offlineTransportationType; }
	public void setOfflineTransportationType(OfflineTransportationTypeEnumeration v) { offlineTransportationType = v; }
	public PositionTypeEnumeration getPositionType() { return positionType; }
	public void setPositionType(PositionTypeEnumeration v) { positionType = v; }
	public Date getStartDateTime() { return startDateTime; }
	public void setStartDateTime(Date v) { startDateTime = v; }
}
