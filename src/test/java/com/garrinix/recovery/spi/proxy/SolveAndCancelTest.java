/*
 * Drives crew and ops solves through one proxy and one RecordingClient that every test shares,
 * registered once before all tests and removed after them. The client records solutions and task
 * statuses as strings prefixed by the task ID and a colon. `of` filters these per task, so the
 * records left by earlier tests do not interfere. Solves run asynchronously: tests wait through
 * await, bounded by twice POLL_WAIT_MS, for a status to appear, then check the whole status
 * sequence with a regular expression. Also covered: moniker resolution inside crew requests, the
 * error text for monikers that cannot be resolved, and cancellation.
 */
package com.garrinix.recovery.spi.proxy;

import static com.garrinix.recovery.spi.ApsSupport.POLL_WAIT_MS;
import static com.garrinix.recovery.spi.ApsSupport.await;
import static com.garrinix.recovery.spi.Names.airport;
import static com.garrinix.recovery.spi.Names.crewRef;
import static com.garrinix.recovery.spi.Names.flight;
import static com.garrinix.recovery.spi.Names.flightRef;
import static com.garrinix.recovery.spi.Names.pairingRef;
import static com.garrinix.recovery.spi.Names.positionRef;
import static com.garrinix.recovery.spi.Names.resolved;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.calebtech.recovery.appsvc.job.Job;
import com.calebtech.recovery.appsvc.solution.ProxySolution;
import com.calebtech.recovery.model.*;
import com.calebtech.recovery.model.types.AppSvcJobTypeEnumeration;
import com.calebtech.recovery.model.types.JobStatusEnumeration;
import com.calebtech.recovery.model.types.NonflySegmentCodeEnumeration;
import com.garrinix.recovery.spi.ApsSupport;
import com.garrinix.recovery.spi.ApsSupport.RecordingClient;
import com.garrinix.recovery.spi.api.ISolverProxy;
import com.garrinix.recovery.spi.api.SolverException;
import com.garrinix.recovery.spi.api.Task;
import com.garrinix.recovery.spi.solution.TaskImpl;
import com.garrinix.recovery.spi.solution.TaskManager;

/** Crew and ops solves reach the client as solutions and statuses; a cancel ends that. */
public class SolveAndCancelTest {

	/**
	 * Static and shared by every test, so its lists keep growing across tests; reads must always
	 * go through `of` for one task.
	 */
	private static final RecordingClient client = new RecordingClient();
	private static ISolverProxy proxy;

	@BeforeAll
	static void register() throws Exception {
		proxy = ApsSupport.proxy();
		proxy.registerClient("solver", client, null);
	}

	@AfterAll
	static void unregister() {
		proxy.unregisterClient(client);
	}

	/** What the client recorded for the task, in order. */
	private static List<String> of(List<String> records, Task task) {
		// The colon keeps a task's prefix from matching longer IDs: "JOB-1:" matches
		// "JOB-1:Finished" but not "JOB-10:Finished".
		String prefix = task.getTaskID() + ":";
		// Drops the prefix from each kept record, so "JOB-1:In progress" becomes "In progress",
		// with the recorded order kept.
		return client.copy(records).stream().filter(r -> r.startsWith(prefix)).map(r -> r.substring(prefix.length()))
				.collect(Collectors.toList());
	}

	private static String statuses(Task task) {
		// Joins the statuses with commas so a whole sequence can be checked at once, for example
		// "Queued,In progress,Finished".
		return String.join(",", of(client.taskStatus, task));
	}

	private static void awaitStatus(Task task, String status) throws InterruptedException {
		// The supplier returns null until the joined statuses contain the wanted text, which keeps
		// await polling until its time limit.
		await(task.getTaskID() + " " + status, 2 * POLL_WAIT_MS, () -> statuses(task).contains(status) ? status : null);
	}

	/** Both solutions came once each, and the statuses ran up to Finished. */
	private static void assertRanToFinish(Task task) throws InterruptedException {
		// Read straight after submission, the task itself must still say Queued before the client
		// has seen any status.
		assertEquals("Queued", task.getStatusString());
		awaitStatus(task, "Finished");
		// Exactly two solutions are expected, named after the task ID with "-S1" and "-S2", in
		// that order and with none repeated.
		assertEquals(List.of(task.getTaskID() + "-S1", task.getTaskID() + "-S2"), of(client.solutions, task));
		// Allows any number of Queued, then at least one In progress, ending in Finished.
		// "Queued,In progress,In progress,Finished" passes, while "Queued,Finished" fails.
		assertTrue(statuses(task).matches("(Queued,)*(In progress,)+Finished"), statuses(task));
	}

