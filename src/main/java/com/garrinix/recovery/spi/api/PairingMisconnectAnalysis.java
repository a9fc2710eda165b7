package com.garrinix.recovery.spi.api;

import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.Duty;
import com.calebtech.recovery.model.FlightSegment;
import com.calebtech.recovery.model.NonflySegment;
import com.calebtech.recovery.model.OfflineTransportationSegment;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingMisconnectProblem;
import com.calebtech.recovery.model.PairingMisconnectProblemChoice;
import com.calebtech.recovery.model.Segment;
import com.calebtech.recovery.model.SegmentsItem;
import com.garrinix.recovery.spi.util.Leg;
import com.garrinix.recovery.spi.util.Legs;
import com.garrinix.recovery.spi.util.PairingVisitListener;
import com.garrinix.recovery.spi.util.PairingVisitor;

import java.util.Date;

/**
 * Visits flight legs in a problem pairing and attempts to identify the type of
 * problem that lead the pairing to be marked as a Pairing Misconnect. The UI
 * relies on certain properties of the problem in order to display the correct
 * information to the user, including:
 *
 * <ul>
 * <li>The description, which should look like either "UA22", "UA22/UA10 LAS
 * LAX", or "UA55/DHUA56 EWR IAD". The description that is displayed on screen
 * will also have the appropriate minutes val concatenated to it, that is, it
 * will read either "UA22 180" or "UA22/UA10 LAS LAX 180" depending on duration
 * of the connection. </li>
 * <li>The problemStartDateTime, which is set to the depature time of the end
 * of the misconnect</li>
 * <li>The problemSegment, which is set to the end of the misconnect </li>
 * </ul>
 */
public final class PairingMisconnectAnalysis {

    private static final Log LOG =
            Log.getLog(PairingMisconnectAnalysis.class);

    private Legs legs = new Legs();
    private Leg inboundLeg = null;
    private Leg outboundLeg = null;

    private String description = null;
    private Segment problemSegment = null;
    private Date problemStartDateTime = null;

    public PairingMisconnectAnalysis(PairingMisconnectProblem problem) {

        if (problem == null)
            throw new NullPointerException("PairingMisconnectAnalysis constructor called with a null problem argument");

        Pairing pairing = ProblemUtility.getPairing(problem.getPairingRef());
        if (pairing == null)
            throw new NullPointerException("PairingMisconnectProblem has a null pairing");

        PairingMisconnectPairingVisitListener pairingMisconnectPairingVisitListener =
                new PairingMisconnectPairingVisitListener(problem.getPairingMisconnectProblemChoice());

        PairingVisitor.visitPairing(pairing, pairingMisconnectPairingVisitListener);

        // When the problem segment ends any duty, an empty inbound leg is used in place of the one
        // the visitor found.
        if (isLastSegment(pairingMisconnectPairingVisitListener.problemSegmentID, pairing)) {
            inboundLeg = new Leg(); // This is a pairing override case
        }

        this.description = buildDescription(problem.getMinutes());
        if (outboundLeg != null) {
            this.problemSegment = outboundLeg.segment;
            this.problemStartDateTime = outboundLeg.departs;
        }
    }

    private boolean isLastSegment(String problemSegmentID, Pairing pairing) {

        if (pairing != null) {

            Duty[] duties;

            if (pairing.getDuties() != null &&
                    pairing.getDuties().getDuty() != null) {
                duties = pairing.getDuties().getDuty();

                for (Duty duty : duties) {
                    if (duty != null &&
                            duty.getSegments() != null &&
                            duty.getSegments().getSegmentsItemCount() > 0) {

                        String flightSegmentID = null;
                        SegmentsItem[] segmentsItems = duty.getSegments().getSegmentsItem();

                        // Only the final item of each duty is compared, so a match means the
                        // problem segment closes a duty. The comparison ignores case.
                        SegmentsItem lastSegmentItem = segmentsItems[segmentsItems.length - 1];
                        if (lastSegmentItem.getFlightSegment() != null) {
                            flightSegmentID = lastSegmentItem.getFlightSegment().getFlightID();
                        } else if (lastSegmentItem.getNonflySegment() != null) {
                            flightSegmentID = lastSegmentItem.getNonflySegment().getNonflyID();
                        } else if (lastSegmentItem.getOfflineTransportationSegment() != null) {
                            flightSegmentID = lastSegmentItem.getOfflineTransportationSegment().getOfflineTransportationID();
                        }

                        if (flightSegmentID.equalsIgnoreCase(problemSegmentID)) {
                            return true;
                        }
                    }
                }
            }
        }

        // Not a tail
        return false;
    }

