// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class ConnectionTimeList implements Serializable {
	private List<ConnectionTime> items = new ArrayList<>();

	public void addConnectionTime(ConnectionTime x) { items.add(x); }
	public ConnectionTime getConnectionTime(int i) { return items.get(i); }
	public ConnectionTime[] getConnectionTime() { return items.toArray(new ConnectionTime[0]); }
	public void setConnectionTime(ConnectionTime[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<ConnectionTime> enumerateConnectionTime() { return Collections.enumeration(items); }
}
