/*
 * Tests PositionFilter, which matches an item when the position code it is given appears among the
 * positions of the item's problem. Those positions come from a profile requirement's position
 * list, from the problem's position counts, from the assignments of its pairing, or from a
 * legality problem's own position reference. A flight activity problem with none of these matches
 * every position reported by the registered AppSvcProxyFactory.
 */
package com.garrinix.recovery.spi.problem.filter;

import static com.garrinix.recovery.spi.ModelFixtures.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.calebtech.recovery.appsvc.proxy.AppSvcProxyFactory;
import com.calebtech.recovery.model.AbstractCrewProblem;
import com.calebtech.recovery.model.Assignment;
import com.calebtech.recovery.model.AssignmentList;
import com.calebtech.recovery.model.CrewLegalityProblem;
import com.calebtech.recovery.model.CrewProfileRequirementProblem;
import com.calebtech.recovery.model.FlightActivityProblem;
import com.calebtech.recovery.model.OpenPairingProblem;
import com.calebtech.recovery.model.OvercoveredFlightProblem;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingDiscontinuityProblem;
import com.calebtech.recovery.model.PairingMisconnectProblem;
import com.calebtech.recovery.model.Position;
import com.calebtech.recovery.model.PositionMoniker;
import com.calebtech.recovery.model.PositionRef;
import com.calebtech.recovery.model.PositionRefList;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.ProblemPositionCount;
import com.calebtech.recovery.model.ProblemPositionCountList;
import com.calebtech.recovery.model.ProfileRequirement;
import com.calebtech.recovery.model.ProfileRequirementProblem;
import com.calebtech.recovery.model.TrainingProblem;
import com.calebtech.recovery.model.UncoveredFlightProblem;
import com.calebtech.recovery.model.types.PositionTypeEnumeration;

class PositionFilterTest {

	/**
	 * Two positions of different types; FA is never defined, so it serves as a code no item
	 * carries.
	 */
	private static final Position CA = position("CA", PositionTypeEnumeration.P);
	private static final Position FO = position("FO", PositionTypeEnumeration.F);

	/** Which of CA, FO and FA the item's positions match, e.g. "CA FO". */
	private static String matched(ProblemListItem item) {
		StringBuilder codes = new StringBuilder();
		// The codes are probed in the fixed order CA, FO, FA, null, so the result follows probe
		// order and lists each code at most once, whatever order or repeats the item's positions
		// have.
		for (String code : new String[] { "CA", "FO", "FA", null }) {
			PositionMoniker m = new PositionMoniker();
			m.setCode(code);
			if (new PositionFilter(m).isMatch(item))
				codes.append(codes.length() == 0 ? "" : " ").append(code);
		}
		return codes.toString();
	}

	private static PositionRef posRef(Position p) {
		return with(new PositionRef(), "setPosition", p);
	}

	@Test
	void positionsFromRequirementCountsAndPairingAssignments() {
		ProfileRequirement requirement = new ProfileRequirement();
		requirement.setPositions(new PositionRefList());
		requirement.getPositions().addPositionRef(posRef(CA));
		assertEquals("CA", matched(item(with(new ProfileRequirementProblem(), "setProfileRequirement", requirement), "PR")));

		ProblemPositionCountList counts = new ProblemPositionCountList();
		counts.addPositionCount(with(new ProblemPositionCount(), "setPosition", FO));
		for (AbstractCrewProblem p : Arrays.asList(new OpenPairingProblem(), new OvercoveredFlightProblem(),
				new UncoveredFlightProblem()))
			assertEquals("FO", matched(item(with(p, "setPositionCounts", counts), "C")), p.getClass().getSimpleName());

		// The assignments are FO, CA, CA, yet the expected result is "CA FO": the duplicate
		// collapses and the order comes from the probes.
		Pairing pairing = pairing("EWR", "EWR");
		pairing.setAssignments(new AssignmentList());
		for (Position p : new Position[] { FO, CA, CA })
			pairing.getAssignments().addAssignment(with(new Assignment(), "setPosition", p));
		for (AbstractCrewProblem p : Arrays.asList(new CrewProfileRequirementProblem(), new PairingDiscontinuityProblem(),
				new PairingMisconnectProblem(), new TrainingProblem(), new CrewLegalityProblem()))
			assertEquals("CA FO", matched(item(with(p, "setPairingRef", ref(pairing)), "P")), p.getClass().getSimpleName());
		// a legality problem's own position comes before the pairing's
		CrewLegalityProblem legality = with(new CrewLegalityProblem(), "setPairingRef", ref(pairing));
		legality.setPositionRef(posRef(FO));
		assertEquals("FO", matched(item(legality, "L")));
	}

	@Test
	void flightActivityMatchesEveryReferencePosition() {
		ProblemListItem item = item(new FlightActivityProblem(), "FA");
		// register swaps the factory singleton and returns the previous one, which the finally
		// block restores so other tests are unaffected.
		AppSvcProxyFactory previous = Reference.register(new Reference());
		try {
			assertEquals("CA FO", matched(item));
		} finally {
			Reference.register(previous);
		}
	}

	/**
	 * A test factory with no session that reports exactly CA and FO as all positions.
	 */
	private static class Reference extends AppSvcProxyFactory {
		static AppSvcProxyFactory register(AppSvcProxyFactory factory) {
			AppSvcProxyFactory previous = getInstance();
			setInstance(factory);
			return previous;
		}

		public Object getSession(String userId) {
			return null;
		}

		public Position[] getAllPositions() {
			return new Position[] { CA, FO };
		}
	}
}
