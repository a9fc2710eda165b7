// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.types.OfflineTransportationTypeEnumeration;
import com.calebtech.recovery.model.types.PositionTypeEnumeration;
import java.util.Date;

public class OfflineTransportationMoniker extends Moniker {
	private String name;
	private String origAirportCode;
	private String destAirportCode;
	private Integer durationInMinutes;
	private OfflineTransportationTypeEnumeration offlineTransportationType;
	private PositionTypeEnumeration positionType;
	private Date startDateTime;

	public String getName() { return name; }
	public void setName(String v) { name = v; }
	public String getOrigAirportCode() { return origAirportCode; }
	public void setOrigAirportCode(String v) { origAirportCode = v; }
	public String getDestAirportCode() { return destAirportCode; }
	public void setDestAirportCode(String v) { destAirportCode = v; }
	public Integer getDurationInMinutes() { return durationInMinutes; }
	public void setDurationInMinutes(Integer v) { durationInMinutes = v; }
	public OfflineTransportationTypeEnumeration getOfflineTransportationType() { return offlineTransportationType; }
	public void setOfflineTransportationType(OfflineTransportationTypeEnumeration v) { offlineTransportationType = v; }
	public PositionTypeEnumeration getPositionType() { return positionType; }
	public void setPositionType(PositionTypeEnumeration v) { positionType = v; }
	public Date getStartDateTime() { return startDateTime; }
	public void setStartDateTime(Date v) { startDateTime = v; }
}
