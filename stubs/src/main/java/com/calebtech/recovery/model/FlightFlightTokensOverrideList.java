// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class FlightFlightTokensOverrideList implements Serializable {
	private List<FlightFlightTokensOverride> items = new ArrayList<>();

	public void addFlightTokensOverride(FlightFlightTokensOverride x) { items.add(x); }
	public FlightFlightTokensOverride getFlightTokensOverride(int i) { return items.get(i); }
	public FlightFlightTokensOverride[] getFlightTokensOverride() { return items.toArray(new FlightFlightTokensOverride[0]); }
	public void setFlightTokensOverride(FlightFlightTokensOverride[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<FlightFlightTokensOverride> enumerateFlightTokensOverride() { return Collections.enumeration(items); }
}
