// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.types.PositionTypeEnumeration;

public class Position extends TopLevelObject {
	private String positionID;
	private String code;
	private PositionTypeEnumeration type;

	public String getPositionID() { return positionID; }
	public void setPositionID(String v) { positionID = v; }
	public String getCode() { return code; }
	public void setCode(String v) { code = v; }
	public PositionTypeEnumeration getType() { return type; }
	public void setType(PositionTypeEnumeration v) { type = v; }
}
