/*
 * Tests FleetFilter, which matches an item against the crew and ops fleet names of a fleet
 * moniker. The names come from the subfleet of the flight the problem refers to, from every flight
 * of its pairing, or from the chosen flight alone. A null name in the moniker is not compared, but
 * a moniker with both names null matches nothing. An aircraft's subfleet takes precedence over the
 * flight's own.
 */
package com.garrinix.recovery.spi.problem.filter;

import static com.garrinix.recovery.spi.ModelFixtures.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.calebtech.recovery.model.AbstractCrewProblem;
import com.calebtech.recovery.model.Aircraft;
import com.calebtech.recovery.model.CrewLegalityProblem;
import com.calebtech.recovery.model.CrewLegalityProblemChoice;
import com.calebtech.recovery.model.CrewLegalityWarning;
import com.calebtech.recovery.model.CrewProfileRequirementProblem;
import com.calebtech.recovery.model.FleetMoniker;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightActivityProblem;
import com.calebtech.recovery.model.OpenPairingProblem;
import com.calebtech.recovery.model.OvercoveredFlightProblem;
import com.calebtech.recovery.model.PairingDiscontinuityProblem;
import com.calebtech.recovery.model.PairingDiscontinuityProblemChoice;
import com.calebtech.recovery.model.PairingMisconnectProblem;
import com.calebtech.recovery.model.PairingRef;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.ProfileRequirementProblem;
import com.calebtech.recovery.model.TrainingProblem;
import com.calebtech.recovery.model.UncoveredFlightProblem;

class FleetFilterTest {

	/**
	 * withFleet gives each flight a subfleet with a crew fleet name and an ops fleet name: UA22 is
	 * 737/B737 and UA56 is 320/A320.
	 */
	private final Flight f22 = withFleet(flight("22", "EWR", "IAD", 0, 60), "737", "B737");
	private final Flight f56 = withFleet(flight("56", "IAD", "ORD", 120, 240), "320", "A320");
	private final PairingRef pairing = ref(pairing("EWR", "ORD", duty(-60, 100, seg(f22)), duty(110, 300, seg(f56))));

	private static boolean matches(ProblemListItem item, String crewFleet, String opsFleet) {
		FleetMoniker m = new FleetMoniker();
		m.setCrewFleetName(crewFleet);
		m.setOpsFleetName(opsFleet);
		return new FleetFilter(m).isMatch(item);
	}

	@Test
	void fleetOfTheFlightBySubfleet() {
		// Legality problems receive the flight through this choice, and the other types through
		// setFlightRef, so every type in the loop points at UA22.
		CrewLegalityProblemChoice choice = with(new CrewLegalityProblemChoice(), "setFlightRef", ref(f22));
		for (AbstractCrewProblem p : Arrays.asList(new ProfileRequirementProblem(), new CrewProfileRequirementProblem(),
				new FlightActivityProblem(), new OvercoveredFlightProblem(), new UncoveredFlightProblem(),
				new TrainingProblem(), new CrewLegalityProblem(), new CrewLegalityWarning())) {
			if (p instanceof CrewLegalityProblem)
				((CrewLegalityProblem) p).setCrewLegalityProblemChoice(choice);
			else
				with(p, "setFlightRef", ref(f22));
			ProblemListItem item = item(p, p.getClass().getSimpleName());
			// Either name alone or both together match, while the other flight's names, or no
			// names at all, do not.
			assertTrue(matches(item, "737", null) && matches(item, null, "B737") && matches(item, "737", "B737"), p.getProblemID());
			assertFalse(matches(item, "320", "A320") || matches(item, null, null), p.getProblemID());
		}
		// the aircraft's subfleet comes before the flight's
		Aircraft aircraft = new Aircraft();
		// Giving UA22 an aircraft with subfleet 757 changes the match from 737 to 757.
		aircraft.setSubfleet(withFleet(new Flight(), "757", "B757").getSubfleet());
		f22.setAircraft(aircraft);
		ProblemListItem item = item(with(new UncoveredFlightProblem(), "setFlightRef", ref(f22)), "U");
		assertTrue(matches(item, "757", null));
		assertFalse(matches(item, "737", null));
	}

	@Test
	void pairingProblemsUseEveryFleetOfThePairingOrTheChoiceFlight() {
		ProblemListItem open = item(with(new OpenPairingProblem(), "setPairingRef", pairing), "OP");
		// An open pairing matches the fleet of any of its flights: 737 from the first duty and
		// A320 from the second, but not 757.
		assertTrue(matches(open, "737", null) && matches(open, null, "A320"));
		assertFalse(matches(open, "757", null));

		PairingDiscontinuityProblem disc = with(new PairingDiscontinuityProblem(), "setPairingRef", pairing);
		ProblemListItem item = item(disc, "PD");
		// Without a choice a discontinuity uses every fleet of the pairing. An empty choice
		// matches none of them, and choosing UA22 narrows the match to 737.
		assertTrue(matches(item, "320", null));
		disc.setPairingDiscontinuityProblemChoice(new PairingDiscontinuityProblemChoice());
		assertFalse(matches(item, "320", null));
		disc.getPairingDiscontinuityProblemChoice().setFlightRef(ref(f22));
		assertTrue(matches(item, "737", null));
		assertFalse(matches(item, "320", null));

		// A misconnect with no choice does not match 737, unlike the open pairing above.
		assertFalse(matches(item(with(new PairingMisconnectProblem(), "setPairingRef", pairing), "PM"), "737", null));
	}
}