	@Test
	public void crewSolveResolvesMonikersAndDeliversSolutionsUntilFinished() throws Exception {
		CrewLegalityProblem legality = new CrewLegalityProblem();
		// The choice object must exist before its flight ref can be set through the getter on the
		// next lines.
		legality.setCrewLegalityProblemChoice(new CrewLegalityProblemChoice());
		FlightRef flightRef = flightRef("22");
		legality.getCrewLegalityProblemChoice().setFlightRef(flightRef);
		legality.setCrewRef(crewRef("1001"));
		legality.setPairingRef(pairingRef("P100"));
		legality.setPositionRef(positionRef("CA"));
		CrewLegalityProblemToFix legalityFix = new CrewLegalityProblemToFix();
		legalityFix.setCrewLegalityProblem(legality);
		NonflyMoniker sick = new NonflyMoniker();
		sick.setCode(NonflySegmentCodeEnumeration.SICK);
		NonflyRef nonflyRef = new NonflyRef();
		nonflyRef.setNonfly(sick);
		PairingDiscontinuityProblem discontinuity = new PairingDiscontinuityProblem();
		discontinuity.setPairingRef(pairingRef("P200"));
		discontinuity.setPairingDiscontinuityProblemChoice(new PairingDiscontinuityProblemChoice());
		discontinuity.getPairingDiscontinuityProblemChoice().setNonflyRef(nonflyRef);
		PairingDiscontinuityProblemToFix discontinuityFix = new PairingDiscontinuityProblemToFix();
		discontinuityFix.setPairingDiscontinuityProblem(discontinuity);
		CrewProblemsToFix problems = new CrewProblemsToFix();
		problems.setCrewLegalityProblemToFixList(new CrewLegalityProblemToFixList());
		problems.getCrewLegalityProblemToFixList().addCrewLegalityProblemToFix(legalityFix);
		problems.setPairingDiscontinuityProblemToFixList(new PairingDiscontinuityProblemToFixList());
		problems.getPairingDiscontinuityProblemToFixList().addPairingDiscontinuityProblemToFix(discontinuityFix);
		ProtectedAirport station = new ProtectedAirport();
		station.setAirport(airport("ORD"));
		CrewSolutionRequest request = new CrewSolutionRequest();
		request.setProblemsToFix(problems);
		request.setProtections(new CrewProtections());
		request.getProtections().setProtectedAirportList(new ProtectedAirportList());
		request.getProtections().getProtectedAirportList().addProtectedAirport(station);
		InterSegmentTimeAdjustment adjustment = new InterSegmentTimeAdjustment();
		adjustment.setFlight(flight("56"));
		adjustment.setMinutes(20);
		InterSegmentTimeAdjustmentList adjustments = new InterSegmentTimeAdjustmentList();
		adjustments.addInterSegmentTimeAdjustment(adjustment);

		// The checks below read IDs from the request's own objects straight after this call, so
		// crewSolve must resolve the monikers in place before it returns.
		Task task = proxy.crewSolve(request, adjustments);

		resolved("UA22-2026-03-10", flightRef.getFlightID(), flightRef.getFlight());
		resolved("C1001", legality.getCrewRef().getCrewID(), legality.getCrewRef().getCrew());
		resolved("P100", legality.getPairingRef().getPairingID(), legality.getPairingRef().getPairing());
		resolved("POS-CA", legality.getPositionRef().getPositionID(), legality.getPositionRef().getPosition());
		resolved("P200", discontinuity.getPairingRef().getPairingID(), discontinuity.getPairingRef().getPairing());
		resolved("NF1", nonflyRef.getNonflyID(), nonflyRef.getNonfly());
		resolved("AP-ORD", station.getAirportID(), station.getAirport());
		resolved("UA56-2026-03-10", adjustment.getFlightID(), adjustment.getFlight());
		// Resolving the flight moniker must not touch the adjustment's minutes.
		assertEquals(20, adjustment.getMinutes());
		assertRanToFinish(task);
	}

