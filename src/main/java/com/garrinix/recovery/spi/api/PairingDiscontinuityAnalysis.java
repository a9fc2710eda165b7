/*
 * Classifies a pairing discontinuity problem into one of six cases and derives the display
 * description, problem segment and problem start time from it. The constructor walks the pairing
 * through PairingVisitor, whose listener appends one Leg per flight, nonfly or offline segment and
 * records the index of the leg named by the problem choice; a virtual leg may then be added at the
 * start or end. analyzeProblem reads those indices to pick the case and the inbound, outbound and
 * first canceled legs, and the three setters, which must run after it, turn them into the exposed
 * results. All state is built once in the constructor and only read by the public getters
 * afterwards.
 */
package com.garrinix.recovery.spi.api;

import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.Airport;
import com.calebtech.recovery.model.Duty;
import com.calebtech.recovery.model.FlightSegment;
import com.calebtech.recovery.model.NonflySegment;
import com.calebtech.recovery.model.OfflineTransportationSegment;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingDiscontinuityProblem;
import com.calebtech.recovery.model.PairingDiscontinuityProblemChoice;
import com.calebtech.recovery.model.Segment;
import com.garrinix.recovery.spi.util.Leg;
import com.garrinix.recovery.spi.util.Legs;
import com.garrinix.recovery.spi.util.PairingVisitListener;
import com.garrinix.recovery.spi.util.PairingVisitor;

import java.util.Date;

/**
 * Visits flight legs in a problem pairing and attempts to identify the type of
 * Pairing Discontinuity problem the pairing represents. The UI relies on
 * certain properties of the problem in order to display the correct information
 * to the user, including:
 *
 * <ul>
 * <li>The description, which should look like either "UA22", "UA22/UA10 LAS LAX"
 * or "UA55/DHUA56 EWR IAD". The description that is displayed on screen will
 * also have the appropriate minutes val concatenated to it, that is, it will
 * read either "UA22 180" or "UA22/UA10 LAS LAX 180" depending on the time
 * available on the pairing. </li>
 * <li>The problemStartDateTime, which is set to either the departure time of the
 * first canceled leg, or in the absence of a canceled, the arrival time of the
 * inbound leg. </li>
 * <li>The problemSegment, which is set to either the outbound leg or null, the
 * latter indicates the virtual leg case.
 * </li>
 * </ul>
 */
public final class PairingDiscontinuityAnalysis {

    private static final Log LOG = Log.getLog(PairingDiscontinuityAnalysis.class);

    /**
     * Cases set by analyzeProblem: _1, the first leg is canceled and a non-canceled leg follows
     * the canceled run; _3, the first leg is canceled and so is every leg after it; _4, a canceled
     * run follows the problem leg and is followed by a non-canceled leg; _2, that canceled run
     * lasts to the end; _5, the leg after the problem leg is virtual or not canceled and is not
     * the last leg; _6, it is the last leg.
     */
    private enum ProblemCase {
        _1, _2, _3, _4, _5, _6;
    }

    /**
     * Fallback returned by the leg getters when getLeg yields null, so description and time
     * lookups read its default fields instead of dereferencing null.
     */
    private final Leg DEFAULT_LEG = new Leg();
    private Legs legs = new Legs();
    /**
     * True when the leg examined by analyzeProblem is virtual or not canceled, which covers
     * exactly cases _5 and _6.
     */
    private boolean isDislocationProblem = false;
    /**
     * Index of the first canceled leg after the problem leg; stays null in cases _5 and _6, which
     * makes setProblemStartDateTime use the inbound arrival instead.
     */
    private Integer idxFirstCanceled = null;

    // the inbound leg is the flight segment on the problem pairing that
    // arrives at the location of the first cancellation -- in the
    // deadhead problem cases, it is the second deadhead segment.
    private Integer idxInbound = null;

