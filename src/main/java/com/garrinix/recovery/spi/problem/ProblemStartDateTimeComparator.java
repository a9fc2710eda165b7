/*
 * Orders crew problem list items by when each problem starts, deriving that time from the activity
 * the problem refers to when the problem has no stored start time. compare delegates to
 * getProblemTime, which prefers the stored start and otherwise calls calculateProblemTime. That
 * method tests the problem against a chain of problem types and dispatches to overloaded
 * getProblemDate helpers for flights, nonfly activities, offline transportation and pairings. For
 * pairing discontinuities and misconnects, getCorrectChoice and getNextSegment walk the pairing's
 * duties to find the activity after the one the problem names.
 */
package com.garrinix.recovery.spi.problem;

import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.AbstractCrewProblem;
import com.calebtech.recovery.model.CrewLegalityProblem;
import com.calebtech.recovery.model.CrewProfileRequirementProblem;
import com.calebtech.recovery.model.Duties;
import com.calebtech.recovery.model.Duty;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightActivityProblem;
import com.calebtech.recovery.model.FlightSegment;
import com.calebtech.recovery.model.FlightTimeUtils;
import com.calebtech.recovery.model.Nonfly;
import com.calebtech.recovery.model.NonflySegment;
import com.calebtech.recovery.model.OfflineTransportation;
import com.calebtech.recovery.model.OfflineTransportationSegment;
import com.calebtech.recovery.model.OpenPairingProblem;
import com.calebtech.recovery.model.OvercoveredFlightProblem;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingDiscontinuityProblem;
import com.calebtech.recovery.model.PairingDiscontinuityProblemChoice;
import com.calebtech.recovery.model.PairingMisconnectProblem;
import com.calebtech.recovery.model.PairingMisconnectProblemChoice;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.ProfileRequirementProblem;
import com.calebtech.recovery.model.Segment;
import com.calebtech.recovery.model.Segments;
import com.calebtech.recovery.model.SegmentsItem;
import com.calebtech.recovery.model.TrainingProblem;
import com.calebtech.recovery.model.UncoveredFlightProblem;
import com.calebtech.recovery.util.DateUtils;
import com.garrinix.recovery.spi.api.ProblemUtility;

import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;

/**
 * Compares two problems for earlier problem start date.
 *
 * If either or both problems have no problem date, they are considered earlier than
 * problems with a problem date.
 */
public class ProblemStartDateTimeComparator implements Comparator<ProblemListItem> {
	
	private static final Log LOG = Log.getLog(ProblemStartDateTimeComparator.class);
	
    /**
     * getProblemTime can yield null, so nulls are handled before Date.compareTo. For example,
     * (null, 09:00) gives -1, (09:00, null) gives +1 and (null, null) gives 0, which keeps the
     * ordering consistent for Collections.sort.
     */
    @Override
    public int compare(ProblemListItem item1, ProblemListItem item2) {
        Date problemTime1 = getProblemTime(item1);
        Date problemTime2 = getProblemTime(item2);

        if (problemTime1 == null) {
            return (problemTime2 == null) ? 0 : -1;
        }

        if (problemTime2 == null) {
            return +1;
        }

        return problemTime1.compareTo(problemTime2);
    }

    /**
     * Get problem time (start date/time)
     */
    static Date getProblemTime(ProblemListItem item) {
        // A stored problem start time wins, and a time is derived only when it is null. The result
        // is null for a null item, when ProblemUtility extracts no crew problem, or when the
        // derivation itself yields null.
        if (item == null) {
            return null;
        }

        AbstractCrewProblem baseProblem = ProblemUtility.extractCrewProblem(item);
        if (baseProblem != null) {
            if (baseProblem.getProblemStartDateTime() != null) {
            	return baseProblem.getProblemStartDateTime();
            } else {
            	return calculateProblemTime(baseProblem);
            }
        }

        return  null;
    }

    /**
     * Dates the flight by its best departure time, i.e. its start.
     */
    private static Date getProblemDate(Flight flight) {
        return getProblemDate(flight, false);
    }

