/*
 * Tests CrewBaseFilter, which matches an item when the crew base of the problem's pairing has the
 * filter's code. For a legality warning that has a nonfly activity, the activity's airport is
 * checked instead. Problems without a pairing, pairings without a base, and a filter code of null
 * never match.
 */
package com.garrinix.recovery.spi.problem.filter;

import static com.garrinix.recovery.spi.ModelFixtures.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.calebtech.recovery.model.AbstractCrewProblem;
import com.calebtech.recovery.model.CrewBaseMoniker;
import com.calebtech.recovery.model.CrewLegalityProblem;
import com.calebtech.recovery.model.CrewLegalityProblemChoice;
import com.calebtech.recovery.model.CrewLegalityWarning;
import com.calebtech.recovery.model.CrewProfileRequirementProblem;
import com.calebtech.recovery.model.NonflyActivity;
import com.calebtech.recovery.model.OpenPairingProblem;
import com.calebtech.recovery.model.PairingDiscontinuityProblem;
import com.calebtech.recovery.model.PairingMisconnectProblem;
import com.calebtech.recovery.model.PairingRef;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.TrainingProblem;
import com.calebtech.recovery.model.UncoveredFlightProblem;

class CrewBaseFilterTest {

	/**
	 * The `based` fixture gives this EWR–EWR pairing the crew base EWR; the pairing at the end of
	 * the first test has no base.
	 */
	private final PairingRef ewrPairing = ref(based(pairing("EWR", "EWR"), "EWR"));

	private static CrewBaseFilter base(String code) {
		CrewBaseMoniker m = new CrewBaseMoniker();
		m.setCode(code);
		return new CrewBaseFilter(m);
	}

	@Test
	void baseOfThePairing() {
		// Each of these pairing-referenced problem types takes its base from the pairing. The loop
		// checks that EWR matches and that ORD or a null code does not.
		for (AbstractCrewProblem p : Arrays.asList(new OpenPairingProblem(), new PairingDiscontinuityProblem(),
				new PairingMisconnectProblem(), new CrewProfileRequirementProblem(), new TrainingProblem())) {
			ProblemListItem item = item(with(p, "setPairingRef", ewrPairing), "P");
			assertTrue(base("EWR").isMatch(item), p.getClass().getSimpleName());
			assertFalse(base("ORD").isMatch(item) || base(null).isMatch(item), p.getClass().getSimpleName());
		}
		// An uncovered flight has no pairing, and a pairing without a base fails even though it
		// starts at EWR, which shows the base is compared rather than the origin.
		assertFalse(base("EWR").isMatch(item(new UncoveredFlightProblem(), "U")));
		assertFalse(base("EWR").isMatch(item(with(new OpenPairingProblem(), "setPairingRef", ref(pairing("EWR", "EWR"))), "O")));
	}

	@Test
	void legalityUsesPairingOnlyWithAChoiceAndWarningsTheNonflyAirport() {
		CrewLegalityProblem legality = with(new CrewLegalityProblem(), "setPairingRef", ewrPairing);
		ProblemListItem item = item(legality, "L");
		// A legality problem with a pairing but no choice does not match; adding an empty choice
		// is enough to make it match.
		assertFalse(base("EWR").isMatch(item));
		legality.setCrewLegalityProblemChoice(new CrewLegalityProblemChoice());
		assertTrue(base("EWR").isMatch(item));

		CrewLegalityWarning warning = with(new CrewLegalityWarning(), "setPairingRef", ewrPairing);
		warning.setCrewLegalityProblemChoice(new CrewLegalityProblemChoice());
		item = item(warning, "W");
		assertTrue(base("EWR").isMatch(item));
		// Once the warning has a nonfly activity at DCA, DCA matches and the pairing's EWR base no
		// longer does.
		warning.setNonflyActivity(new NonflyActivity());
		warning.getNonflyActivity().setAirport(airport("DCA"));
		assertTrue(base("DCA").isMatch(item));
		assertFalse(base("EWR").isMatch(item));
	}
}
