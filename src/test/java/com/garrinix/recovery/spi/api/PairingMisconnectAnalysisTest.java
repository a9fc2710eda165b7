/*
 * Tests PairingMisconnectAnalysis, which turns a misconnect problem into a description string, a
 * problem segment and a start time. The analyse helper builds a problem with a fixed 45-minute
 * value and a reference to the shared pairing, and adds a choice flight only when one is given, so
 * the cases differ only in which leg is chosen. The pairing has two duties: UA22 ORD–EWR followed
 * by a deadhead EWR–IAD, and then IAD–ORD. The expected strings give the inbound and outbound
 * flight numbers padded to four digits, the outbound's airports and the minutes.
 */
package com.garrinix.recovery.spi.api;

import static com.garrinix.recovery.spi.ModelFixtures.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightSegment;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingMisconnectProblem;
import com.calebtech.recovery.model.PairingMisconnectProblemChoice;

class PairingMisconnectAnalysisTest {

	/**
	 * These are instance fields, and JUnit builds a new test instance for each test, so the
	 * estimate changed on s56 in one test does not carry into the other.
	 */
	private final FlightSegment s22 = seg(flight("22", "ORD", "EWR", 0, 60));
	private final FlightSegment s56 = dh(flight("56", "EWR", "IAD", 100, 160));
	private final FlightSegment s100 = seg(flight("100", "IAD", "ORD", 300, 420));
	private final Pairing pairing = pairing("ORD", "ORD", duty(-60, 200, s22, s56), duty(280, 450, s100));

	private static PairingMisconnectAnalysis analyse(Pairing pairing, Flight choice) {
		PairingMisconnectProblem problem = new PairingMisconnectProblem();
		problem.setProblemID("PM1");
		problem.setMinutes(45);
		problem.setPairingRef(ref(pairing));
		// A null choice leaves the choice object unset, which the analysis treats as the undo case
		// described in the second test.
		if (choice != null) {
			problem.setPairingMisconnectProblemChoice(new PairingMisconnectProblemChoice());
			problem.getPairingMisconnectProblemChoice().setFlightRef(ref(choice));
		}
		return new PairingMisconnectAnalysis(problem);
	}

	@Test
	void misconnectNamesInboundAndOutboundLegs() {
		// Setting the estimate to 130 shows that the start time comes from the outbound leg's best
		// departure and not from its scheduled 100.
		s56.getFlight().setDptDateTimeEst(t(130));
		PairingMisconnectAnalysis a = analyse(pairing, s22.getFlight());
		// Choosing UA22 makes it the inbound, and the following deadhead, marked DH, becomes both
		// the outbound and the problem segment.
		assertEquals("0022/DH0056 EWR IAD 45", a.getDescription());
		assertSame(s56, a.getProblemSegment());
		assertEquals(t(130), a.getProblemStartDateTime());
		// the problem leg closes its duty: the inbound is shown as a placeholder, the outbound
		// is the first leg of the next duty
		a = analyse(pairing, s56.getFlight());
		assertEquals("XXXX/0100 IAD ORD 45", a.getDescription());
		assertSame(s100, a.getProblemSegment());
		assertEquals(t(300), a.getProblemStartDateTime());
		// the problem leg ends the pairing: no outbound leg
		a = analyse(pairing, s100.getFlight());
		assertEquals("ERROR", a.getDescription());
		assertNull(a.getProblemSegment());
		// nor in a pairing whose duty has no segments
		assertEquals("ERROR", analyse(pairing("ORD", "ORD", duty(0, 60)), null).getDescription());
	}

	@Test
	void noChoiceIsTheUndoCase() {
		PairingMisconnectAnalysis a = analyse(pairing, null);
		// With no choice, the inbound is the XXXX placeholder and the outbound is the pairing's
		// first leg, which starts at its scheduled minute 0.
		assertEquals("XXXX/0022 ORD EWR 45", a.getDescription());
		assertSame(s22, a.getProblemSegment());
		assertEquals(t(0), a.getProblemStartDateTime());
	}
}