    /**
     * Get problem date (start date/time)
     */
    public static Date calculateProblemTime(AbstractCrewProblem problem) { 
    	
	   // The type checks run in this order and the first branch that reaches a return decides. A
	   // branch whose reference is null falls through to the later checks, and if none returns,
	   // the current time is used. The result can still be null when a referenced flight is null,
	   // a nonfly has no start, or an offline segment cannot be found in the pairing.
	   if (problem instanceof ProfileRequirementProblem) {
            ProfileRequirementProblem problemAsProfileRequirement = (ProfileRequirementProblem) problem;
            if (problemAsProfileRequirement.getFlightRef() != null) {
                return getProblemDate((Flight) problemAsProfileRequirement.getFlightRef().getFlight());
            }
        }
        
        if (problem instanceof CrewProfileRequirementProblem) {
            CrewProfileRequirementProblem problemAsProfileRequirement = (CrewProfileRequirementProblem) problem;
            if (problemAsProfileRequirement.getFlightRef() != null) {
                return getProblemDate((Flight) problemAsProfileRequirement.getFlightRef().getFlight());
            }
        }
        
        // A directly attached nonfly activity takes precedence over the choice; among the choice's
        // references a flight is checked first, then offline transportation, then nonfly.
        if (problem instanceof CrewLegalityProblem) {
            CrewLegalityProblem problemAsCrewLegality = (CrewLegalityProblem) problem;
            if (problemAsCrewLegality.getNonflyActivity() != null) {
                return problemAsCrewLegality.getNonflyActivity().getStartDateTime(); 
            }
            else if ( problemAsCrewLegality.getCrewLegalityProblemChoice() != null ) {
                if (problemAsCrewLegality.getCrewLegalityProblemChoice().getFlightRef() != null) {
                    return getProblemDate((Flight) problemAsCrewLegality.getCrewLegalityProblemChoice().getFlightRef().getFlight());
                }
                else if (problemAsCrewLegality.getCrewLegalityProblemChoice().getOfflineRef() != null) {
                    // The offline time is looked up through the problem's pairing, so this path
                    // relies on a pairing reference being present.
                    return getProblemDate((OfflineTransportation) problemAsCrewLegality.getCrewLegalityProblemChoice().getOfflineRef().getOfflineTransportation(),
                            problemAsCrewLegality.getPairingRef().getPairing());
                }
                else if ( problemAsCrewLegality.getCrewLegalityProblemChoice().getNonflyRef() != null ) {
                    return getProblemDate((Nonfly) problemAsCrewLegality.getCrewLegalityProblemChoice().getNonflyRef().getNonfly());
                }
            }
        }

        // The profile requirement types above and the flight activity, overcovered, uncovered and
        // training types all use the referenced flight's best departure.
        if (problem instanceof FlightActivityProblem) {
        	
            FlightActivityProblem problemAsFlightActivity = (FlightActivityProblem) problem;
            if (problemAsFlightActivity.getFlightRef() != null) {
                return getProblemDate((Flight) problemAsFlightActivity.getFlightRef().getFlight());
            }
        }
        // Open pairings are dated by the first duty's report time; see getProblemDate(Pairing).
        if (problem instanceof OpenPairingProblem) {
            OpenPairingProblem problemAsOpenFlight = (OpenPairingProblem) problem;
            if (problemAsOpenFlight.getPairingRef() != null) {
                Pairing pairingAsFlight = problemAsOpenFlight.getPairingRef().getPairing();
                if (pairingAsFlight != null) {
					return getProblemDate(pairingAsFlight);
                }
            }
        }
	
        if (problem instanceof OvercoveredFlightProblem) {
            OvercoveredFlightProblem problemAsOvercovered = (OvercoveredFlightProblem) problem;
            if (problemAsOvercovered.getFlightRef() != null) {
                return getProblemDate((Flight) problemAsOvercovered.getFlightRef().getFlight());
            }
        }

        // For activity discontinuities, the activity that starts the discontinuity with correction will be returned.
        if (problem instanceof PairingDiscontinuityProblem) {
            PairingDiscontinuityProblem problemAsDiscontinuity = (PairingDiscontinuityProblem) problem;
            PairingDiscontinuityProblemChoice choice = problemAsDiscontinuity.getPairingDiscontinuityProblemChoice();
            if (choice != null) {
                // getCorrectChoice returns the segment that follows the referenced activity in the
                // pairing, or null when that activity is not found or is the last one.
                Segment nextSegment = getCorrectChoice(problemAsDiscontinuity);
                // The problem has no correction, need to use the choices from the activity.
                if(nextSegment == null) {
                
                    if (choice.getFlightRef() != null) {
                        // With no following segment, the referenced activity is dated by its end:
                        // flight arrival, nonfly end time when set, and for offline transportation
                        // its segment start plus duration.
                        return getProblemDate((Flight) choice.getFlightRef().getFlight(), true);
                    }
                    else if (choice.getOfflineRef() != null) {
                        Pairing parentPairing = problemAsDiscontinuity.getPairingRef().getPairing();
                        return getProblemDate((OfflineTransportation) choice.getOfflineRef().getOfflineTransportation(), parentPairing);
                    }
                    else if (choice.getNonflyRef()  != null) {
                        return getProblemDate((Nonfly) choice.getNonflyRef().getNonfly(), true);
                    }
                }
                // The problem has correction, in this case
                // need to use the segment that the correction is starting at.
                if (nextSegment instanceof FlightSegment) {
                    // With a following segment, a flight or nonfly is dated by its start rather
                    // than by the end of the referenced activity; offline transportation is still
                    // dated by segment start plus duration.
                    return getProblemDate(((FlightSegment) nextSegment).getFlight(), false);
                }
                if (nextSegment instanceof OfflineTransportationSegment) {
                    OfflineTransportationSegment offlineTransportationSegment =  (OfflineTransportationSegment)nextSegment;
                    Pairing parentPairing = problemAsDiscontinuity.getPairingRef().getPairing();
                    return getProblemDate(offlineTransportationSegment.getOfflineTransportation(), parentPairing);
                }
                if (nextSegment instanceof NonflySegment) {
                    return getProblemDate(((NonflySegment) nextSegment).getNonfly(), false);
                }
            }
            else if (problemAsDiscontinuity.getPairingRef() != null) {
                Pairing pairingAsFlight = problemAsDiscontinuity.getPairingRef().getPairing();
                if (pairingAsFlight != null) {
					return getProblemDate(pairingAsFlight);
                }
            }
        }
        // Misconnects follow the same rules as discontinuities but route both the fallback and the
        // found segment through one variable before a single dispatch.
        if (problem instanceof PairingMisconnectProblem) {
            PairingMisconnectProblem problemAsMisconnect = (PairingMisconnectProblem) problem;
            PairingMisconnectProblemChoice choice = problemAsMisconnect.getPairingMisconnectProblemChoice();
            if (choice != null) {
                // isAfter becomes true only when there is no following segment, so the referenced
                // flight or nonfly is dated by its end while a found one is dated by its start.
                boolean isAfter = false;
                Object nextSegment = getCorrectChoice(problemAsMisconnect);
                // The problem has no correction, need to use the choices from the misconnect problem.
                if(nextSegment == null) {

                    isAfter = true;
                    if (choice.getFlightRef() != null) {
                        nextSegment = choice.getFlightRef().getFlight();
                    }
                    else if (choice.getOfflineRef() != null) {
                        nextSegment = choice.getOfflineRef().getOfflineTransportation();
                    }
                    else if (choice.getNonflyRef() != null) {
                        nextSegment = choice.getNonflyRef().getNonfly();
                    }
                }
                // The problem has correction, in this case
                // need to use the segment that the correction is starting at.
                if (nextSegment instanceof FlightSegment) {
                    nextSegment = ((FlightSegment) nextSegment).getFlight();
                }
                else if (nextSegment instanceof OfflineTransportationSegment) {
                    nextSegment = ((OfflineTransportationSegment) nextSegment).getOfflineTransportation();
                }
                else if (nextSegment instanceof NonflySegment) {
                    nextSegment = ((NonflySegment) nextSegment).getNonfly();
                }
                if (nextSegment instanceof Flight) {
                    return getProblemDate((Flight)nextSegment, isAfter);
                }
                else if (nextSegment instanceof OfflineTransportation) {
                    // Offline transportation ignores isAfter, because the pairing lookup returns
                    // segment start plus duration in both cases.
                    Pairing parentPairing = problemAsMisconnect.getPairingRef().getPairing();
                    return getProblemDate((OfflineTransportation)nextSegment, parentPairing);
                }
                else if (nextSegment instanceof Nonfly) {
                    return getProblemDate((Nonfly)nextSegment, isAfter);
                }
            }
            else if (problemAsMisconnect.getPairingRef() != null) {
                Pairing pairingAsFlight = problemAsMisconnect.getPairingRef().getPairing();
                if (pairingAsFlight != null) {
					return getProblemDate(pairingAsFlight);
                }
            }
        }
        if (problem instanceof UncoveredFlightProblem) {
            UncoveredFlightProblem problemAsUncoveredFlight = (UncoveredFlightProblem) problem;
            if (problemAsUncoveredFlight.getFlightRef() != null) {
                return getProblemDate((Flight) problemAsUncoveredFlight.getFlightRef().getFlight());
            }
        }

        if (problem instanceof TrainingProblem) {
            TrainingProblem problemAsTraining = (TrainingProblem) problem;
            if (problemAsTraining.getFlightRef() != null) {
                return getProblemDate((Flight) problemAsTraining.getFlightRef().getFlight());
            }
        }

		// Reached when no branch returned, including when a matching type's references were all
		// null.
		LOG.info("Cannot find problem time for " + problem.getProblemID() + ". Will be using current time");
		return DateUtils.getCurrentTime();
    }

