// Stand-in for the recovery application server (APS): the world it serves, read from an XML file.
package com.calebtech.recovery.appsvc.server;

import java.util.ArrayList;
import java.util.List;

import com.calebtech.recovery.model.ProblemList;
import com.calebtech.recovery.model.TopLevelObject;

/** The top-level objects and the crew problem list, as java.beans.XMLDecoder reads them. */
public class World {

	private List<TopLevelObject> objects = new ArrayList<TopLevelObject>();
	private ProblemList crewProblems = new ProblemList();

	public List<TopLevelObject> getObjects() {
		return objects;
	}

	public void setObjects(List<TopLevelObject> objects) {
		this.objects = objects;
	}

	public ProblemList getCrewProblems() {
		return crewProblems;
	}

	public void setCrewProblems(ProblemList crewProblems) {
		this.crewProblems = crewProblems;
	}
}
