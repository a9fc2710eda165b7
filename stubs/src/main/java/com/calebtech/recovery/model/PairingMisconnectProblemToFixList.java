// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class PairingMisconnectProblemToFixList implements Serializable {
	private List<PairingMisconnectProblemToFix> items = new ArrayList<>();

	public void addPairingMisconnectProblemToFix(PairingMisconnectProblemToFix x) { items.add(x); }
	public PairingMisconnectProblemToFix getPairingMisconnectProblemToFix(int i) { return items.get(i); }
	public PairingMisconnectProblemToFix[] getPairingMisconnectProblemToFix() { return items.toArray(new PairingMisconnectProblemToFix[0]); }
	public void setPairingMisconnectProblemToFix(PairingMisconnectProblemToFix[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<PairingMisconnectProblemToFix> enumeratePairingMisconnectProblemToFix() { return Collections.enumeration(items); }
}
