/*
 * Matches a problem list item against one crew base by comparing base codes. isMatch asks
 * getProblemBase for the item's base, and getProblemBase checks the item's problem slots in a
 * fixed order, using the first slot that yields an answer. Most problem kinds take the base from
 * their referenced pairing. A crew legality warning about a non-flying activity instead builds a
 * base from that activity's airport code. When no base can be found the item never matches, and
 * its problem ID is logged at debug level.
 */
package com.garrinix.recovery.spi.problem.filter;

import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.Airport;
import com.calebtech.recovery.model.CrewBase;
import com.calebtech.recovery.model.CrewBaseMoniker;
import com.calebtech.recovery.model.CrewLegalityProblem;
import com.calebtech.recovery.model.CrewProfileRequirementProblem;
import com.calebtech.recovery.model.OpenPairingProblem;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingDiscontinuityProblem;
import com.calebtech.recovery.model.PairingMisconnectProblem;
import com.calebtech.recovery.model.PairingRef;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.TrainingProblem;
import com.garrinix.recovery.spi.api.ProblemUtility;

/**
 * Filter problems by crew base.
 */
public class CrewBaseFilter extends ProblemFilter
{
    private static Log LOG = Log.getLog(CrewBaseFilter.class);
    /**
     * May be null, in which case isMatch returns false for every item.
     */
    private CrewBaseMoniker crewBaseMoniker = null;

    public CrewBaseFilter(CrewBaseMoniker crewBaseMoniker)
    {
        this.crewBaseMoniker = crewBaseMoniker;
    }

    @Override
    public boolean isMatch(ProblemListItem problemListItem)
    {
        // Both codes must be non-null and equal as strings: a moniker code "X" matches a base
        // whose code is "X", while a null base or a null code on either side gives false.
        CrewBase crewBase = getProblemBase(problemListItem);
        if (crewBase != null && crewBase.getCode() != null && crewBaseMoniker != null
                && crewBaseMoniker.getCode() != null && crewBaseMoniker.getCode().equals(crewBase.getCode()))
        {
            return true;
        }
        return false;
    }

    /**
     * Slot order decides which problem wins when an item has several populated. A crew legality
     * problem without a choice does not return here; the lookup falls through to the later slots
     * instead.
     */
    protected static CrewBase getProblemBase(ProblemListItem problemListItem)
    {
        if (problemListItem == null)
        {
            return null;
        }

        if (problemListItem.getCrewLegalityProblem() != null)
        {
            CrewLegalityProblem crewLegalityProblem = problemListItem.getCrewLegalityProblem();
            if (crewLegalityProblem.getCrewLegalityProblemChoice() != null)
            {
                return getBaseFromPairingRef(crewLegalityProblem.getPairingRef());
            }
        }

        if (problemListItem.getCrewLegalityWarning() != null)
        {
            CrewLegalityProblem crewLegalityProblem = problemListItem.getCrewLegalityWarning();
            // Within a warning, a non-flying activity is checked before the choice, and the
            // pairing ref is then never consulted.
            if (crewLegalityProblem.getNonflyActivity() != null)
            {
                Airport airport = (Airport) crewLegalityProblem.getNonflyActivity().getAirport();
                if (airport != null)
                {
                    // The new base carries only the airport code, which is all isMatch compares.
                    CrewBase crewBase = new CrewBase();
                    crewBase.setCode(airport.getCode());
                    return crewBase;
                }
                // No airport means no base, even if the warning also references a pairing.
                return null;
            }
            else if (crewLegalityProblem.getCrewLegalityProblemChoice() != null)
            {
                return getBaseFromPairingRef(crewLegalityProblem.getPairingRef());
            }
        }

        if (problemListItem.getOpenPairingProblem() != null)
        {
            OpenPairingProblem openPairingProblem = problemListItem.getOpenPairingProblem();
            return getBaseFromPairingRef(openPairingProblem.getPairingRef());
        }

        if (problemListItem.getPairingDiscontinuityProblem() != null)
        {
            PairingDiscontinuityProblem pairingDiscontinuityProblem = problemListItem.getPairingDiscontinuityProblem();
            return getBaseFromPairingRef(pairingDiscontinuityProblem.getPairingRef());
        }

        if (problemListItem.getPairingMisconnectProblem() != null)
        {
            PairingMisconnectProblem pairingMisconnectProblem = problemListItem.getPairingMisconnectProblem();
            return getBaseFromPairingRef(pairingMisconnectProblem.getPairingRef());
        }

        if (problemListItem.getCrewProfileRequirementProblem() != null)
        {
            CrewProfileRequirementProblem crewProfileRequirementProblem = problemListItem.getCrewProfileRequirementProblem();
            return getBaseFromPairingRef(crewProfileRequirementProblem.getPairingRef());
        }

        if (problemListItem.getTrainingProblem() != null)
        {
            TrainingProblem trainingProblem = problemListItem.getTrainingProblem();
            return getBaseFromPairingRef(trainingProblem.getPairingRef());
        }

        // Reached when no listed slot applies, for example an item holding only an uncovered
        // flight problem.
        LOG.debug("Unable to get crewbase from " + ProblemUtility.extractProblemID(problemListItem));

        return null;
    }

    /**
     * Returns null when the ref, its pairing or the pairing's base is missing; the base is cast to
     * CrewBase.
     */
    private static CrewBase getBaseFromPairingRef(PairingRef pairingRef)
    {
        if (pairingRef != null)
        {
            Pairing pairing = pairingRef.getPairing();
            if (pairing != null && pairing.getBase() != null)
            {
                return (CrewBase) pairing.getBase();
            }
        }
        return null;
    }
}
