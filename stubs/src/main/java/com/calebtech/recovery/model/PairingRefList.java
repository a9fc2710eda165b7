// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class PairingRefList implements Serializable {
	private List<PairingRef> items = new ArrayList<>();

	public void addPairingRef(PairingRef x) { items.add(x); }
	public PairingRef getPairingRef(int i) { return items.get(i); }
	public PairingRef[] getPairingRef() { return items.toArray(new PairingRef[0]); }
	public void setPairingRef(PairingRef[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<PairingRef> enumeratePairingRef() { return Collections.enumeration(items); }
}
