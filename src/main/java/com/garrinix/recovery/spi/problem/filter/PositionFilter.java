/*
 * Matches a problem list item against a crew position by position code. Unlike the fleet lookup,
 * getProblemPositions checks every problem slot independently, so an item with several populated
 * slots pools positions from all of them, duplicates included. Positions come from position refs,
 * position count lists, the assignments on a referenced pairing, or, for flight activity warnings,
 * the full list from the reference data service. isMatch returns true when any collected
 * position's code equals the moniker's code. An empty list is logged as an error and never
 * matches.
 */
package com.garrinix.recovery.spi.problem.filter;

import com.calebtech.recovery.appsvc.data.ReferenceDataFactory;
import com.calebtech.recovery.appsvc.proxy.AppSvcProxyException;
import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.Assignment;
import com.calebtech.recovery.model.AssignmentList;
import com.calebtech.recovery.model.CrewLegalityProblem;
import com.calebtech.recovery.model.OpenPairingProblem;
import com.calebtech.recovery.model.OvercoveredFlightProblem;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingDiscontinuityProblem;
import com.calebtech.recovery.model.PairingMisconnectProblem;
import com.calebtech.recovery.model.PairingRef;
import com.calebtech.recovery.model.Position;
import com.calebtech.recovery.model.PositionCount;
import com.calebtech.recovery.model.PositionMoniker;
import com.calebtech.recovery.model.PositionRef;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.ProblemPositionCount;
import com.calebtech.recovery.model.ProblemPositionCountList;
import com.calebtech.recovery.model.ProfileRequirement;
import com.calebtech.recovery.model.TrainingProblem;
import com.calebtech.recovery.model.UncoveredFlightProblem;
import com.calebtech.recovery.model.types.PositionTypeEnumeration;
import com.garrinix.recovery.spi.api.ProblemUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filter problems by position.
 */
public class PositionFilter extends ProblemFilter
{
    /**
     * A null moniker or a null moniker code makes isMatch false for every item.
     */
    private PositionMoniker positionMoniker;
    private static final Log LOG = Log.getLog(PositionFilter.class);

    public PositionFilter(PositionMoniker positionMoniker)
    {
        this.positionMoniker = positionMoniker;
    }

    @Override
    public boolean isMatch(ProblemListItem problemListItem)
    {
        List<Position> positions = getProblemPositions(problemListItem);
        if (positionMoniker != null && positionMoniker.getCode() != null)
        {
            for (Position position : positions)
            {
                if (position != null && position.getCode() != null && 
                        position.getCode().equals(positionMoniker.getCode()))
                    return true;
            }
        }
        
        return false;
    }

    /**
     * The item must be non-null. All slots append to the same list, which also affects the crew
     * legality fallback further down.
     */
    static List<Position> getProblemPositions(ProblemListItem problemListItem)
    {
        List<Position> positions = new ArrayList<Position>();

        if (problemListItem.getProfileRequirementProblem() != null)
        {
            // Extract position from position ref object array

            ProfileRequirement profileRequirement = problemListItem.getProfileRequirementProblem()
                    .getProfileRequirement();

            // The position ref array is iterated without its own null check once the positions
            // container exists.
            if (profileRequirement != null && profileRequirement.getPositions() != null)
            {
                PositionRef[] posRefs = profileRequirement.getPositions().getPositionRef();
                for (PositionRef posRef : posRefs)
                    addPosition(posRef, positions);
            }
        }

        if (problemListItem.getCrewProfileRequirementProblem() != null)
        {
            // Locate all crew positions on a pairing.

            addAllPairingPositions(problemListItem.getCrewProfileRequirementProblem().getPairingRef(), positions);
        }

        if (problemListItem.getCrewLegalityProblem() != null)
        {
            // Extract position from field.

            addCrewLegalityPosition(problemListItem.getCrewLegalityProblem(), positions);
        }

        if (problemListItem.getCrewLegalityWarning() != null)
        {
            // Extract position from field.

            addCrewLegalityPosition(problemListItem.getCrewLegalityWarning(), positions);
        }

        // Every position known to reference data is added, so any code that exists there matches
        // such an item.
        if (problemListItem.getFlightActivityWarning() != null)
        {
            // Add all positions.
            addAllPositions(problemListItem, positions);
        }

        if (problemListItem.getOpenPairingProblem() != null)
        {
            // Extract position from position count object array

            OpenPairingProblem o = problemListItem.getOpenPairingProblem();
            addPositions(o.getPositionCounts(), positions);
        }

        if (problemListItem.getOvercoveredFlightProblem() != null)
        {
            // Extract position from position count object array

            OvercoveredFlightProblem o = problemListItem.getOvercoveredFlightProblem();
            addPositions(o.getPositionCounts(), positions);
        }

        if (problemListItem.getPairingDiscontinuityProblem() != null)
        {
            // Locate all crew positions on pairing

            PairingDiscontinuityProblem o = problemListItem.getPairingDiscontinuityProblem();
            addAllPairingPositions(o.getPairingRef(), positions);
        }

        if (problemListItem.getPairingMisconnectProblem() != null)
        {
            // Locate all crew positions on pairing.

            PairingMisconnectProblem o = problemListItem.getPairingMisconnectProblem();
            addAllPairingPositions(o.getPairingRef(), positions);
        }

        if (problemListItem.getUncoveredFlightProblem() != null)
        {
            // Extract position from position count object array

            UncoveredFlightProblem o = problemListItem.getUncoveredFlightProblem();
            addPositions(o.getPositionCounts(), positions);
        }

        if (problemListItem.getTrainingProblem() != null)
        {
            // Locate all crew positions on pairing.

            TrainingProblem o = problemListItem.getTrainingProblem();
            addAllPairingPositions(o.getPairingRef(), positions);
        }
        
        // The empty list is still returned, so isMatch gives false.
        if (positions.size() == 0)
        {
            LOG.error("Unable to get position for " + ProblemUtility.extractProblemID(problemListItem));
        }

        return positions;
    }