    /**
     * In cases _1 and _4, the first non-canceled leg after the canceled run; null in _2 and _3; in
     * _5 and _6, the leg right after the problem leg.
     */
    private Integer idxOutbound = null;
    /**
     * Index of the leg whose segment ID matches the problem choice, set while visiting; 0 when a
     * virtual leg is inserted at the start; null when neither happens.
     */
    private Integer idxProblem = null;

    private String description = null;
    private Date problemStartDateTime = null;
    private Segment problemSegment = null;
    private ProblemCase problemCase = null;

    /**
     * A null datetime gives the epoch, not null, so virtual legs always carry a Date. For example,
     * 90 minutes added to t gives t + 5,400,000 ms.
     */
    private Date offsetMinutes(int minutes, Date datetime) {
        if (datetime == null)
            return new Date(0);
        else
            return new Date(datetime.getTime() + (minutes * ProblemUtility.MILLISECONDS_PER_MINUTE));
    }

    private boolean isFirstLegCanceled() {
        return isCanceled(legs.idxFirst());
    }

    /**
     * A missing leg counts as not canceled, so an empty leg list makes isFirstLegCanceled false.
     */
    private boolean isCanceled(Integer index) {
        final Leg leg = legs.getLeg(index);
        return leg == null ? false : leg.isCanceled;
    }

    private Leg getFirstCanceledLeg() {
        final Leg leg = legs.getLeg(idxFirstCanceled);
        return leg == null ? DEFAULT_LEG : leg;
    }

    private Leg getInboundLeg() {
        final Leg leg = legs.getLeg(idxInbound);
        return leg == null ? DEFAULT_LEG : leg;
    }

    private Leg getOutboundLeg() {
        final Leg leg = legs.getLeg(idxOutbound);
        return leg == null ? DEFAULT_LEG : leg;
    }

    private String getInboundName() {
        return getInboundLeg().name;
    }

    private String getOutboundName() {
        return getOutboundLeg().name;
    }

    private boolean isInboundDeadhead() {
        return getInboundLeg().isDeadHead;
    }

    private boolean isOutboundDeadhead() {
        return getOutboundLeg().isDeadHead;
    }

    private String getInboundOrigination() {
        return getInboundLeg().origCode;
    }

    private String getInboundDestination() {
        return getInboundLeg().destCode;
    }

    private String getOutboundDestination() {
        return getOutboundLeg().destCode;
    }

    private String getOutboundOrigination() {
        return getOutboundLeg().origCode;
    }

    public PairingDiscontinuityAnalysis(PairingDiscontinuityProblem problem) {

        if (problem == null)
            throw new NullPointerException("PairingDiscontinuityAnalysis constructor called with a null problem argument");

        final Pairing pairing = ProblemUtility.getPairing(problem.getPairingRef());
        if (pairing == null)
            throw new NullPointerException("PairingDiscontinuityProblem has a null pairing");

        // Visiting fills legs in pairing order and sets idxProblem; every later step reads these.
        PairingVisitor.visitPairing(
                pairing,
                new PairingDiscontinuityPairingVisitListener(problem.getPairingDiscontinuityProblemChoice()));

        // Must run before analyzeProblem, because it may set idxProblem to 0 or append the leg
        // that analyzeProblem reads at idxProblem + 1.
        createVirtualProblemLegs(pairing);

        // The leg dump is only built when debug logging is on, so no string building happens
        // otherwise.
        if (LOG.isDebugEnabled())
            logLegs(problem.getProblemID());

        // Sets problemCase and the leg indices; setDescription and setProblemSegment switch on
        // problemCase, and setProblemStartDateTime reads the indices.
        analyzeProblem();
        setDescription();
        setProblemSegment();
        setProblemStartDateTime(pairing);

        if (LOG.isDebugEnabled())
            LOG.debug(this);

    }

    /**
     * Writes each leg prefixed by its index, one per line, then idxProblem, so the indices in
     * later debug output can be matched to legs.
     */
    private void logLegs(String problemID) {

        final StringBuilder line = new StringBuilder();

        line.append("problemID=" + problemID);
        line.append("\n");

        line.append("legs=[");
        line.append("\n");

        for (int loop = 0; loop < legs.size(); loop++) {
            line.append(loop + "\t" + legs.getLeg(loop));
            line.append("\n");
        }

        line.append("]\t");
        line.append("problemLeg=" + idxProblem);
        line.append("\n");

        LOG.debug(line);

    }