    private static Date getProblemDate(Nonfly nonfly) {
        return getProblemDate(nonfly, false);
    }

    /**
     * With toEnd set, the end time is used only if present; otherwise the start time serves in
     * both modes.
     */
    private static Date getProblemDate(Nonfly nonfly, boolean toEnd) {
        if (toEnd && nonfly.getEndDateTime() != null) {
            return nonfly.getEndDateTime();
        }
        return nonfly.getStartDateTime();
    }

    /**
     * Get pairing date - first report date
     */
    private static Date getProblemDate(Pairing pairing) {
        // Uses the first duty's report time, preferring actual over original over scheduled, and
        // returns the scheduled value even if it is null. A pairing with no duties falls back to
        // its start date.
        Date reportDate = null;
        Duties duties = pairing.getDuties();
        if( duties  != null && duties.getDutyCount() >= 1) {
            Duty duty = duties.getDuty(0);
            if(duty.getReportDateTimeActual() != null) {
                reportDate = duty.getReportDateTimeActual();
            }
            else if(duty.getReportDateTimeOriginal() != null) {
                reportDate = duty.getReportDateTimeOriginal();
            }
            else {
                reportDate = duty.getReportDateTimeScheduled();
            }
        }
        else {
            reportDate = pairing.getStartDate().toDate();
        }
        return reportDate;
    }

