// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class ProtectedAirportList implements Serializable {
	private List<ProtectedAirport> items = new ArrayList<>();

	public void addProtectedAirport(ProtectedAirport x) { items.add(x); }
	public ProtectedAirport getProtectedAirport(int i) { return items.get(i); }
	public ProtectedAirport[] getProtectedAirport() { return items.toArray(new ProtectedAirport[0]); }
	public void setProtectedAirport(ProtectedAirport[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<ProtectedAirport> enumerateProtectedAirport() { return Collections.enumeration(items); }
}