    private void createVirtualProblemLegs(Pairing pairing) {

        // With no matching segment, the problem is taken to be at the pairing start: if the first
        // leg is not canceled yet departs from somewhere other than the pairing origin, a leg at
        // the origin, timed at the best report time, is inserted and becomes the problem leg.
        if (idxProblem == null) {

            // TODO: This only works if the duty ids are "in order", in
            // other words, if it is possible that a pairing starts in
            // the middle, this code will not find the correct first
            // leg.

            final String orig = ProblemUtility.airportCode((Airport) pairing.getOrigAirport());
            final String firstOrig = legs.getLeg(legs.idxFirst()).origCode;

            // Inserting at 0 shifts every leg up by one; this is harmless because no index has
            // been recorded yet.
            if (!isFirstLegCanceled() && !ProblemUtility.safeEquals(orig, firstOrig)) {

                // add a virtual leg at the beginning
                legs.addLeg(0, new Leg(
                                orig,
                                orig,
                                offsetMinutes(0, ProblemUtility.reportBest(pairing)),
                                offsetMinutes(0, ProblemUtility.reportBest(pairing)),
                                false));

                idxProblem = 0;
            }
        } else {
            // When the problem leg is the last leg, a leg at the pairing destination, timed at the
            // best release time, is appended so analyzeProblem has a leg at idxProblem + 1.
            if (idxProblem.intValue() == legs.idxLast()) {

                // add a virtual leg at the end

                legs.addLeg(new Leg(
                        ProblemUtility.airportCode((Airport) pairing.getDestAirport()),
                        ProblemUtility.airportCode((Airport) pairing.getDestAirport()),
                        offsetMinutes(0, ProblemUtility.releaseBest(pairing)),
                        offsetMinutes(0, ProblemUtility.releaseBest(pairing)),
                        false));

            }
        }
    }

    private void analyzeProblem() {

        // Examines the leg after the problem leg, or the first leg if there is none. Example: legs
        // A, B, C, D with idxProblem 0 give index 1.
        int index = idxProblem == null ? 0 : idxProblem.intValue() + 1;

        isDislocationProblem =
                (legs.getLeg(index).type == Leg.LegType.VIRTUAL) ||
                        !legs.getLeg(index).isCanceled;

        // Example continued: with B and C canceled and D not, idxInbound is 0, idxFirstCanceled is
        // 1, the case is _4 because 1 is not the first index, and the scan below stops at
        // idxOutbound 3.
        if (!isDislocationProblem) {

            idxInbound = idxProblem;
            idxFirstCanceled = index;

            // determine case 1 or 4
            if (index == legs.idxFirst()) {
                problemCase = ProblemCase._1;
            } else {
                problemCase = ProblemCase._4;
            }

            // find the first non-canceled
            index = index + 1;
            // Skips the canceled run; idxOutbound stays null if every remaining leg is canceled.
            while (index < legs.size()) {
                if (!legs.getLeg(index).isCanceled) {
                    idxOutbound = index;
                    break;
                } else {
                    index = index + 1;
                    continue;
                }
            }

            // determine case 3 or 2
            if (idxOutbound == null) {
                // With no outbound leg, a canceled run that began at the first leg becomes _3 and
                // one after an inbound leg becomes _2.
                if (problemCase == ProblemCase._1)
                    problemCase = ProblemCase._3;
                else
                    problemCase = ProblemCase._2;
            }

            return;

        } else {

            // The problem leg is inbound and the very next leg is outbound; idxFirstCanceled stays
            // null. With idxProblem null, the first leg is outbound and there is no inbound leg.
            idxInbound = idxProblem;
            idxOutbound = index;

            // determine case 6 or 5
            if (idxOutbound.intValue() == legs.idxLast()) {
                problemCase = ProblemCase._6;
            } else {
                problemCase = ProblemCase._5;
            }

            return;

        }
    }

