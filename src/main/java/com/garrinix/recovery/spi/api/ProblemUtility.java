/*
 * Static helpers for the recovery model that tolerate null input. They unwrap the one problem held
 * in a ProblemListItem and classify it, read flags and airport codes off segments, and pick times
 * for flights and pairings. Each ProblemListItem overload calls extractProblem and then the
 * matching AbstractProblem overload. Flight times are chosen by bestTime. Pairing report and
 * release times come from walking the pairing with PairingVisitor and a private visitor that
 * collects the times of each duty. No state is shared between calls, and each pairing lookup
 * builds its own visitor.
 */
package com.garrinix.recovery.spi.api;

import com.calebtech.recovery.model.AbstractCrewProblem;
import com.calebtech.recovery.model.AbstractOpsProblem;
import com.calebtech.recovery.model.AbstractProblem;
import com.calebtech.recovery.model.Airport;
import com.calebtech.recovery.model.CrewLegalityWarning;
import com.calebtech.recovery.model.DelayWarning;
import com.calebtech.recovery.model.Duty;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightSegment;
import com.calebtech.recovery.model.Nonfly;
import com.calebtech.recovery.model.NonflySegment;
import com.calebtech.recovery.model.OfflineTransportation;
import com.calebtech.recovery.model.OfflineTransportationSegment;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingRef;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.Segment;
import com.calebtech.recovery.model.SegmentWorkCode;
import com.calebtech.recovery.model.SegmentWorkCodes;
import com.calebtech.recovery.model.types.SegmentWorkCodeEnumeration;
import com.garrinix.recovery.spi.util.DoNothingPairingVisitor;
import com.garrinix.recovery.spi.util.PairingVisitListener;
import com.garrinix.recovery.spi.util.PairingVisitor;
import com.taleris.util.NullSafe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProblemUtility {

	/**
	 * Epoch instant (0 ms) returned by the flight and pairing time helpers when there is no flight
	 * or no duty to read a time from.
	 */
	private static final Date ZERO_DATE_TIME = new Date(0);
	/**
	 * 1000 * 60 = 60000 ms, computed in int arithmetic and then widened to long.
	 */
	public static final long MILLISECONDS_PER_MINUTE = 1000 * 60;

	/**
	 * Private so the class is used only through its static methods.
	 */
	private ProblemUtility() {
		
	}
	
	public static boolean isWarning(ProblemListItem problemListItem) {
		return isWarning(extractProblem(problemListItem));
	}
	
	/**
	 * Only CrewLegalityWarning and DelayWarning instances count as warnings; a null problem or any
	 * other subtype yields false.
	 */
	public static boolean isWarning(AbstractProblem problem) {

		if(problem==null) {
			return false;
		} else if(problem instanceof CrewLegalityWarning) {
			return true;
		} else if(problem instanceof DelayWarning) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public static String extractProblemID(ProblemListItem problemListItem) {

		return extractProblemID(extractProblem(problemListItem));
	}
	
	/**
	 * Returns null both for a null problem and for a problem whose ID is null, so callers cannot
	 * tell the two cases apart.
	 */
	public static String extractProblemID(AbstractProblem problem) {
		
		String result = null;
		if(problem!=null) {
			result = problem.getProblemID();
		}
		
		return result;
	}
	
	public static boolean isCrewProblem(ProblemListItem problemListItem) {
		return isCrewProblem(extractProblem(problemListItem));
	}
	
	public static boolean isCrewProblem(AbstractProblem problem) {
		return (problem!=null && problem instanceof AbstractCrewProblem);
	}
	
	public static boolean isOpsProblem(ProblemListItem problemListItem) {
		return isOpsProblem(extractProblem(problemListItem));
	}
	
	public static boolean isOpsProblem(AbstractProblem problem) {
		return (problem!=null && problem instanceof AbstractOpsProblem);
	}
	
	/**
	 * Returns null when the item is null, holds no problem, or holds a problem that is not an
	 * AbstractCrewProblem; isCrewProblem guards the cast.
	 */
	public static AbstractCrewProblem extractCrewProblem(ProblemListItem problemListItem) {
		AbstractCrewProblem result = null;
		
		AbstractProblem problem = extractProblem(problemListItem);
		if(isCrewProblem(problem)) {
			result = (AbstractCrewProblem) problem;
		}
		
		return result;
	}
	
	/**
	 * Same rule as extractCrewProblem, for AbstractOpsProblem.
	 */
	public static AbstractOpsProblem extractOpsProblem(ProblemListItem problemListItem) {
		AbstractOpsProblem result = null;
		
		AbstractProblem problem = extractProblem(problemListItem);
		if(isOpsProblem(problem)) {
			result = (AbstractOpsProblem) problem;
		}
		
		return result;
	}

	/**
	 * Checks the item's problem fields in the fixed order below and returns the first non-null
	 * one. If an item carries several problems, the earlier field wins; for example, an airport
	 * problem shadows a delay warning. A null item, or one with every field null, gives null.
	 */
	public static AbstractProblem extractProblem(ProblemListItem problemListItem) {

		AbstractProblem result = null;

		// The empty branch leaves result null for a null item and skips the getter chain.
		if(problemListItem==null) {
		} else if(problemListItem.getAircraftRestrictionProblem()!=null) {
			result = problemListItem.getAircraftRestrictionProblem();
		} else if(problemListItem.getAirportProblem()!=null) {
			result = problemListItem.getAirportProblem();
		} else if(problemListItem.getCrewLegalityProblem()!=null) {
			result = problemListItem.getCrewLegalityProblem();
		} else if(problemListItem.getCrewLegalityWarning()!=null) {
			result = problemListItem.getCrewLegalityWarning();
		} else if(problemListItem.getCrewProfileRequirementProblem()!=null) {
			result = problemListItem.getCrewProfileRequirementProblem();
		} else if(problemListItem.getDelayWarning()!=null) {
			result = problemListItem.getDelayWarning();
		} else if(problemListItem.getDiscontiguousFlightProblem()!=null) {
			result = problemListItem.getDiscontiguousFlightProblem();
		} else if(problemListItem.getDivertProblem()!=null) {
			result = problemListItem.getDivertProblem();
		} else if(problemListItem.getFlightActivityWarning()!=null) {
			result = problemListItem.getFlightActivityWarning();
		} else if(problemListItem.getGroundDelayProgramProblem()!=null) {
			result = problemListItem.getGroundDelayProgramProblem();
		} else if(problemListItem.getGroundStopProblem()!=null) {
			result = problemListItem.getGroundStopProblem();
		} else if(problemListItem.getHardCurfewProblem()!=null) {
			result = problemListItem.getHardCurfewProblem();
		} else if(problemListItem.getMaintenanceDiscontiguityProblem()!=null) {
			result = problemListItem.getMaintenanceDiscontiguityProblem();
		} else if(problemListItem.getMaintenanceOverlapProblem()!=null) {
			result = problemListItem.getMaintenanceOverlapProblem();
		} else if(problemListItem.getMarketProblem()!=null) {
			result = problemListItem.getMarketProblem();
		} else if(problemListItem.getMinimumTurnTimeProblem()!=null) {
			result = problemListItem.getMinimumTurnTimeProblem();
		} else if(problemListItem.getNoAircraftProblem()!=null) {
			result = problemListItem.getNoAircraftProblem();
		} else if(problemListItem.getOnNotInProblem()!=null) {
			result = problemListItem.getOnNotInProblem();
		} else if(problemListItem.getOpenPairingProblem()!=null) {
			result = problemListItem.getOpenPairingProblem();
		} else if(problemListItem.getOutNotOffProblem()!=null) {
			result = problemListItem.getOutNotOffProblem();
		} else if(problemListItem.getOvercoveredFlightProblem()!=null) {
			result = problemListItem.getOvercoveredFlightProblem();
		} else if(problemListItem.getPairingDiscontinuityProblem()!=null) {
			result = problemListItem.getPairingDiscontinuityProblem();
		} else if(problemListItem.getPairingMisconnectProblem()!=null) {
			result = problemListItem.getPairingMisconnectProblem();
		} else if(problemListItem.getProfileRequirementProblem()!=null) {
			result = problemListItem.getProfileRequirementProblem();
		} else if(problemListItem.getSoftCurfewProblem()!=null) {
			result = problemListItem.getSoftCurfewProblem();
		} else if(problemListItem.getSubfleetRangeProblem()!=null) {
			result = problemListItem.getSubfleetRangeProblem();
		} else if(problemListItem.getTrainingProblem()!=null) {
			result = problemListItem.getTrainingProblem();
		} else if(problemListItem.getUncoveredFlightProblem()!=null) {
			result = problemListItem.getUncoveredFlightProblem();
		} else if(problemListItem.getOverdueDepartureWarning()!=null) {
			result = problemListItem.getOverdueDepartureWarning();
		}

		return result;

	}

	public static Flight getFlight(FlightSegment flightSegment) {
		return (flightSegment==null ? null : flightSegment.getFlight());
	}
	
	/**
	 * Each empty branch stops at a missing link, so a null segment, flight or isCanceled Boolean
	 * is read as not cancelled. This also avoids unboxing a null Boolean in the last test.
	 */
	public static boolean isCancelled(FlightSegment flightSegment) {

		boolean result = false;

		if(flightSegment==null) {
		} else if(flightSegment.getFlight()==null) {
		} else if(flightSegment.getFlight().getIsCanceled()==null) {
		} else if(flightSegment.getFlight().getIsCanceled()) {
			result = true;
		}

		return result;

	}

	public static boolean isDeadhead(FlightSegment flightSegment) {

		boolean result = false;
		if(flightSegment==null) {
		} else {
			result = ProblemUtility.isDeadhead(flightSegment.getSegmentWorkCodes());
		}
		return result;

	}

	/**
	 * Returns true as soon as one work code is a deadhead; a null holder, a null list or an empty
	 * list gives false.
	 */
	public static boolean isDeadhead(SegmentWorkCodes segmentWorkCodes) {

		boolean result = false;
		if(segmentWorkCodes==null) {
		} else if(segmentWorkCodes.getSegmentWorkCode()==null) {
		} else {
			for(SegmentWorkCode segmentWorkCode : segmentWorkCodes.getSegmentWorkCode()) {
				if(isDeadhead(segmentWorkCode)) {
					result = true;
					break;
				}
			}
		}
		return result;

	}

	/**
	 * Both DH and DH_NON_CONVERTIBLE count as deadhead, and the enum constants are compared by
	 * identity.
	 */
	public static boolean isDeadhead(SegmentWorkCode segmentWorkCode) {
		return (segmentWorkCode!=null && segmentWorkCode.getCode()!=null && 
				(segmentWorkCode.getCode()==SegmentWorkCodeEnumeration.DH || 
						segmentWorkCode.getCode()==SegmentWorkCodeEnumeration.DH_NON_CONVERTIBLE));
	}
	
	/**
	 * Makes an exact, case-sensitive match of categoryToken against the problem's token list; a
	 * null token, problem or list yields false. Null entries in the list do no harm, because
	 * equals(null) is false.
	 */
	public static boolean isProblemOfCategory(AbstractProblem problem, String categoryToken) {
		boolean result = false;
		
		if((categoryToken==null) || 
		   (problem==null) || 
		   (problem.getCategoryTokens()==null)) { 

		} else {
			
			for(String t : problem.getCategoryTokens()) {
				if(categoryToken.equals(t)) {
					result = true;
					break;
				}
			}
			
		}
		
		return result;
	}

	/**
	 * Returns the epoch for a null flight; otherwise returns bestTime over the arrival times,
	 * which is null if all three of those are null.
	 */
	public static Date bestArriveDateTime(Flight flight) {

		Date result = ProblemUtility.ZERO_DATE_TIME;

		if(flight==null) {
		} else {
			result = ProblemUtility.bestTime(flight.getArrDateTimeSch(), flight.getArrDateTimeEst(), flight.getArrDateTimeAct());
		}

		return result;

	}

	/**
	 * Same rule as bestArriveDateTime, using the departure times.
	 */
	public static Date bestDepartDateTime(Flight flight) {

		Date result = ProblemUtility.ZERO_DATE_TIME;

		if(flight==null) {
		} else {
			result = ProblemUtility.bestTime(flight.getDptDateTimeSch(), flight.getDptDateTimeEst(), flight.getDptDateTimeAct());
		}

		return result;

	}

	/**
	 * Precedence is actual, then estimated, then scheduled. With sch 10:00, est 10:20 and act
	 * null, the result is 10:20; adding act 10:25 makes it 10:25. If all three are null, the null
	 * sch is returned.
	 */
	public static Date bestTime(Date sch, Date est, Date act) {

		Date result = sch;
		if(act!=null) {
			result = act;
		} else if(est!=null) {
			result = est;
		}

		return result;

	}

	/**
	 * Never returns null: a null airport or a null code gives the placeholder "???".
	 */
	public static String airportCode(Airport airport) {

		String result = "???";

		if(airport==null) {
		} else if(airport.getCode()==null) {
		} else {
			result = String.valueOf(airport.getCode());
		}

		return result;

	}

	/**
	 * Returns null for a null ref or for a ref that holds no pairing.
	 */
	public static Pairing getPairing(PairingRef pairingRef) {

		Pairing result = null;

		if(pairingRef==null) {
		} else if(pairingRef.getPairing()==null) {
		} else {
			result = pairingRef.getPairing();
		}

		return result;

	}

	/**
	 * Walks the pairing, collecting one set of times per duty, then uses the first duty visited.
	 * It returns that duty's actual report time if present, else its scheduled one; no estimate is
	 * passed. A pairing with no duties gives the epoch. Indexing reportAct at 0 is valid because
	 * the visitor adds to all four lists together.
	 */
	public static Date reportBest(Pairing pairing) {

		Date result = ProblemUtility.ZERO_DATE_TIME;
		ReportReleaseTimeVisitor visitor = new ReportReleaseTimeVisitor();

		PairingVisitor.visitPairing(pairing, visitor);

		if(visitor.reportSch.size() > 0) {

			result = ProblemUtility.bestTime(visitor.reportSch.get(0), null, visitor.reportAct.get(0));

		}

		return result;

	}

	/**
	 * Mirror of reportBest for the last duty visited. Index size()-1 (for example, 2 for three
	 * duties) selects that duty's actual release time, or its scheduled one when the actual is
	 * null.
	 */
	public static Date releaseBest(Pairing pairing) {

		Date result = ProblemUtility.ZERO_DATE_TIME;
		ReportReleaseTimeVisitor visitor = new ReportReleaseTimeVisitor();

		PairingVisitor.visitPairing(pairing, visitor);

		if(visitor.releaseSch.size() > 0) {
			int index = visitor.releaseSch.size()-1;
			result = ProblemUtility.bestTime(visitor.releaseSch.get(index), null, visitor.releaseAct.get(index));
		}

		return result;

	}

	/**
	 * Returns the first duty's scheduled report time, which is null if that duty has none; returns
	 * the epoch when there are no duties.
	 */
	public static Date reportScheduled(Pairing pairing) {

		Date result = ProblemUtility.ZERO_DATE_TIME;
		ReportReleaseTimeVisitor visitor = new ReportReleaseTimeVisitor();

		PairingVisitor.visitPairing(pairing, visitor);

		if(visitor.reportSch.size() > 0) {
			result = visitor.reportSch.get(0);
		}

		return result;

	}

	/**
	 * Returns the last duty's scheduled release time, or the epoch when there are no duties.
	 */
	public static Date releaseScheduled(Pairing pairing) {

		Date result = ProblemUtility.ZERO_DATE_TIME;
		ReportReleaseTimeVisitor visitor = new ReportReleaseTimeVisitor();

		PairingVisitor.visitPairing(pairing, visitor);

		if(visitor.releaseSch.size() > 0) {
			result = visitor.releaseSch.get(visitor.releaseSch.size()-1);
		}

		return result;

	}

	/**
	 * Returns the first duty's actual report time with no fallback, so the result is null when
	 * that duty has no actual report time.
	 */
	public static Date reportActual(Pairing pairing) {

		Date result = ProblemUtility.ZERO_DATE_TIME;
		ReportReleaseTimeVisitor visitor = new ReportReleaseTimeVisitor();

		PairingVisitor.visitPairing(pairing, visitor);

		if(visitor.reportAct.size() > 0) {
			result = visitor.reportAct.get(0);
		}

		return result;

	}

	/**
	 * Returns the last duty's actual release time with no fallback. Indexing by the size of
	 * releaseSch works because both lists receive one entry per duty.
	 */
	public static Date releaseActual(Pairing pairing) {

		Date result = ProblemUtility.ZERO_DATE_TIME;
		ReportReleaseTimeVisitor visitor = new ReportReleaseTimeVisitor();

		PairingVisitor.visitPairing(pairing, visitor);

		if(visitor.releaseAct.size() > 0) {
			result = visitor.releaseAct.get(visitor.releaseSch.size()-1);
		}

		return result;

	}

	public static Nonfly getNonfly(NonflySegment nonflySegment) {
		Nonfly result = null;
		if (nonflySegment != null) {
			result = nonflySegment.getNonfly();
		}
		return result;
	}

	public static OfflineTransportation getOfflineTransportation(OfflineTransportationSegment offlineTransportationSegment) {
		OfflineTransportation result = null;
		if (offlineTransportationSegment != null) {
			result = offlineTransportationSegment.getOfflineTransportation();
		}
		return result;
	}

	/**
	 * Stores each segment passed to it in firstSegment, whether flight, nonfly or offline
	 * transportation, and returns true from each segment visit. Duties are passed over with false.
	 * PairingVisitor decides how those return values affect the walk.
	 */
	private static class FirstSegmentVisitor implements PairingVisitListener {

		Segment firstSegment = null;

		public boolean visit(Duty duty) {
			//No-op.
			return false;
		}

		public boolean visit(FlightSegment flightSegment) {
			firstSegment = flightSegment;
			return true;
		}

		public boolean visit(NonflySegment nonflySegment) {
			firstSegment = nonflySegment;
			return true;
		}

		public boolean visit(OfflineTransportationSegment offlineTransportationSegment) {
			firstSegment = offlineTransportationSegment;
			return true;
		}

	}


	public static boolean safeEquals(Object left, Object right) {
		
		return NullSafe.equals(left, right);

	}

	/**
	 * Runs FirstSegmentVisitor, then reads the origin airport of the recorded segment through the
	 * accessor for that segment's type. Returns null when no segment was recorded or when its
	 * flight, nonfly or transport object is null. A present object with no airport or no code
	 * gives "???" from airportCode.
	 */
	public static String originationOfFirstSegment(Pairing pairing) {

		String result = null;
		FirstSegmentVisitor visitor = new FirstSegmentVisitor();

		PairingVisitor.visitPairing(pairing, visitor);

		if(visitor.firstSegment instanceof FlightSegment) {
			Flight flight = ProblemUtility.getFlight((FlightSegment)visitor.firstSegment);
			if (flight != null) {
			    result = ProblemUtility.airportCode(flight.getOrigAirport());	
			}
		}

		if(visitor.firstSegment instanceof NonflySegment) {
			Nonfly nonfly = ProblemUtility.getNonfly((NonflySegment)visitor.firstSegment);
			if (nonfly != null) {
				result = ProblemUtility.airportCode(nonfly.getOrigAirport());
			}
		}

		if(visitor.firstSegment instanceof OfflineTransportationSegment) {
			OfflineTransportation offlineTransportation = ProblemUtility.getOfflineTransportation((OfflineTransportationSegment)visitor.firstSegment);
			if (offlineTransportation != null) {
				result = ProblemUtility.airportCode(offlineTransportation.getOrigAirport());
			}
		}

		return result;

	}

	/**
	 * Collects four parallel lists with one entry per visited duty, in visit order, so index i in
	 * each list refers to the same duty; entries may be null. Only the duty visit is overridden,
	 * and it returns false.
	 */
	private static class ReportReleaseTimeVisitor extends DoNothingPairingVisitor {

		List<Date> reportAct = new ArrayList<Date>();
		List<Date> reportSch = new ArrayList<Date>();
		List<Date> releaseAct = new ArrayList<Date>();
		List<Date> releaseSch = new ArrayList<Date>();

		public boolean visit(Duty duty) {
			reportSch.add(duty.getReportDateTimeScheduled());
			reportAct.add(duty.getReportDateTimeActual());
			releaseSch.add(duty.getReleaseDateTimeScheduled());
			releaseAct.add(duty.getReleaseDateTimeActual());
			return false;
		}

	}


}
