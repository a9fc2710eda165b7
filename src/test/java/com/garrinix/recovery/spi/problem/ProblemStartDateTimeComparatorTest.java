/*
 * Tests how ProblemStartDateTimeComparator works out a problem's start time. The time comes from
 * the flight, nonfly, offline transport or pairing the problem refers to, and some problem types
 * use the segment after the chosen one. The tests also check getNextSegment across duties and the
 * order the comparator produces. The shared pairing runs UA22 then NF1 in its first duty and OT1
 * then UA56 in its second, so a lookup of the "next segment" has to cross a duty boundary. The
 * numbers are minute offsets passed to the fixtures.
 */
package com.garrinix.recovery.spi.problem;

import static com.garrinix.recovery.spi.ModelFixtures.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.calebtech.recovery.model.AbstractCrewProblem;
import com.calebtech.recovery.model.CrewLegalityProblem;
import com.calebtech.recovery.model.CrewLegalityProblemChoice;
import com.calebtech.recovery.model.CrewProfileRequirementProblem;
import com.calebtech.recovery.model.DelayWarning;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightActivityProblem;
import com.calebtech.recovery.model.FlightSegment;
import com.calebtech.recovery.model.Nonfly;
import com.calebtech.recovery.model.NonflyActivity;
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
import com.calebtech.recovery.model.TrainingProblem;
import com.calebtech.recovery.model.UncoveredFlightProblem;

class ProblemStartDateTimeComparatorTest {

	private final Flight f22 = flight("22", "EWR", "IAD", 0, 60);
	private final Flight f56 = flight("56", "IAD", "ORD", 200, 320);
	private final Nonfly nf = nonfly("NF1", "IAD", "IAD", 80, 100);
	private final OfflineTransportation ot = offline("OT1", "IAD", "IAD", 30);
	private final NonflySegment snf = seg(nf);
	/**
	 * The offline transport lasts 30 and its segment starts at 150; the legality test below
	 * expects 180, the sum of the two.
	 */
	private final OfflineTransportationSegment sot = seg(ot, 150);
	private final FlightSegment s56 = seg(f56);
	private final Pairing pairing = pairing("EWR", "ORD", duty(-60, 120, seg(f22), snf), duty(140, 400, sot, s56));

	/**
	 * The problem's class name is the assertion message, so a failure inside the loop of problem
	 * types shows which type failed.
	 */
	private static void expect(Date expected, AbstractCrewProblem problem) {
		assertEquals(expected, ProblemStartDateTimeComparator.calculateProblemTime(problem),
				problem.getClass().getSimpleName());
	}

	@Test
	void flightProblemsStartAtBestDeparture() {
		// Each flight-referenced problem type resolves to the flight's best departure: the
		// estimate 210 rather than the scheduled 200.
		f56.setDptDateTimeEst(t(210));
		for (AbstractCrewProblem p : Arrays.asList(new ProfileRequirementProblem(), new CrewProfileRequirementProblem(),
				new FlightActivityProblem(), new OvercoveredFlightProblem(), new UncoveredFlightProblem(),
				new TrainingProblem()))
			expect(t(210), with(p, "setFlightRef", ref(f56)));
		// nothing to derive a time from: now
		Date before = new Date();
		Date now = ProblemStartDateTimeComparator.calculateProblemTime(new UncoveredFlightProblem());
		assertTrue(!now.before(before) && !now.after(new Date()));
	}