    /**
     * Builds "inbound/outbound airport airport", with DH before a deadhead leg's name and "XXXX"
     * for the canceled side. Example for case _4 with inbound UA22 and deadhead outbound UA10 from
     * LAS to LAX: "UA22/DHUA10 LAS LAX".
     */
    private void setDescription() {

        final StringBuilder desc = new StringBuilder();

        try {
            switch (problemCase) {
                case _1:
                    // Passing the Integer index unboxes it and selects the int overload, which
                    // looks the leg up and gives DH if the first canceled leg is a deadhead.
                    desc.append(deadhead(idxFirstCanceled)).append(name(null));
                    desc.append("/");
                    desc.append(deadhead(isOutboundDeadhead())).append(name(getOutboundName()));
                    desc.append(" ").append(name(getOutboundOrigination()));
                    desc.append(" ").append(name(getOutboundDestination()));
                    break;
                case _2:
                    desc.append(deadhead(isInboundDeadhead())).append(name(getInboundName()));
                    desc.append("/");
                    desc.append(deadhead(idxFirstCanceled)).append(name(null));
                    desc.append(" ").append(name(getInboundOrigination()));
                    desc.append(" ").append(name(getInboundDestination()));
                    break;
                case _3:
                    // Every leg is canceled here, so both sides show only a deadhead marker and
                    // "XXXX", and both airports are the literal "XXX".
                    desc.append(deadhead(legs.idxFirst())).append(name(null));
                    desc.append("/");
                    desc.append(deadhead(legs.idxLast())).append(name(null));
                    desc.append(" ").append("XXX");
                    desc.append(" ").append("XXX");
                    break;
                case _4:
                    desc.append(deadhead(isInboundDeadhead())).append(name(getInboundName()));
                    desc.append("/");
                    desc.append(deadhead(isOutboundDeadhead())).append(name(getOutboundName()));
                    desc.append(" ").append(name(getOutboundOrigination()));
                    desc.append(" ").append(name(getOutboundDestination()));
                    break;
                case _5:
                    desc.append(deadhead(isInboundDeadhead())).append(name(getInboundName()));
                    desc.append("/");
                    desc.append(deadhead(isOutboundDeadhead())).append(name(getOutboundName()));
                    // The airports are the inbound destination and the outbound origin, the two
                    // ends of the gap between the legs.
                    desc.append(" ").append(name(getInboundDestination()));
                    desc.append(" ").append(name(getOutboundOrigination()));
                    break;
                case _6:
                    desc.append(deadhead(isInboundDeadhead())).append(name(getInboundName()));
                    desc.append("/");
                    desc.append(deadhead(isInboundDeadhead())).append(name(null));
                    desc.append(" ").append(name(getInboundDestination()));
                    desc.append(" ").append(name(getOutboundOrigination()));
                    break;
            }

        } catch (Throwable cause) {

            // Any failure while building is only logged at debug level; the description keeps
            // whatever was appended before it.
            LOG.debug(cause);

        }

        description = desc.toString();
    }

    private void setProblemSegment() {

        // Cases _2 and _3 have no non-canceled leg after the run, so no segment is reported; _5
        // and _6 report none when the outbound leg is virtual.
        switch (problemCase) {
            case _1:
                problemSegment = getOutboundLeg().segment;
                break;
            case _2:
                problemSegment = null;
                break;
            case _3:
                problemSegment = null;
                break;
            case _4:
                problemSegment = getOutboundLeg().segment;
                break;
            case _5:
            case _6:
                final Leg leg = getOutboundLeg();
                if (leg.type == Leg.LegType.VIRTUAL)
                    problemSegment = null;
                else
                    problemSegment = leg.segment;
                break;
        }
    }

