// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class CrewRefList implements Serializable {
	private List<CrewRef> items = new ArrayList<>();

	public void addCrewRef(CrewRef x) { items.add(x); }
	public CrewRef getCrewRef(int i) { return items.get(i); }
	public CrewRef[] getCrewRef() { return items.toArray(new CrewRef[0]); }
	public void setCrewRef(CrewRef[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<CrewRef> enumerateCrewRef() { return Collections.enumeration(items); }
}
