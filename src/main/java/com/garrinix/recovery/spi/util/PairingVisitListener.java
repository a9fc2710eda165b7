/*
 * Callbacks from PairingVisitor, one for each duty and each segment kind; returning true stops the
 * visits to later segments.
 */
package com.garrinix.recovery.spi.util;

import com.calebtech.recovery.model.Duty;
import com.calebtech.recovery.model.FlightSegment;
import com.calebtech.recovery.model.NonflySegment;
import com.calebtech.recovery.model.OfflineTransportationSegment;

public interface PairingVisitListener {

    boolean visit(Duty d);

    boolean visit(FlightSegment flightSegment);

    boolean visit(NonflySegment nonflySegment);

    boolean visit(OfflineTransportationSegment segment);

}
