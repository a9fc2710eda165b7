// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class FleetRefList implements Serializable {
	private List<FleetRef> items = new ArrayList<>();

	public void addFleetRef(FleetRef x) { items.add(x); }
	public FleetRef getFleetRef(int i) { return items.get(i); }
	public FleetRef[] getFleetRef() { return items.toArray(new FleetRef[0]); }
	public void setFleetRef(FleetRef[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<FleetRef> enumerateFleetRef() { return Collections.enumeration(items); }
}