    /**
     * Returns "ERROR" unless both legs are set. An exception partway through leaves the partial
     * text logged only at debug. Example: a non-deadhead UA22 in, a deadhead UA56 EWR to IAD out,
     * and 45 minutes gives "UA22/DHUA56 EWR IAD 45".
     */
    public String buildDescription(int minutes) {

        if (outboundLeg == null || inboundLeg == null) {
            return "ERROR";
        } else {

            final StringBuilder desc = new StringBuilder();

            try {

                desc.append(deadhead(inboundLeg.isDeadHead));
                desc.append(inboundLeg.name);
                desc.append("/");
                desc.append(deadhead(outboundLeg.isDeadHead));
                desc.append(outboundLeg.name);
                desc.append(" ");
                desc.append(outboundLeg.origCode);
                desc.append(" ");
                desc.append(outboundLeg.destCode);
                desc.append(" ");
                desc.append(minutes);

            } catch (Throwable cause) {

                LOG.debug(cause);

            }

            return desc.toString();
        }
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

    private String deadhead(boolean isDeadHead) {
        if (isDeadHead)
            return "DH";
        else
            return "";
    }

    private class PairingMisconnectPairingVisitListener
            implements PairingVisitListener {

        private String problemSegmentID = null;
        private boolean markNextLeg = false;

        private PairingMisconnectPairingVisitListener(
                PairingMisconnectProblemChoice choice) {
            problemSegmentID = problemSegmentID(choice);
        }

        private String problemSegmentID(PairingMisconnectProblemChoice choice) {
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

        public boolean visit(Duty duty) {
            return false;
        }

        public boolean visit(FlightSegment segment) {
            return putLeg(new Leg(segment), segment.getFlightID());
        }

        public boolean visit(NonflySegment segment) {
            return putLeg(new Leg(segment), segment.getNonflyID());
        }

        public boolean visit(OfflineTransportationSegment segment) {
            return putLeg(new Leg(segment), segment.getOfflineTransportationID());
        }

        /**
         * The return value tells the visitor to stop once both legs are known. With no problem id,
         * the first visited leg becomes the outbound leg against an empty inbound leg. Otherwise
         * the matching leg becomes inbound and the leg visited right after it becomes outbound. If
         * no leg follows the match, outboundLeg stays null.
         */
        private boolean putLeg(Leg leg, String segmentID) {

            if (problemSegmentID == null) {

                inboundLeg = new Leg(); // This is the undo case.
                outboundLeg = leg; // Mark our outgoing leg
                return true;

                /*
                We need to handle the two possibilities here:

                A. The segment in the event doesn't exist:
                 1. This is an undo
                 2. This is a pairing break
                 3. This is a pairing override

                B. The segment in the event does exist
                 1. This is a pairing misconnect
                */
            } else {

                legs.addLeg(leg);

                if (markNextLeg) {

                    // The last segment was the problem
                    outboundLeg = legs.getLeg(legs.idxLast());
                    markNextLeg = false;
                    return true; // We have everything

                } else {
                    if (ProblemUtility.safeEquals(problemSegmentID, segmentID)) {

                        // The next segment is what we need.
                        inboundLeg = legs.getLeg(legs.idxLast());
                        markNextLeg = true;
                        return false; // Keep going to the next leg.
                    } else {
                        return false; // Keep going.
                    }
                }
            }
        }
    }
}
