// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class CrewBase extends TopLevelObject {
	private String crewBaseID;
	private String code;

	public String getCrewBaseID() { return crewBaseID; }
	public void setCrewBaseID(String v) { crewBaseID = v; }
	public String getCode() { return code; }
	public void setCode(String v) { code = v; }
}
