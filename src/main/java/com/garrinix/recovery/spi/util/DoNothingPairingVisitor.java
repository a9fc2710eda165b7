/*
 * A listener that returns false for every duty and segment, so its answers never make
 * PairingVisitor stop early.
 */
package com.garrinix.recovery.spi.util;

import com.calebtech.recovery.model.Duty;
import com.calebtech.recovery.model.FlightSegment;
import com.calebtech.recovery.model.NonflySegment;
import com.calebtech.recovery.model.OfflineTransportationSegment;

public class DoNothingPairingVisitor implements PairingVisitListener {

    public boolean visit(Duty duty) {
        return false;
    }

    public boolean visit(FlightSegment flightSegment) {
        return false;
    }

    public boolean visit(NonflySegment nonflySegment) {
        return false;
    }

    public boolean visit(OfflineTransportationSegment segment) {
        return false;
    }

}