    /**
     * A null flight yields null; arrival and departure come from the best-time rules in
     * FlightTimeUtils.
     */
    private static Date getProblemDate(Flight flight, boolean toEnd) {

        if (flight == null) {
            return null;
        }

        if (toEnd) {
            return FlightTimeUtils.bestArrivalDateTime(flight);
        }

        return FlightTimeUtils.bestDepartureDateTime(flight);
    }

    /**
     * Takes the ID of whichever reference the choice holds (flight, then offline, then nonfly) and
     * returns the segment after it in the problem's pairing, or null. It expects a pairing
     * reference whenever a choice is present.
     */
    private static Object getCorrectChoice(PairingMisconnectProblem problem) {
        PairingMisconnectProblemChoice choiceAsMisconnect = problem.getPairingMisconnectProblemChoice();
        Segment nextSegment = null;
        if (choiceAsMisconnect != null) {
            String segmentID = null;
            if (choiceAsMisconnect.getFlightRef() != null) {
                segmentID = choiceAsMisconnect.getFlightRef().getFlightID();
            }
            else if (choiceAsMisconnect.getOfflineRef() != null) {
                segmentID = choiceAsMisconnect.getOfflineRef().getOfflineTransportationID();
            }
            else if (choiceAsMisconnect.getNonflyRef() != null) {
                segmentID = choiceAsMisconnect.getNonflyRef().getNonflyID();
            }
            // segmentID stays null when the choice holds no reference, and getNextSegment then
            // returns null.
            nextSegment = getNextSegment(problem.getPairingRef().getPairing(), segmentID);
        }
        return nextSegment;
    }

    /**
     * Performs the same lookup as the misconnect variant, for discontinuity choices.
     */
    private static Segment getCorrectChoice(PairingDiscontinuityProblem problem) {
        PairingDiscontinuityProblemChoice choiceAsDiscontinuity = problem.getPairingDiscontinuityProblemChoice();
        Segment nextSegment = null;
        if (choiceAsDiscontinuity != null) {
            String segmentID = null;
            if (choiceAsDiscontinuity.getFlightRef() != null) {
                segmentID = choiceAsDiscontinuity.getFlightRef().getFlightID();
            }
            else if (choiceAsDiscontinuity.getOfflineRef() != null) {
                segmentID = choiceAsDiscontinuity.getOfflineRef().getOfflineTransportationID();
            }
            else if (choiceAsDiscontinuity.getNonflyRef() != null) {
                segmentID = choiceAsDiscontinuity.getNonflyRef().getNonflyID();
            }
            nextSegment = getNextSegment(problem.getPairingRef().getPairing(), segmentID);
        }
        return nextSegment;
    }