	@Test
	void legalityAndOpenPairingTimes() {
		CrewLegalityProblem legality = new CrewLegalityProblem();
		legality.setPairingRef(ref(pairing));
		legality.setCrewLegalityProblemChoice(new CrewLegalityProblemChoice());
		legality.getCrewLegalityProblemChoice().setNonflyRef(ref(nf));
		// Each expectation follows the reference just set: the nonfly starts at 80, the offline
		// segment gives 150 + 30 = 180, and UA22 departs at 0.
		expect(t(80), legality);
		legality.getCrewLegalityProblemChoice().setOfflineRef(ref(ot));
		expect(t(180), legality); // segment start plus duration
		legality.getCrewLegalityProblemChoice().setFlightRef(ref(f22));
		expect(t(0), legality);
		// Once the problem's own nonfly activity has a start time, that time (5) is used instead
		// of the choice's reference.
		legality.setNonflyActivity(new NonflyActivity());
		legality.getNonflyActivity().setStartDateTime(t(5));
		expect(t(5), legality);

		OpenPairingProblem open = new OpenPairingProblem();
		open.setPairingRef(ref(pairing));
		// An open pairing starts at the first duty's report time. The scheduled -60 gives way to
		// the original -70, and the actual -65 then takes precedence over both.
		expect(t(-60), open);
		pairing.getDuties().getDuty(0).setReportDateTimeOriginal(t(-70));
		expect(t(-70), open);
		pairing.getDuties().getDuty(0).setReportDateTimeActual(t(-65));
		expect(t(-65), open);
		Pairing empty = pairing("EWR", "ORD");
		// A pairing with no duties has no report time, so the comparator falls back to the
		// pairing's start date.
		empty.setStartDate(new org.exolab.castor.types.Date(t(0)));
		open.setPairingRef(ref(empty));
		expect(empty.getStartDate().toDate(), open);
	}

	@Test
	void discontinuityAndMisconnectUseTheNextSegment() {
		PairingDiscontinuityProblem disc = new PairingDiscontinuityProblem();
		disc.setPairingRef(ref(pairing));
		// Without a choice, a discontinuity uses the pairing's report time, -60.
		expect(t(-60), disc);
		disc.setPairingDiscontinuityProblemChoice(new PairingDiscontinuityProblemChoice());
		disc.getPairingDiscontinuityProblemChoice().setFlightRef(ref(f22));
		// With a choice, the segment after the chosen flight supplies its start. The last flight
		// has no next segment, so its arrival at 320 is used.
		expect(t(80), disc); // the nonfly after UA22 starts
		disc.getPairingDiscontinuityProblemChoice().setFlightRef(ref(f56));
		expect(t(320), disc); // last segment: its own arrival

		PairingMisconnectProblem mis = new PairingMisconnectProblem();
		mis.setPairingRef(ref(pairing));
		mis.setPairingMisconnectProblemChoice(new PairingMisconnectProblemChoice());
		mis.getPairingMisconnectProblemChoice().setOfflineRef(ref(ot));
		// OT1 is followed by UA56, whose scheduled departure is 200; the estimate of 210 set in
		// the other test does not apply, because each test has its own instance.
		expect(t(200), mis); // UA56 after the offline transport
		mis.getPairingMisconnectProblemChoice().setFlightRef(ref(f22));
		expect(t(80), mis);
		mis.getPairingMisconnectProblemChoice().setFlightRef(ref(f56));
		expect(t(320), mis);
	}

	@Test
	void nextSegmentCrossesDuties() {
		// Segments are found by ID. After NF1, the last segment of the first duty, comes OT1 at
		// the head of the second; the last segment, and an ID that is not in the pairing, both
		// give null.
		assertSame(snf, ProblemStartDateTimeComparator.getNextSegment(pairing, "UA22"));
		assertSame(sot, ProblemStartDateTimeComparator.getNextSegment(pairing, "NF1"));
		assertSame(s56, ProblemStartDateTimeComparator.getNextSegment(pairing, "OT1"));
		assertNull(ProblemStartDateTimeComparator.getNextSegment(pairing, "UA56"));
		assertNull(ProblemStartDateTimeComparator.getNextSegment(pairing, "UA999"));
	}

	@Test
	void itemsWithoutTimeFirstThenStoredOrDerivedTime() {
		ProblemListItem derived = item(with(new UncoveredFlightProblem(), "setFlightRef", ref(f56)), "U1");
		ProblemListItem stored = item(with(new UncoveredFlightProblem(), "setFlightRef", ref(f22)), "U2");
		stored.getUncoveredFlightProblem().setProblemStartDateTime(t(500));
		ProblemListItem ops = item(new DelayWarning(), "D1");
		List<ProblemListItem> items = new ArrayList<>(Arrays.asList(stored, derived, null, ops));
		items.sort(new ProblemStartDateTimeComparator());
		// Nulls sort first, then the item with no crew problem, then the rest by time. The derived
		// 200 comes before the stored 500, and the stored item sorts last even though its flight
		// would derive 0, so the stored time takes precedence.
		assertEquals(Arrays.asList(null, ops, derived, stored), items);
	}
}
