/*
 * Matches a problem list item against a fleet by crew fleet name or ops fleet name.
 * getProblemFleets walks an else-if chain over the item's problem slots, so only the first
 * populated slot in that order is used. Problems tied to one flight resolve that flight's subfleet
 * through getSubfleetFromFlight and add its fleet. Open pairing problems, and discontinuity
 * problems without a choice, collect every distinct fleet flown on the pairing through
 * getAllFleetsForPairing. isMatch returns true on the first fleet whose names agree with the
 * moniker; an empty fleet list is logged as an error and never matches.
 */
package com.garrinix.recovery.spi.problem.filter;

import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.Aircraft;
import com.calebtech.recovery.model.CrewLegalityProblem;
import com.calebtech.recovery.model.CrewProfileRequirementProblem;
import com.calebtech.recovery.model.Duties;
import com.calebtech.recovery.model.Fleet;
import com.calebtech.recovery.model.FleetMoniker;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightActivityProblem;
import com.calebtech.recovery.model.OpenPairingProblem;
import com.calebtech.recovery.model.OvercoveredFlightProblem;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingDiscontinuityProblem;
import com.calebtech.recovery.model.PairingMisconnectProblem;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.ProfileRequirementProblem;
import com.calebtech.recovery.model.SegmentsItem;
import com.calebtech.recovery.model.Subfleet;
import com.calebtech.recovery.model.TrainingProblem;
import com.calebtech.recovery.model.UncoveredFlightProblem;
import com.garrinix.recovery.spi.api.ProblemUtility;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filter problems by fleet.
 */
public class FleetFilter extends ProblemFilter
{
    /**
     * May be null, in which case isMatch returns false.
     */
    private FleetMoniker fleetMoniker;
    private static final Log LOG = Log.getLog(FleetFilter.class);

    public FleetFilter(FleetMoniker fleetMoniker)
    {
        this.fleetMoniker = fleetMoniker;
    }

