/*
 * Walks a pairing's duties and their segments in order, handing each one to a
 * PairingVisitListener.
 */
package com.garrinix.recovery.spi.util;

import com.calebtech.recovery.model.Duty;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.SegmentsItem;

public class PairingVisitor {
    /**
     * Private, so the class is used only through its static method.
     */
    private PairingVisitor() {

    }

    /**
     * Given a Pairing, passes each duty and its segments to the listener. Once the listener has returned true, or a
     * duty without segments is met, no further segments are visited.
     */

    public static void visitPairing(Pairing p, PairingVisitListener pvl) {
        boolean stop = false;
        if (pvl == null || p == null || p.getDuties() == null || p.getDuties().getDuty() == null) {
            return;
        }
        Duty[] duties = p.getDuties().getDuty();
        for (Duty d : duties) {
            // Assignment binds loosest, so stop is ORed with the whole right side. The listener is
            // still called for every duty after stopping, and a duty without segments sets stop.
            // For example, if duty one returns false but has no segments, the segments of duty two
            // are never visited.
            if (stop |= pvl.visit(d) || d == null || d.getSegments() == null
                    || d.getSegments().getSegmentsItem() == null) {
                continue;
            }
            SegmentsItem[] items = d.getSegments().getSegmentsItem();
            for (SegmentsItem segsIt : items) {
                // Stop is checked once per item, so every segment kind present in one item is
                // visited even when an earlier one returns true.
                if (stop) {
                    break;
                } else {
                    if (segsIt.getFlightSegment() != null) {
                        stop |= pvl.visit(segsIt.getFlightSegment());
                    }
                    if (segsIt.getNonflySegment() != null) {
                        stop |= pvl.visit(segsIt.getNonflySegment());
                    }
                    if (segsIt.getOfflineTransportationSegment() != null) {
                        stop |= pvl.visit(segsIt.getOfflineTransportationSegment());
                    }
                }
            }
        }
    }

}