    private void setProblemStartDateTime(Pairing pairing) {

        // Cases _1 to _4 set idxFirstCanceled and use its departure; _5 and _6 use the inbound
        // arrival, taken from DEFAULT_LEG when there is no inbound leg.
        if (idxFirstCanceled != null)
            problemStartDateTime = getFirstCanceledLeg().departs;
        else
            problemStartDateTime = getInboundLeg().arrives;

    }

    public String getDescription() {
        return description;
    }

    public Segment getProblemSegment() {
        return problemSegment;
    }

    public Date getProblemStartDateTime() {
        return problemStartDateTime;
    }

    /**
     * Substitutes "XXXX" for a null name so the description keeps its shape.
     */
    private String name(String name) {
        return name != null ? name : "XXXX";
    }

    private String deadhead(boolean isDeadHead) {
        if (isDeadHead)
            return "DH";
        else
            return "";
    }

    /**
     * A missing leg or a null index makes this throw, which setDescription catches.
     */
    private String deadhead(int legID) {
        final Leg leg = legs.getLeg(legID);
        return deadhead(leg.isDeadHead);
    }

    /**
     * Turns each visited segment into a Leg in visit order and records the index of the one whose
     * ID matches the problem choice.
     */
    private class PairingDiscontinuityPairingVisitListener
            implements PairingVisitListener {

        private String problemSegmentID;

        private PairingDiscontinuityPairingVisitListener(
                PairingDiscontinuityProblemChoice choice) {
            problemSegmentID = problemSegmentID(choice);
        }

        /**
         * Takes the first reference present, checking flight, then nonfly, then offline; null when
         * the choice or every reference is absent.
         */
        private String problemSegmentID(PairingDiscontinuityProblemChoice choice) {
            if (choice == null) {
                return null;
            }
            if (choice.getFlightRef() != null) {
                return choice.getFlightRef().getFlightID();
            }
            if (choice.getNonflyRef() != null) {
                return choice.getNonflyRef().getNonflyID();
            }
            if (choice.getOfflineRef() != null) {
                return choice.getOfflineRef().getOfflineTransportationID();
            }
            return null;
        }

        /**
         * Duties add no leg; only their segments are recorded.
         */
        public boolean visit(Duty duty) {
            return false;
        }

        public boolean visit(FlightSegment segment) {
            putLeg(new Leg(segment), segment.getFlightID());
            return false;
        }

        public boolean visit(NonflySegment segment) {
            putLeg(new Leg(segment), segment.getNonflyID());
            return false;
        }

        public boolean visit(OfflineTransportationSegment segment) {
            putLeg(new Leg(segment), segment.getOfflineTransportationID());
            return false;
        }

        /**
         * A later leg with the same ID overwrites idxProblem, so the last match wins.
         */
        private void putLeg(Leg leg, String id) {
            legs.addLeg(leg);
            if (ProblemUtility.safeEquals(problemSegmentID, id)) {
                idxProblem = legs.idxLast();
            }
        }

    }

    /**
     * Printed by the constructor's debug log to show every derived field after the analysis.
     */
    @Override
    public String toString() {

        final StringBuilder builder = new StringBuilder();

        builder.append("PairingDiscontinuityAnalysis [");
        builder.append("legs=").append(legs);

        builder.append(", ");
        builder.append("isDislocationProblem=").append(isDislocationProblem);

        builder.append(", ");
        builder.append("idxFirstCanceled=").append(idxFirstCanceled);

        builder.append(", ");
        builder.append("idxInbound=").append(idxInbound);

        builder.append(", ");
        builder.append("idxOutbound=").append(idxOutbound);

        builder.append(", ");
        builder.append("idxProblem=").append(idxProblem);

        builder.append(", ");
        builder.append("description=").append(description);

        builder.append(", ");
        builder.append("problemStartDateTime=").append(problemStartDateTime);

        builder.append(", ");
        builder.append("problemSegment=").append(problemSegment);

        builder.append(", ");
        builder.append("problemCase=").append(problemCase);

        builder.append("]");

        return builder.toString();
    }

}
