// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.types.PositionTypeEnumeration;
import java.util.Date;

public class PairingMoniker extends Moniker {
	private String name;
	private PositionTypeEnumeration positionType;
	private Date startDate;
	private String crewbaseCode;

	public String getName() { return name; }
	public void setName(String v) { name = v; }
	public PositionTypeEnumeration getPositionType() { return positionType; }
	public void setPositionType(PositionTypeEnumeration v) { positionType = v; }
	public Date getStartDate() { return startDate; }
	public void setStartDate(Date v) { startDate = v; }
	public String getCrewbaseCode() { return crewbaseCode; }
	public void setCrewbaseCode(String v) { crewbaseCode = v; }
}
