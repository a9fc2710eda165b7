// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class OfflineTransportationList implements Serializable {
	private List<OfflineTransportationBase> items = new ArrayList<>();

	public void addOfflineTransportation(OfflineTransportationBase x) { items.add(x); }
	public OfflineTransportationBase getOfflineTransportation(int i) { return items.get(i); }
	public OfflineTransportationBase[] getOfflineTransportation() { return items.toArray(new OfflineTransportationBase[0]); }
	public void setOfflineTransportation(OfflineTransportationBase[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<OfflineTransportationBase> enumerateOfflineTransportation() { return Collections.enumeration(items); }
}
