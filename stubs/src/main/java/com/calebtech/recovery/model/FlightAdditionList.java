// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class FlightAdditionList implements Serializable {
	private List<FlightAddition> items = new ArrayList<>();

	public void addFlightAddition(FlightAddition x) { items.add(x); }
	public FlightAddition getFlightAddition(int i) { return items.get(i); }
	public FlightAddition[] getFlightAddition() { return items.toArray(new FlightAddition[0]); }
	public void setFlightAddition(FlightAddition[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<FlightAddition> enumerateFlightAddition() { return Collections.enumeration(items); }
}
