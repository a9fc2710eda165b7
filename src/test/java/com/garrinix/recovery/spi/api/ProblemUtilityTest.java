/*
 * Tests the static helpers in ProblemUtility. These sort problem list items into warnings, crew
 * problems and ops problems and extract the inner problem and its ID. They flag segments as
 * deadhead or cancelled, pick actual times over estimated over scheduled, and find report, release
 * and origin values for a pairing. For null or empty input the tests expect null, false, the epoch
 * date or a "???" placeholder rather than an exception.
 */
package com.garrinix.recovery.spi.api;

import static com.garrinix.recovery.spi.ModelFixtures.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

import com.calebtech.recovery.model.CrewLegalityWarning;
import com.calebtech.recovery.model.DelayWarning;
import com.calebtech.recovery.model.Duty;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightSegment;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.SegmentWorkCode;
import com.calebtech.recovery.model.UncoveredFlightProblem;
import com.calebtech.recovery.model.types.SegmentWorkCodeEnumeration;
import com.garrinix.recovery.spi.util.Leg;

class ProblemUtilityTest {

	@Test
	void problemKinds() {
		// The three kinds cover each combination the helpers separate: a legality warning is a
		// warning and a crew problem, a delay warning is a warning and an ops problem with no crew
		// problem inside, and an uncovered flight is a crew problem only.
		ProblemListItem crewWarning = item(new CrewLegalityWarning(), "W1");
		ProblemListItem opsWarning = item(new DelayWarning(), "D1");
		ProblemListItem crewProblem = item(new UncoveredFlightProblem(), "U1");
		assertTrue(ProblemUtility.isWarning(crewWarning) && ProblemUtility.isCrewProblem(crewWarning));
		assertFalse(ProblemUtility.isOpsProblem(crewWarning));
		assertTrue(ProblemUtility.isWarning(opsWarning) && ProblemUtility.isOpsProblem(opsWarning));
		assertNull(ProblemUtility.extractCrewProblem(opsWarning));
		assertFalse(ProblemUtility.isWarning(crewProblem) || ProblemUtility.isOpsProblem(crewProblem));
		assertSame(crewProblem.getUncoveredFlightProblem(), ProblemUtility.extractCrewProblem(crewProblem));
		assertEquals("U1", ProblemUtility.extractProblemID(crewProblem));
		assertNull(ProblemUtility.extractProblemID((ProblemListItem) null));
		assertFalse(ProblemUtility.isWarning((ProblemListItem) null) || ProblemUtility.isCrewProblem((ProblemListItem) null));

		// A category matches when it is one of the problem's tokens: "CREW" is in the list and
		// "MX" is not, and the delay warning, which has no tokens, matches nothing.
		crewProblem.getUncoveredFlightProblem().setCategoryTokens(new String[] { "LATE", "CREW" });
		assertTrue(ProblemUtility.isProblemOfCategory(crewProblem.getUncoveredFlightProblem(), "CREW"));
		assertFalse(ProblemUtility.isProblemOfCategory(crewProblem.getUncoveredFlightProblem(), "MX"));
		assertFalse(ProblemUtility.isProblemOfCategory(opsWarning.getDelayWarning(), "CREW"));
	}

	@Test
	void segmentFlags() {
		Flight f = flight("22", "EWR", "IAD", 0, 60);
		FlightSegment s = seg(f);
		assertFalse(ProblemUtility.isDeadhead(s) || ProblemUtility.isCancelled(s));
		assertTrue(ProblemUtility.isDeadhead(dh(f)));
		// equal legs of two segments of one flight hash alike
		Leg leg = new Leg(s), same = new Leg(seg(f));
		assertTrue(leg.equals(same) && leg.hashCode() == same.hashCode());
		// isDeadhead also accepts a work code on its own: OP is not a deadhead and
		// DH_NON_CONVERTIBLE is.
		SegmentWorkCode code = new SegmentWorkCode();
		code.setCode(SegmentWorkCodeEnumeration.OP);
		assertFalse(ProblemUtility.isDeadhead(code));
		code.setCode(SegmentWorkCodeEnumeration.DH_NON_CONVERTIBLE);
		assertTrue(ProblemUtility.isDeadhead(code));
		assertTrue(ProblemUtility.isCancelled(seg(canceled(f))));
		assertFalse(ProblemUtility.isCancelled((FlightSegment) null));
	}

