// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

public final class XPathExcludes {
	public static final String[] CREW_SCENARIO_OBJECT_POOL = { "/CrewScenario/ObjectPool" };

	private XPathExcludes() {
	}
}
