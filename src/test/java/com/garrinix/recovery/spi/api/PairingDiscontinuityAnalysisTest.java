package com.garrinix.recovery.spi.api;

import static com.garrinix.recovery.spi.ModelFixtures.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightSegment;
import com.calebtech.recovery.model.Nonfly;
import com.calebtech.recovery.model.OfflineTransportation;
import com.calebtech.recovery.model.OfflineTransportationSegment;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingDiscontinuityProblem;
import com.calebtech.recovery.model.PairingDiscontinuityProblemChoice;
import com.calebtech.recovery.model.Segment;

class PairingDiscontinuityAnalysisTest {

	/**
	 * JUnit makes a new instance per test method, so cancellations made on these flights stay
	 * within one test.
	 */
	private final FlightSegment s22 = seg(flight("22", "EWR", "IAD", 0, 60));
	private final FlightSegment s56 = seg(flight("56", "IAD", "ORD", 120, 240));
	private final FlightSegment s100 = seg(flight("100", "ORD", "DEN", 300, 420));

	/**
	 * A null choice builds a problem without a choice; otherwise the choice's type picks which ref
	 * field is set.
	 */
	private static void check(Pairing pairing, Object choice, String desc, int start, Segment segment) {
		PairingDiscontinuityProblemChoice c = null;
		if (choice != null) {
			c = new PairingDiscontinuityProblemChoice();
			if (choice instanceof Flight)
				c.setFlightRef(ref((Flight) choice));
			else if (choice instanceof Nonfly)
				c.setNonflyRef(ref((Nonfly) choice));
			else
				c.setOfflineRef(ref((OfflineTransportation) choice));
		}
		PairingDiscontinuityProblem problem = new PairingDiscontinuityProblem();
		problem.setProblemID("PD1");
		problem.setPairingRef(ref(pairing));
		problem.setPairingDiscontinuityProblemChoice(c);
		PairingDiscontinuityAnalysis analysis = new PairingDiscontinuityAnalysis(problem);
		assertEquals(desc, analysis.getDescription());
		// start is in minutes after T0.
		assertEquals(t(start), analysis.getProblemStartDateTime(), desc);
		assertSame(segment, analysis.getProblemSegment(), desc);
	}

	@Test
	void cancellationCases() {
		// The flight is shared by s22, so every pairing built from s22 below sees it cancelled.
		canceled(s22.getFlight());
		// 1: first leg canceled, the next flown leg is the outbound
		check(pairing("EWR", "ORD", duty(-60, 300, s22, s56)), null, "XXXX/0056 IAD ORD", 0, s56);
		// 3: every leg canceled
		canceled(s56.getFlight());
		check(pairing("EWR", "ORD", duty(-60, 300, s22, s56)), null, "XXXX/XXXX XXX XXX", 0, null);
		// 2: after the problem leg (a nonfly) the legs are canceled to the end
		Nonfly nf = nonfly("NF1", "EWR", "IAD", -200, -100);
		check(pairing("EWR", "ORD", duty(-260, 300, seg(nf), s22, s56)), nf, "DHNF1/XXXX EWR IAD", 0, null);
		// 4: a canceled leg between the problem leg and a deadhead leg of the next duty
		s22.getFlight().setIsCanceled(false);
		FlightSegment dh100 = dh(s100.getFlight());
		check(pairing("EWR", "DEN", duty(-60, 300, s22, s56), duty(280, 500, dh100)), s22.getFlight(),
				"0022/DH0100 ORD DEN", 120, dh100);
	}

	@Test
	void dislocationAndVirtualLegCases() {
		// 5: an offline transport arrives at IAD, the next flight leaves ORD
		OfflineTransportation ot = offline("OT1", "EWR", "IAD", 90);
		OfflineTransportationSegment sot = seg(ot, 0);
		// The 90-minute transport starts at minute 0 and arrives at 90, the expected start.
		check(pairing("EWR", "DEN", duty(-60, 500, sot, s100, seg(flight("200", "DEN", "SFO", 480, 600)))), ot,
				"DHOT1/0100 IAD ORD", 90, s100);
		// 6: the problem leg ends the pairing away from its destination (virtual leg at the end)
		check(pairing("EWR", "EWR", duty(-60, 300, s22), duty(280, 500, s100)), s100.getFlight(),
				"0100/XXXX DEN EWR", 420, null);
		// 5 with a virtual first leg: the pairing starts at EWR, its first leg leaves IAD
		Pairing p = pairing("EWR", "DEN", duty(60, 500, s56, s100));
		// The actual report at 75 replaces the scheduled one at 60 as the problem start.
		p.getDuties().getDuty(0).setReportDateTimeActual(t(75));
		check(p, null, "XXXX/0056 EWR IAD", 75, s56);
	}
}