	@Test
	void bestTimes() {
		Flight f = flight("22", "EWR", "IAD", 0, 60);
		// Precedence of times: with only scheduled times the departure is minute 0, an estimate of
		// 10 replaces it, and an actual of 15 replaces the estimate; arrival follows the same
		// rule, giving the actual 80.
		assertEquals(t(0), ProblemUtility.bestDepartDateTime(f));
		f.setDptDateTimeEst(t(10));
		f.setArrDateTimeEst(t(70));
		assertEquals(t(10), ProblemUtility.bestDepartDateTime(f));
		f.setDptDateTimeAct(t(15));
		f.setArrDateTimeAct(t(80));
		assertEquals(t(15), ProblemUtility.bestDepartDateTime(f));
		assertEquals(t(80), ProblemUtility.bestArriveDateTime(f));
		assertEquals(new Date(0), ProblemUtility.bestArriveDateTime(null));
		assertEquals("???", ProblemUtility.airportCode(null));
	}

	@Test
	void reportAndReleaseTimesComeFromFirstAndLastDuty() {
		// Report values come from the first duty and release values from the last. "Best" takes
		// the actual when it is set, so release is 610 rather than the scheduled 600 until the
		// actual is cleared.
		Duty d1 = duty(-60, 200, seg(flight("22", "EWR", "IAD", 0, 60)));
		Duty d2 = duty(300, 600, seg(flight("56", "IAD", "ORD", 360, 480)));
		d1.setReportDateTimeActual(t(-50));
		d2.setReleaseDateTimeActual(t(610));
		Pairing p = pairing("EWR", "ORD", d1, d2);
		assertEquals(t(-50), ProblemUtility.reportBest(p));
		assertEquals(t(-60), ProblemUtility.reportScheduled(p));
		assertEquals(t(-50), ProblemUtility.reportActual(p));
		assertEquals(t(610), ProblemUtility.releaseBest(p));
		assertEquals(t(600), ProblemUtility.releaseScheduled(p));
		assertEquals(t(610), ProblemUtility.releaseActual(p));
		d2.setReleaseDateTimeActual(null);
		assertEquals(t(600), ProblemUtility.releaseBest(p));
		// A pairing with no duties has no report time, so the result falls back to the epoch.
		assertEquals(new Date(0), ProblemUtility.reportBest(pairing("EWR", "ORD")));
	}

	@Test
	void originOfFirstSegment() {
		// The first segment's own origin, EWR, is returned in preference to the pairing's DCA.
		assertEquals("EWR", ProblemUtility.originationOfFirstSegment(
				pairing("DCA", "ORD", duty(0, 100, seg(flight("22", "EWR", "IAD", 0, 60))))));
		// The first segment is a nonfly at DCA, and the result is DCA, not the EWR of the flight
		// that follows it.
		assertEquals("DCA", ProblemUtility.originationOfFirstSegment(pairing("DCA", "ORD",
				duty(0, 100, seg(nonfly("NF1", "DCA", "DCA", 0, 60)), seg(flight("22", "EWR", "IAD", 0, 60))))));
		// The empty first duty is skipped, and the offline transport at the start of the second
		// duty supplies SFO.
		assertEquals("SFO", ProblemUtility.originationOfFirstSegment(
				pairing("DCA", "ORD", duty(0, 100), duty(200, 300, seg(offline("OT1", "SFO", "DEN", 60), 0)))));
		// A pairing with no duties has no first segment and gives null.
		assertNull(ProblemUtility.originationOfFirstSegment(pairing("DCA", "ORD")));
	}
}
