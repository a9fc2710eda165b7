// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class RemoveStationOvernightList implements Serializable {
	private List<RemoveStationOvernight> items = new ArrayList<>();

	public void addRemoveStationOvernight(RemoveStationOvernight x) { items.add(x); }
	public RemoveStationOvernight getRemoveStationOvernight(int i) { return items.get(i); }
	public RemoveStationOvernight[] getRemoveStationOvernight() { return items.toArray(new RemoveStationOvernight[0]); }
	public void setRemoveStationOvernight(RemoveStationOvernight[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<RemoveStationOvernight> enumerateRemoveStationOvernight() { return Collections.enumeration(items); }
}
