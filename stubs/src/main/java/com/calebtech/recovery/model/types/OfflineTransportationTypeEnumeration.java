// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model.types;

public enum OfflineTransportationTypeEnumeration {
	TAXI, BUS, TRAIN
}
