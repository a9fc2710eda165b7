// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class EquipmentSwapList implements Serializable {
	private List<EquipmentSwap> items = new ArrayList<>();

	public void addEquipmentSwap(EquipmentSwap x) { items.add(x); }
	public EquipmentSwap getEquipmentSwap(int i) { return items.get(i); }
	public EquipmentSwap[] getEquipmentSwap() { return items.toArray(new EquipmentSwap[0]); }
	public void setEquipmentSwap(EquipmentSwap[] a) { items = new ArrayList<>(Arrays.asList(a)); }
	public Enumeration<EquipmentSwap> enumerateEquipmentSwap() { return Collections.enumeration(items); }
}
