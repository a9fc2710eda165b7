// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class FlightDelayList implements Serializable {
	private List<FlightDelay> items = new ArrayList<>();

	public void addFlightDelay(FlightDelay x) { items.add(x); }
	public FlightDelay getFlightDelay(int i) { return items.get(i); }
	public FlightDelay[] getFlightDelay() { return items.toArray(new FlightDelay[0]); }
	public void setFlightDelay(FlightDelay[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<FlightDelay> enumerateFlightDelay() { return Collections.enumeration(items); }
}
