// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class FlightDiversionList implements Serializable {
	private List<FlightDiversion> items = new ArrayList<>();

	public void addFlightDiversion(FlightDiversion x) { items.add(x); }
	public FlightDiversion getFlightDiversion(int i) { return items.get(i); }
	public FlightDiversion[] getFlightDiversion() { return items.toArray(new FlightDiversion[0]); }
	public void setFlightDiversion(FlightDiversion[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<FlightDiversion> enumerateFlightDiversion() { return Collections.enumeration(items); }
}
