// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model.types;

public enum JobStatusEnumeration {
	PENDING, PROCESSING, COMPLETED, COMPLETED_WITH_ERRORS, FAILED, CANCELLED
}
