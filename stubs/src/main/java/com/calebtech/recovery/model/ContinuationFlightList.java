// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class ContinuationFlightList implements Serializable {
	private List<ContinuationFlight> items = new ArrayList<>();

	public void addContinuationFlight(ContinuationFlight x) { items.add(x); }
	public ContinuationFlight getContinuationFlight(int i) { return items.get(i); }
	public ContinuationFlight[] getContinuationFlight() { return items.toArray(new ContinuationFlight[0]); }
	public void setContinuationFlight(ContinuationFlight[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<ContinuationFlight> enumerateContinuationFlight() { return Collections.enumeration(items); }
}
