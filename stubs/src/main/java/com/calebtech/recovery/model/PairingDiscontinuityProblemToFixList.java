// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class PairingDiscontinuityProblemToFixList implements Serializable {
	private List<PairingDiscontinuityProblemToFix> items = new ArrayList<>();

	public void addPairingDiscontinuityProblemToFix(PairingDiscontinuityProblemToFix x) { items.add(x); }
	public PairingDiscontinuityProblemToFix getPairingDiscontinuityProblemToFix(int i) { return items.get(i); }
	public PairingDiscontinuityProblemToFix[] getPairingDiscontinuityProblemToFix() { return items.toArray(new PairingDiscontinuityProblemToFix[0]); }
	public void setPairingDiscontinuityProblemToFix(PairingDiscontinuityProblemToFix[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<PairingDiscontinuityProblemToFix> enumeratePairingDiscontinuityProblemToFix() { return Collections.enumeration(items); }
}
