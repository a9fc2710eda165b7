// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class CrewLegalityProblem extends AbstractCrewProblem {
	private CrewLegalityProblemChoice crewLegalityProblemChoice;
	private PairingRef pairingRef;
	private NonflyActivity nonflyActivity;
	private PositionRef positionRef;
	private CrewRef crewRef;

	public CrewLegalityProblemChoice getCrewLegalityProblemChoice() { return crewLegalityProblemChoice; }
	public void setCrewLegalityProblemChoice(CrewLegalityProblemChoice v) { crewLegalityProblemChoice = v; }
	public PairingRef getPairingRef() { return pairingRef; }
	public void setPairingRef(PairingRef v) { pairingRef = v; }
	public NonflyActivity getNonflyActivity() { return nonflyActivity; }
	public void setNonflyActivity(NonflyActivity v) { nonflyActivity = v; }
	public PositionRef getPositionRef() { return positionRef; }
	public void setPositionRef(PositionRef v) { positionRef = v; }
	public CrewRef getCrewRef() { return crewRef; }
	public void setCrewRef(CrewRef v) { crewRef = v; }
}
