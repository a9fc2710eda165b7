// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.types.SegmentWorkCodeEnumeration;

public class SegmentWorkCode implements java.io.Serializable {
	private SegmentWorkCodeEnumeration code;

	public SegmentWorkCodeEnumeration getCode() { return code; }
	public void setCode(SegmentWorkCodeEnumeration v) { code = v; }
}