    @Override
    public boolean isMatch(ProblemListItem problemListItem)
    {
        List<Fleet> fleets = getProblemFleets(problemListItem);
        if (fleetMoniker != null)
        {
            for (Fleet fleet : fleets)
            {
                if (fleet != null)
                {
                    // Agreement on either single non-null name is enough: a moniker with crew name
                    // "A" and ops name "B" matches a fleet with crew "A" and ops "C" through the
                    // crew-name branch. The first branch, where both names agree, is one case of
                    // that.
                    if (fleetMoniker.getCrewFleetName() != null && fleetMoniker.getOpsFleetName() != null &&
                            fleet.getCrewFleetName() != null && fleet.getCrewFleetName().equals(fleetMoniker.getCrewFleetName()) &&
                            fleet.getOpsFleetName() != null && fleet.getOpsFleetName().equals(fleetMoniker.getOpsFleetName()))
                    {
                        return true;
                    }
                    else if (fleetMoniker.getCrewFleetName() != null && fleet.getCrewFleetName() != null &&
                            fleet.getCrewFleetName().equals(fleetMoniker.getCrewFleetName()))
                    {
                        return true;
                    }
                    else if (fleetMoniker.getOpsFleetName() != null && fleet.getOpsFleetName() != null &&
                            fleet.getOpsFleetName().equals(fleetMoniker.getOpsFleetName()))
                    {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }

    /**
     * The item must be non-null, since its getters are called directly. The result may contain
     * null entries when a subfleet has no fleet; isMatch skips them.
     */
    public static List<Fleet> getProblemFleets(ProblemListItem problemListItem)
    {
        List<Fleet> fleets = new ArrayList<Fleet>();

        if (problemListItem.getProfileRequirementProblem() != null)
        {
            // Extract fleet from flight ref
            ProfileRequirementProblem o = problemListItem.getProfileRequirementProblem();
            if (o.getFlightRef() != null)
            {
                Subfleet subfleet = getSubfleetFromFlight((Flight) o.getFlightRef().getFlight());
                if (subfleet != null)
                {
                    fleets.add((Fleet) subfleet.getFleet());
                }
            }
        }

        else if (problemListItem.getCrewLegalityProblem() != null)
        {
            // Extract fleet from field.
            addCrewLegalityFleet(fleets, problemListItem.getCrewLegalityProblem());
        }

        else if (problemListItem.getCrewLegalityWarning() != null)
        {
            // Extract fleet from field.
            addCrewLegalityFleet(fleets, problemListItem.getCrewLegalityWarning());
        }

        else if (problemListItem.getCrewProfileRequirementProblem() != null)
        {
            // Extract fleet from flight ref

            CrewProfileRequirementProblem o = problemListItem.getCrewProfileRequirementProblem();

            if (o.getFlightRef() != null)
            {
                Subfleet subfleet = getSubfleetFromFlight((Flight) o.getFlightRef().getFlight());
                if (subfleet != null)
                {
                    fleets.add((Fleet) subfleet.getFleet());
                }
            }
        }

        else if (problemListItem.getFlightActivityWarning() != null)
        {
            // Extract fleet from flight ref

            FlightActivityProblem o = problemListItem.getFlightActivityWarning();
            if (o.getFlightRef() != null)
            {
                Subfleet subfleet = getSubfleetFromFlight((Flight) o.getFlightRef().getFlight());
                if (subfleet != null)
                {
                    fleets.add((Fleet) subfleet.getFleet());
                }
            }
        }

        else if (problemListItem.getOpenPairingProblem() != null)
        {
            // Locate all fleets involved in pairing

            OpenPairingProblem o = problemListItem.getOpenPairingProblem();
            // Without a pairing ref nothing is added; a null pairing inside the ref yields an
            // empty list from getAllFleetsForPairing.
            if (o.getPairingRef() != null)
                fleets.addAll(getAllFleetsForPairing(o.getPairingRef().getPairing()));
        }

        else if (problemListItem.getOvercoveredFlightProblem() != null)
        {
            // Extract fleet from flight ref

            OvercoveredFlightProblem o = problemListItem.getOvercoveredFlightProblem();
            if (o.getFlightRef() != null)
            {
                Subfleet subfleet = getSubfleetFromFlight((Flight) o.getFlightRef().getFlight());
                if (subfleet != null)
                {
                    fleets.add((Fleet) subfleet.getFleet());
                }
            }
        }

        else if (problemListItem.getPairingDiscontinuityProblem() != null)
        {
            // Locate fleet based on choice or locate all fleets involved in
            // pairing.

            PairingDiscontinuityProblem o = problemListItem.getPairingDiscontinuityProblem();

            // When a choice is present but has no flight ref, nothing is added and the pairing ref
            // is not used as a fallback.
            if (o.getPairingDiscontinuityProblemChoice() != null)
            {
                if (o.getPairingDiscontinuityProblemChoice().getFlightRef() != null)
                {
                    Subfleet subfleet = getSubfleetFromFlight((Flight) o.getPairingDiscontinuityProblemChoice().getFlightRef()
                            .getFlight());
                    if (subfleet != null)
                    {
                        fleets.add((Fleet) subfleet.getFleet());
                    }
                }
            }
            else if (o.getPairingRef() != null)
            {
                fleets.addAll(getAllFleetsForPairing(o.getPairingRef().getPairing()));
            }
        }

        else if (problemListItem.getPairingMisconnectProblem() != null)
        {
            // Extract fleet from flight ref based on choice.

            PairingMisconnectProblem o = problemListItem.getPairingMisconnectProblem();
            // Misconnect problems look only at the choice's flight ref; there is no pairing-wide
            // fallback here.
            if (o.getPairingMisconnectProblemChoice() != null
                    && o.getPairingMisconnectProblemChoice().getFlightRef() != null)
            {
                Subfleet subfleet = getSubfleetFromFlight((Flight) o.getPairingMisconnectProblemChoice().getFlightRef()
                        .getFlight());
                if (subfleet != null)
                {
                    fleets.add((Fleet) subfleet.getFleet());
                }
            }
        }

        else if (problemListItem.getUncoveredFlightProblem() != null)
        {
            // Extract fleet from flight ref

            UncoveredFlightProblem o = problemListItem.getUncoveredFlightProblem();

            if (o.getFlightRef() != null)
            {
                Subfleet subfleet = getSubfleetFromFlight((Flight) o.getFlightRef().getFlight());
                if (subfleet != null)
                {
                    fleets.add((Fleet) subfleet.getFleet());
                }
            }
        }

        else if (problemListItem.getTrainingProblem() != null)
        {
            // Extract fleet from flight ref

            TrainingProblem o = problemListItem.getTrainingProblem();
            if (o.getFlightRef() != null)
            {
                Subfleet subfleet = getSubfleetFromFlight((Flight) o.getFlightRef().getFlight());
                if (subfleet != null)
                {
                    fleets.add((Fleet) subfleet.getFleet());
                }
            }
        }

        // The empty list is still returned, so isMatch gives false for such items.
        if (fleets.size() == 0)
        {
            LOG.error("Unable to get fleet from " + ProblemUtility.extractProblemID(problemListItem));
        }

        return fleets;
    }

    /**
     * Shared by crew legality problems and warnings; only the choice's flight ref contributes, and
     * a missing choice or flight ref adds nothing.
     */
    private static void addCrewLegalityFleet(List<Fleet> fleets, CrewLegalityProblem o)
    {
        if (o.getCrewLegalityProblemChoice() != null)
        {
            if (o.getCrewLegalityProblemChoice().getFlightRef() != null)
            {
                Subfleet subfleet = getSubfleetFromFlight((Flight) o.getCrewLegalityProblemChoice().getFlightRef().getFlight());
                if (subfleet != null)
                {
                    fleets.add((Fleet) subfleet.getFleet());
                }
            }
        }
    }

    /**
     * The aircraft's subfleet is preferred over the flight's own. A flight whose aircraft has
     * subfleet S1 and whose own subfleet is S2 gives S1; with no aircraft, or an aircraft without
     * a subfleet, S2 is returned, which may be null.
     */
    public static Subfleet getSubfleetFromFlight(Flight o)
    {
        if (o == null)
            return null;

        if (o.getAircraft() != null)
        {
            Aircraft aircraft = (Aircraft) o.getAircraft();
            if (aircraft.getSubfleet() != null)
            {
                return (Subfleet) aircraft.getSubfleet();
            }
        }

        return (Subfleet) o.getSubfleet();
    }

    /**
     * Fleets are deduplicated by crew fleet name, and the first fleet seen for a name is kept. Two
     * fleets sharing a crew name but differing in ops name therefore collapse to one. The list
     * order follows the HashMap, not flight order. The pairing's duties are read without a null
     * check.
     */
    public static List<Fleet> getAllFleetsForPairing(Pairing pairing)
    {
        Map<String, Fleet> allFleets = new HashMap<String, Fleet>();

        if (pairing != null)
        {
            Duties duties = pairing.getDuties();
            int total = duties.getDutyCount();

            for (int i = 0; i < total; ++i)
            {
                // Only flight segments contribute; other segment kinds in a duty are skipped.
                Enumeration<SegmentsItem> segments = duties.getDuty(i).getSegments().enumerateSegmentsItem();

                while (segments.hasMoreElements())
                {
                    SegmentsItem segmentItem = segments.nextElement();
                    if (segmentItem.getFlightSegment() != null)
                    {
                        Subfleet subfleet = getSubfleetFromFlight(segmentItem.getFlightSegment().getFlight());
                        if (subfleet != null)
                        {
                            Fleet fleet = (Fleet) subfleet.getFleet();
                            // Fleets that are null are skipped.
                            if (fleet != null && allFleets.get(fleet.getCrewFleetName()) == null)
                            {
                                allFleets.put(fleet.getCrewFleetName(), fleet);
                            }
                        }
                    }
                }
            }
        }

        // A fresh list is returned, so callers may add to it without touching the map.
        return new ArrayList<Fleet>(allFleets.values());
    }
}
