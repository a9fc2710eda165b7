// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class FlightCancellationList implements Serializable {
	private List<FlightCancellation> items = new ArrayList<>();

	public void addFlightCancellation(FlightCancellation x) { items.add(x); }
	public FlightCancellation getFlightCancellation(int i) { return items.get(i); }
	public FlightCancellation[] getFlightCancellation() { return items.toArray(new FlightCancellation[0]); }
	public void setFlightCancellation(FlightCancellation[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<FlightCancellation> enumerateFlightCancellation() { return Collections.enumeration(items); }
}
