// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class ProfileRequirementProblem extends AbstractCrewProblem {
	private FlightRef flightRef;
	private ProfileRequirement profileRequirement;

	public FlightRef getFlightRef() { return flightRef; }
	public void setFlightRef(FlightRef v) { flightRef = v; }
	public ProfileRequirement getProfileRequirement() { return profileRequirement; }
	public void setProfileRequirement(ProfileRequirement v) { profileRequirement = v; }
}
