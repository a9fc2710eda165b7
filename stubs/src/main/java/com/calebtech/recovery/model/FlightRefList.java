// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class FlightRefList implements Serializable {
	private List<FlightRef> items = new ArrayList<>();

	public void addFlightRef(FlightRef x) { items.add(x); }
	public FlightRef getFlightRef(int i) { return items.get(i); }
	public FlightRef[] getFlightRef() { return items.toArray(new FlightRef[0]); }
	public void setFlightRef(FlightRef[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<FlightRef> enumerateFlightRef() { return Collections.enumeration(items); }
}
