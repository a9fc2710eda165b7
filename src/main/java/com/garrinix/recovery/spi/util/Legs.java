/*
 * Keeps Leg objects in an ordered list with index access that returns null for a bad index instead
 * of throwing.
 */
package com.garrinix.recovery.spi.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Legs is Utility class to manage composite array of Leg objects
 */

public class Legs {
    private List<Leg> legs;

    public Legs() {
        legs = new ArrayList<Leg>();

    }

    public Leg getLeg(Integer idx) {
        if (idx != null && idx >= 0 && idx < legs.size())
            return legs.get(idx);
        else
            return null;
    }

    public Integer addLeg(Leg leg) {
        legs.add(leg);
        // Index of the leg just appended, which is size minus one.
        return idxLast();
    }

    public void addLeg(int idx, Leg leg) {
        // Later legs shift up by one, so indexes returned earlier may now point at other legs.
        legs.add(idx, leg);
    }

    public int idxFirst() {
        return 0;
    }

    public int idxLast() {
        // Returns -1 when empty.
        return legs.size() - 1;
    }

    public int size() {
        return legs.size();
    }
}
