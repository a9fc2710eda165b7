// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class AirportMoniker extends Moniker {
	private String code;

	public String getCode() { return code; }
	public void setCode(String v) { code = v; }
}