    /**
     * The count list is expected to be non-null. Each count's position is added even if null, and
     * isMatch skips null entries.
     */
    public static void addPositions(ProblemPositionCountList problemPositionCounts, List<Position> positions)
    {
        ProblemPositionCount[] counts = problemPositionCounts.getPositionCount();
        for (ProblemPositionCount problemPositionCount : counts)
            positions.add((Position) problemPositionCount.getPosition());
    }

    /**
     * Resolves the ref to its pairing and delegates; a null ref adds nothing.
     */
    public static void addAllPairingPositions(PairingRef pairingRef, List<Position> positions)
    {
        if (pairingRef != null)
            addAllPairingPositions((Pairing) pairingRef.getPairing(), positions);
    }

    /**
     * One position is added per distinct assigned position, however many crew hold it. Pilots come
     * first, then first officers, each group sorted by position ID.
     */
    public static void addAllPairingPositions(Pairing pairing, List<Position> positions)
    {
        if (pairing == null)
            return;

        List<PositionCount> counts = getRequiredPositionCount(pairing.getAssignments());

        for (PositionCount count : counts)
        {
            positions.add((Position) count.getPosition());
        }
    }

    public static void addAllPositions(ProblemListItem problemListItem, List<Position> positions)
    {
        // On a service failure the list is left unchanged. The log message reads the ID from the
        // flight activity warning, so this method suits only that caller.
        try
        {
            // Get all positions from reference data service.
            Position[] positionArray = ReferenceDataFactory.getInstance().getAllPositions();

            for (Position pos : positionArray)
            {
                positions.add(pos);
            }
        }
        catch (AppSvcProxyException e)
        {
            LOG.error("Error getting positions from Reference for " + 
                    problemListItem.getFlightActivityWarning().getProblemID() + ": " + e.getMessage());
        }
    }

    /**
     * The pairing fallback runs only if the shared list is still empty. If an earlier slot, such
     * as a crew profile requirement problem, already added positions, a legality problem without a
     * position ref adds nothing.
     */
    private static void addCrewLegalityPosition(CrewLegalityProblem o, List<Position> positions)
    {
        addPosition(o.getPositionRef(), positions);

        // Haven't got any positions so try using pairing position ref.
        if (positions.size() == 0)
            addAllPairingPositions(o.getPairingRef(), positions);
    }

    /**
     * A null ref or a ref without a position adds nothing.
     */
    public static void addPosition(PositionRef posRef, List<Position> positions)
    {
        if (posRef != null && posRef.getPosition() != null)
            positions.add((Position) posRef.getPosition());
    }

    /**
     * Assignments are counted per position ID. For assignments P1, P1 and F1 the result is [P1
     * with count 2, F1 with count 1]. Positions whose type is neither P nor F are dropped. A null
     * assignment list gives an empty result.
     */
    private static List<PositionCount> getRequiredPositionCount(AssignmentList assignmentList)
    {
        List<PositionCount> resultsPilot = new ArrayList<>();
        List<PositionCount> resultsFO = new ArrayList<>();

        if (assignmentList != null)
        {
            Map<String, PositionCount> posMap = new HashMap<>();

            for (Assignment assignment : assignmentList.getAssignment())
            {
                Position pos = (Position) assignment.getPosition();
                if (pos != null)
                {
                    // The first Position object seen for an ID is the one kept in the count.
                    PositionCount pCount = posMap.get(pos.getPositionID());
                    if (pCount == null)
                    {
                        pCount = new PositionCount();
                        pCount.setCount(0);
                        pCount.setPosition(pos);
                        pCount.setPositionID(pos.getPositionID());
                        posMap.put(pos.getPositionID(), pCount);
                    }

                    int count = pCount.getCount();
                    pCount.setCount(++count);
                }
            }

            // Sort by positionID
            List<String> posIds = new ArrayList<>(posMap.keySet());
            // The sort is by string order, so an ID of "10" comes before "9".
            Collections.sort(posIds);

            for (String posId : posIds)
            {
                PositionCount pCount = posMap.get(posId);
                // Add all Capts to the front of any FOs
                if (((Position) pCount.getPosition()).getType().toString().equals(PositionTypeEnumeration.P.toString()))
                    resultsPilot.add(pCount);
            }
            // This second pass over the same sorted IDs collects first officers, so they follow
            // the pilots collected in the first pass.
            for (String posId : posIds)
            {
                PositionCount pCount = posMap.get(posId);
                if (((Position) pCount.getPosition()).getType().toString().equals(PositionTypeEnumeration.F.toString()))
                    resultsFO.add(pCount);
            }
        }

        // Appends first officers after pilots to produce the final pilots-then-FOs order.
        resultsPilot.addAll(resultsFO);
        return resultsPilot;
    }
}
