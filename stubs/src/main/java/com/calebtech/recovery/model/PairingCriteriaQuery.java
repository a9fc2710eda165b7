// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.types.PairingTypeEnumeration;
import java.util.Date;

public class PairingCriteriaQuery extends Query {
	private String[] name;
	private PairingTypeEnumeration positionType;
	private Date startDateWindowStart;
	private String[] baseCode;

	public String[] getName() { return name; }
	public void setName(String[] name) { this.name = name; }
	public PairingTypeEnumeration getPositionType() { return positionType; }
	public void setPositionType(PairingTypeEnumeration positionType) { this.positionType = positionType; }
	public Date getStartDateWindowStart() { return startDateWindowStart; }
	public void setStartDateWindowStart(Date startDateWindowStart) { this.startDateWindowStart = startDateWindowStart; }
	public String[] getBaseCode() { return baseCode; }
	public void setBaseCode(String[] baseCode) { this.baseCode = baseCode; }
}