	@Test
	public void crewSolveNeedsARegisteredClientAndListsEveryUnresolvableMoniker() throws Exception {
		// With no registered client behind this proxy, the request is refused with the
		// registration message before any monikers are looked at.
		SolverException e = assertThrows(SolverException.class, () -> ApsSupport.proxy().crewSolve(new CrewSolutionRequest()));
		assertEquals("User not registered.", e.getMessage());

		FlightMoniker toOrd = new FlightMoniker();
		toOrd.setCarrierCode("UA");
		toOrd.setDestAirportCode("ORD");
		FlightRef ambiguous = new FlightRef();
		ambiguous.setFlight(toOrd);
		CrewSolutionRequest request = new CrewSolutionRequest();
		request.setProtections(new CrewProtections());
		request.getProtections().setProtectedCrewList(new CrewRefList());
		request.getProtections().getProtectedCrewList().addCrewRef(crewRef("9999"));
		request.getProtections().setProtectedFlightList(new FlightRefList());
		request.getProtections().getProtectedFlightList().addFlightRef(ambiguous);

		// Both bad monikers must be reported in one exception rather than the first one stopping
		// the check.
		e = assertThrows(SolverException.class, () -> proxy.crewSolve(request));

		// Each failure gives two lines: a match count and the path of the element. No crew matches
		// 9999, and the carrier-plus-destination flight matches two flights, so an ambiguous
		// moniker fails just as a missing one does.
		assertEquals("Crew moniker from ProtectedCrewList has 0 matches.\n"
				+ "Unable to get crew for ProtectedCrewList/ProtectedCrew[0].\n"
				+ "Flight moniker from ProtectedFlightList has 2 matches.\n"
				+ "Unable to get flight for ProtectedFlightList/FlightRef[0].\n", e.getMessage());
	}

	@Test
	public void solutionsOfAJobCompletedWithErrorsAreDelivered() throws Exception {
		// A separate client, so this test's records cannot mix with the shared one.
		RecordingClient own = new RecordingClient();
		// The job is added to TaskManager before updateClient is called with it.
		TaskManager.getInstance().addTask("JOB-E");
		// A job that completed with errors still hands its solution to the client, and the client
		// sees Finished as its status.
		TaskManager.getInstance().updateClient(own, new Job("JOB-E", AppSvcJobTypeEnumeration.SOLVE, "solver",
				JobStatusEnumeration.COMPLETED_WITH_ERRORS, new ProxySolution[] { new ProxySolution("JOB-E-S1") }),
				ApsSupport.scriptedSession());
		assertEquals(List.of("JOB-E:JOB-E-S1"), own.solutions);
		assertEquals(List.of("JOB-E:Finished"), own.taskStatus);
	}

	@Test
	public void opsSolveDeliversSolutionsUntilFinished() throws Exception {
		OpsSolutionRequest request = new OpsSolutionRequest();
		request.setDescription("ops");
		assertRanToFinish(proxy.opsSolve(request));
	}

	@Test
	public void cancelledTaskIsToldCancelledAndHearsNoMore() throws Exception {
		Task task = proxy.opsSolve(new OpsSolutionRequest());
		// Waiting for In progress means the cancel reaches a running task rather than a queued
		// one.
		awaitStatus(task, "In progress");

		proxy.cancelTask(task);

		awaitStatus(task, "Cancelled");
		// a task submitted now is first reported by a later poll
		Task probe = proxy.opsSolve(new OpsSolutionRequest());
		// Seeing the probe's first status proves a poll ran after the cancel; a late record for
		// the cancelled task would have shown up by then. The probe is then cancelled so it does
		// not keep running.
		await("a later poll", 2 * POLL_WAIT_MS, () -> statuses(probe).isEmpty() ? null : probe);
		proxy.cancelTask(probe);
		// The sequence must end at Cancelled, with no Finished or later status after it.
		assertTrue(statuses(task).matches("(Queued,)*(In progress,)+Cancelled"), statuses(task));
		// Only the first solution may reach the client before the cancel; the second one must
		// never arrive.
		assertEquals(List.of(task.getTaskID() + "-S1"), of(client.solutions, task));

		// A task whose ID the proxy never issued is refused with a message naming that ID.
		SolverException e = assertThrows(SolverException.class, () -> proxy.cancelTask(new TaskImpl("JOB-404") {
		}));
		assertEquals("JOB-404 does not exist.", e.getMessage());
		// Cancelling null is expected to return without throwing.
		proxy.cancelTask(null);
	}
}
