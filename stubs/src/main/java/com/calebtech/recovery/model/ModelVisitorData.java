// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public class ModelVisitorData {
	private final Object model;
	private final String xPath;

	public ModelVisitorData(Object model, String xPath) {
		this.model = model;
		this.xPath = xPath;
	}

	public Object getModel() { return model; }
	public String getXPath() { return xPath; }
}
