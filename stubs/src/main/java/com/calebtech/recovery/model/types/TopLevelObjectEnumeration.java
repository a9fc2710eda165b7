// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model.types;

public enum TopLevelObjectEnumeration {
	AIRCRAFT, AIRPORT, CREW, CREWBASE, FLEET, FLIGHT, NONFLY, OFFLINETRANSPORTATION, PAIRING, POSITION, SUBFLEET, TRAINING
}
