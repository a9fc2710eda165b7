// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class NotificationTimes implements Serializable {
	private List<IndividualNotification> items = new ArrayList<>();

	public void addIndividualOverride(IndividualNotification x) { items.add(x); }
	public IndividualNotification getIndividualOverride(int i) { return items.get(i); }
	public IndividualNotification[] getIndividualOverride() { return items.toArray(new IndividualNotification[0]); }
	public void setIndividualOverride(IndividualNotification[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<IndividualNotification> enumerateIndividualOverride() { return Collections.enumeration(items); }
}
