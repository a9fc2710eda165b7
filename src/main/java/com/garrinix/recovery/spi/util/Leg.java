/*
 * Holds one leg of a pairing as public final fields: name, type, origin and destination codes,
 * departure and arrival times, and cancelled and deadhead flags. Each constructor that takes a
 * segment reads its model object through ProblemUtility and keeps the segment. The no-argument
 * constructor builds a placeholder, and the five-argument one builds a virtual leg with no
 * segment. Equality and hashing use the same seven fields and leave out type and segment.
 */
package com.garrinix.recovery.spi.util;

import com.calebtech.recovery.infra.util.StringUtility;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightSegment;
import com.calebtech.recovery.model.Nonfly;
import com.calebtech.recovery.model.NonflySegment;
import com.calebtech.recovery.model.OfflineTransportation;
import com.calebtech.recovery.model.OfflineTransportationSegment;
import com.calebtech.recovery.model.Segment;
import com.garrinix.recovery.spi.api.ProblemUtility;

import java.util.Date;

/**
 * A single leg: flight, nonfly, offline transportation or virtual.
 */
public class Leg {

    public enum LegType {
        FLIGHT, OFFLINE, NONFLY, VIRTUAL;
    }

    /**
     * Marker used for the name and both codes of a placeholder leg.
     */
    private static final String ERROR_STRING = "XXXX";

    public final String name;
    public final LegType type;
    public final String origCode;
    public final Date departs;
    public final Date arrives;
    public final String destCode;
    public final boolean isCanceled;

    public final boolean isDeadHead;

    /**
     * The source model segment; it is null for placeholder and virtual legs and is left out of
     * equals and hashCode.
     */
    public final Segment segment;

    /**
     * Placeholder leg: "XXXX" codes, both times at the epoch, typed virtual and not cancelled.
     */
    public Leg() {
        this.name = Leg.ERROR_STRING;
        this.type = LegType.VIRTUAL;
        this.origCode = Leg.ERROR_STRING;
        this.departs = new Date(0);
        this.arrives = new Date(0);
        this.destCode = Leg.ERROR_STRING;
        this.isCanceled = false;

        this.isDeadHead = false;

        segment = null;
    }

    public Leg(String origCode, String destCode, Date departs, Date arrives, boolean isCanceled) {
        // Virtual legs have no name; equals and hashCode both accept the null.
        this.name = null;
        this.type = LegType.VIRTUAL;
        this.origCode = origCode;
        this.departs = departs;
        this.arrives = arrives;
        this.destCode = destCode;
        this.isCanceled = isCanceled;

        this.isDeadHead = false;

        segment = null;
    }

    public Leg(FlightSegment s) {
        final Flight f = ProblemUtility.getFlight(s);
        name = StringUtility.padLeft(f.getFlightNumber(), 4, "0");
        type = LegType.FLIGHT;
        origCode = ProblemUtility.airportCode(f.getOrigAirport());
        destCode = ProblemUtility.airportCode(f.getDestAirport());
        departs = ProblemUtility.bestDepartDateTime(f);
        arrives = ProblemUtility.bestArriveDateTime(f);
        // A null cancelled flag on the flight is read as not cancelled.
        isCanceled = f.getIsCanceled() == null ? false : f.getIsCanceled();
        // Only flight legs take the deadhead flag from the segment; nonfly and offline legs are
        // always deadhead and never cancelled.
        isDeadHead = ProblemUtility.isDeadhead(s);
        segment = s;
    }

    public Leg(NonflySegment s) {
        final Nonfly nf = ProblemUtility.getNonfly(s);
        name = nf.getLabel();
        type = LegType.NONFLY;
        origCode = ProblemUtility.airportCode(nf.getOrigAirport());
        // Times come from the nonfly itself, while the offline constructor takes its start from
        // the segment.
        departs = nf.getStartDateTime();
        arrives = nf.getEndDateTime();
        destCode = ProblemUtility.airportCode(nf.getDestAirport());
        isCanceled = false;
        isDeadHead = true;
        segment = s;
    }

    public Leg(OfflineTransportationSegment s) {
        final OfflineTransportation ot = ProblemUtility.getOfflineTransportation(s);
        name = ot.getName();
        type = LegType.OFFLINE;
        origCode = ProblemUtility.airportCode(ot.getOrigAirport());
        departs = s.getStartDateTime();
        // Arrival is start plus the duration, so 90 minutes adds 5400000 ms.
        arrives = new Date(s.getStartDateTime().getTime() + ot.getDurationInMinutes() * ProblemUtility.MILLISECONDS_PER_MINUTE);
        destCode = ProblemUtility.airportCode(ot.getDestAirport());
        isCanceled = false;
        isDeadHead = true;
        segment = s;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "Leg [name=" + name + "\ttype=" + type + "\torigCode=" + origCode + "\tdestCode=" + destCode
                + "\tdeparts=" + departs + "\tarrives=" + arrives + "\tisCanceled=" + isCanceled + "\tisDeadHead="
                + isDeadHead + "]";
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // segment is left out, as in equals
        result = prime * result + (arrives == null ? 0 : arrives.hashCode());
        result = prime * result + (departs == null ? 0 : departs.hashCode());
        result = prime * result + (destCode == null ? 0 : destCode.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (isCanceled ? 1231 : 1237);
        result = prime * result + (isDeadHead ? 1231 : 1237);
        result = prime * result + (name == null ? 0 : name.hashCode());
        result = prime * result + (origCode == null ? 0 : origCode.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Needs an exact class match, so an instance of a subclass never equals a plain Leg.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Leg other = (Leg) obj;
        // Two legs that differ only in type or segment count as equal, and their hash codes agree
        // because hashCode reads the same seven fields.
        if (!ProblemUtility.safeEquals(arrives, other.arrives)) {
            return false;
        }
        if (!ProblemUtility.safeEquals(departs, other.departs)) {
            return false;
        }
        if (!ProblemUtility.safeEquals(destCode, other.destCode)) {
            return false;
        }
        if (!ProblemUtility.safeEquals(isCanceled, other.isCanceled)) {
            return false;
        }
        if (!ProblemUtility.safeEquals(isDeadHead, other.isDeadHead)) {
            return false;
        }
        if (!ProblemUtility.safeEquals(name, other.name)) {
            return false;
        }
        if (!ProblemUtility.safeEquals(origCode, other.origCode)) {
            return false;
        }
        // segment is not compared
        return true;
    }
}