    /**
     * Walks every duty's segments in order and returns the first segment with a non-null activity
     * after the one whose ID equals segmentID, crossing duty boundaries. Example: with duty 1 [F1,
     * F2] and duty 2 [N1], ID F2 returns N1's NonflySegment and ID N1 returns null. The result is
     * also null when the ID, pairing or duties are null, or when the ID is not found.
     */
    public static Segment getNextSegment(Pairing pairing, String segmentID) {
        if( segmentID != null && pairing != null && pairing.getDuties() != null) {
            boolean found = false;
            Duties duties = pairing.getDuties();
            int dutyCount = duties.getDutyCount();
            for(int k =0; k < dutyCount; k++) {
                Duty duty = duties.getDuty(k);
                Segments dutySegments = duty.getSegments();
                if (dutySegments != null) {
                    for (Enumeration<SegmentsItem> segments = dutySegments.enumerateSegmentsItem(); segments.hasMoreElements();) {
                        SegmentsItem segmentsItem = segments.nextElement();
                        // Items whose activity is null are neither matched nor returned. The found
                        // check comes before the ID test, so the matching segment itself is never
                        // returned, only the next one.
                        if (segmentsItem.getFlightSegment() != null) {
                            Flight flight = segmentsItem.getFlightSegment().getFlight();
                            if (flight != null ) {
                                if( found ) {
                                    return segmentsItem.getFlightSegment();
                                }
                                if( flight.getFlightID().equals(segmentID)) {
                                    found = true;
                                }
                            }
                        }
                        else if( segmentsItem.getNonflySegment() != null) {
                            Nonfly nonfly = segmentsItem.getNonflySegment().getNonfly();
                            if( nonfly != null) {
                                if(found) {
                                    return segmentsItem.getNonflySegment();
                                }
                                if( nonfly.getNonflyID().equals(segmentID)) {
                                    found = true;
                                }
                            }
                        }
                        else if( segmentsItem.getOfflineTransportationSegment() != null) {
                            OfflineTransportation offlineTransportation = segmentsItem.getOfflineTransportationSegment().getOfflineTransportation();
                            if( offlineTransportation != null) {
                                if(found) {
                                    return segmentsItem.getOfflineTransportationSegment();
                                }
                                if( offlineTransportation.getOfflineTransportationID().equals(segmentID)) {
                                    found = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Finds the offline segment with this ID in the pairing and returns its start time plus the
     * offline duration, i.e. when it ends; for example, a 10:00 start with 90 minutes gives 11:30.
     * A null duration counts as 0, a null start gives null, and an unmatched ID or a null pairing
     * gives null. A pairing with no duties returns its start date without searching.
     */
    private static Date getProblemDate(OfflineTransportation offlineTransportation, Pairing fromPairing) {
        String offlineID = offlineTransportation.getOfflineTransportationID();
        if (fromPairing != null) {
            Duties duties = fromPairing.getDuties();
            if (duties == null || duties.getDutyCount() < 1) {
                return fromPairing.getStartDate().toDate();
            }
            boolean found = false;
            int dutyCount = duties.getDutyCount();
            for (int i = 0; i < dutyCount && !found; i++) {
                Duty d = duties.getDuty(i);
                if (d.getSegments() != null && d.getSegments().getSegmentsItemCount() > 0) {
                    Segments ss = d.getSegments();
                    int segmentsItemCount = ss.getSegmentsItemCount();
                    for (int j = 0; j < segmentsItemCount; j++) {
                        SegmentsItem si = ss.getSegmentsItem(j);
                        if (si.getOfflineTransportationSegment() != null && 
                                si.getOfflineTransportationSegment().getOfflineTransportationID().equals(offlineID)) {
                            OfflineTransportation off = si.getOfflineTransportationSegment().getOfflineTransportation();
                            int duration = 0;
                            if (off.getDurationInMinutes() != null) {
                                duration = off.getDurationInMinutes();
                            }
                            Date segmentStart = si.getOfflineTransportationSegment().getStartDateTime();
                            if (segmentStart != null) {
                                segmentStart = new Date(segmentStart.getTime() + duration * ProblemUtility.MILLISECONDS_PER_MINUTE);
                            }
                            return segmentStart;
                        }
                    }
                }
            }
        }
        return null;
    }
}
