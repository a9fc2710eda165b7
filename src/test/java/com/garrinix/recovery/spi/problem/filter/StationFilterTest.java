/*
 * Checks which airport a StationFilter matches for each kind of problem list item. assertStation
 * builds one filter per candidate code and requires that exactly the expected code matches. Flight
 * problems are expected to match the flight's origin, and pairing problems a flight destination or
 * a pairing airport. In a warning, a nonfly activity's airport replaces the flight's airport.
 * Items are reused after their problem is changed, so the filter must read the problem when it
 * matches, not when the item is built.
 */
package com.garrinix.recovery.spi.problem.filter;

import static com.garrinix.recovery.spi.ModelFixtures.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.calebtech.recovery.model.AbstractCrewProblem;
import com.calebtech.recovery.model.AirportMoniker;
import com.calebtech.recovery.model.CrewLegalityProblem;
import com.calebtech.recovery.model.CrewLegalityProblemChoice;
import com.calebtech.recovery.model.CrewLegalityWarning;
import com.calebtech.recovery.model.CrewProfileRequirementProblem;
import com.calebtech.recovery.model.DelayWarning;
import com.calebtech.recovery.model.FlightActivityProblem;
import com.calebtech.recovery.model.FlightRef;
import com.calebtech.recovery.model.NonflyActivity;
import com.calebtech.recovery.model.OpenPairingProblem;
import com.calebtech.recovery.model.OvercoveredFlightProblem;
import com.calebtech.recovery.model.PairingDiscontinuityProblem;
import com.calebtech.recovery.model.PairingDiscontinuityProblemChoice;
import com.calebtech.recovery.model.PairingMisconnectProblem;
import com.calebtech.recovery.model.PairingMisconnectProblemChoice;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.ProfileRequirementProblem;
import com.calebtech.recovery.model.TrainingProblem;
import com.calebtech.recovery.model.UncoveredFlightProblem;
import com.garrinix.recovery.spi.api.ProblemUtility;

class StationFilterTest {

	/**
	 * Origin EWR and destination IAD differ, so which code matches shows whether a filter read the
	 * origin or the destination.
	 */
	private final FlightRef ewrIad = ref(flight("22", "EWR", "IAD", 0, 60));

	private static void assertStation(String code, ProblemListItem item) {
		for (String other : new String[] { "EWR", "IAD", "SFO", "DCA" }) {
			AirportMoniker m = new AirportMoniker();
			m.setCode(other);
			// The match result must equal "this is the expected code" for each of the four codes.
			// With an expected code of null, no code is equal, so every filter must reject. The
			// message names the problem ID and the station tried.
			assertTrue(new StationFilter(m).isMatch(item) == other.equals(code), ProblemUtility.extractProblemID(item) + " " + other);
		}
	}

	@Test
	void originOfTheFlight() {
		for (AbstractCrewProblem p : Arrays.asList(new ProfileRequirementProblem(), new CrewProfileRequirementProblem(),
				new FlightActivityProblem(), new OvercoveredFlightProblem(), new UncoveredFlightProblem(),
				new TrainingProblem()))
			assertStation("EWR", item(with(p, "setFlightRef", ewrIad), p.getClass().getSimpleName()));
		// A legality problem keeps its flight inside its choice object, not directly on the
		// problem.
		CrewLegalityProblem legality = new CrewLegalityProblem();
		legality.setCrewLegalityProblemChoice(with(new CrewLegalityProblemChoice(), "setFlightRef", ewrIad));
		assertStation("EWR", item(legality, "L"));
		CrewLegalityWarning warning = new CrewLegalityWarning();
		// The warning gets the same choice object, so it starts out with the same flight and
		// origin.
		warning.setCrewLegalityProblemChoice(legality.getCrewLegalityProblemChoice());
		ProblemListItem item = item(warning, "W");
		assertStation("EWR", item);
		// Adding an activity at DCA to the already built item moves the match from EWR to DCA.
		warning.setNonflyActivity(with(new NonflyActivity(), "setAirport", airport("DCA")));
		assertStation("DCA", item);
		// A delay warning carries neither a flight nor an airport, so it must match none of the
		// four codes.
		assertStation(null, item(new DelayWarning(), "D"));
		// A filter built without a moniker matches nothing, not even the item that matched DCA
		// just above.
		assertFalse(new StationFilter(null).isMatch(item));
	}

	@Test
	void pairingProblemsUseDestinationOrPairingAirports() {
		// With no choice set, the discontinuity matches SFO, the second airport given to the
		// pairing fixture.
		PairingDiscontinuityProblem disc = with(new PairingDiscontinuityProblem(), "setPairingRef", ref(pairing("DCA", "SFO")));
		ProblemListItem item = item(disc, "PD");
		assertStation("SFO", item);
		// Once the choice holds a flight, the flight's destination IAD wins over the pairing's
		// airport.
		disc.setPairingDiscontinuityProblemChoice(with(new PairingDiscontinuityProblemChoice(), "setFlightRef", ewrIad));
		assertStation("IAD", item);

		PairingMisconnectProblem mis = new PairingMisconnectProblem();
		mis.setPairingMisconnectProblemChoice(with(new PairingMisconnectProblemChoice(), "setFlightRef", ewrIad));
		assertStation("IAD", item(mis, "PM"));
		// the code is the end of the pairing's origin airport ID ("APDCA")
		assertStation("DCA", item(with(new OpenPairingProblem(), "setPairingRef", ref(pairing("DCA", "SFO"))), "OP"));
	}
}
