// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class OpenPairingProblemToFixList implements Serializable {
	private List<OpenPairingProblemToFix> items = new ArrayList<>();

	public void addOpenPairingProblemToFix(OpenPairingProblemToFix x) { items.add(x); }
	public OpenPairingProblemToFix getOpenPairingProblemToFix(int i) { return items.get(i); }
	public OpenPairingProblemToFix[] getOpenPairingProblemToFix() { return items.toArray(new OpenPairingProblemToFix[0]); }
	public void setOpenPairingProblemToFix(OpenPairingProblemToFix[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<OpenPairingProblemToFix> enumerateOpenPairingProblemToFix() { return Collections.enumeration(items); }
}
