// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class UnavailableCrewList implements Serializable {
	private List<UnavailableCrew> items = new ArrayList<>();

	public void addUnavailableCrew(UnavailableCrew x) { items.add(x); }
	public UnavailableCrew getUnavailableCrew(int i) { return items.get(i); }
	public UnavailableCrew[] getUnavailableCrew() { return items.toArray(new UnavailableCrew[0]); }
	public void setUnavailableCrew(UnavailableCrew[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<UnavailableCrew> enumerateUnavailableCrew() { return Collections.enumeration(items); }
}
