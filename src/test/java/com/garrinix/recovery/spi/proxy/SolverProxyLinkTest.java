/*
 * Checks the proxy's link to the APS. Registering a client starts pollers that push problem lists
 * and solver status, and unregistering takes away the right to solve. With the server stopped,
 * registration starts nothing. Solver status is sent only when it changes, with an error text when
 * the APS gives no answer. Data status listeners are called on each poll until they are removed.
 * Tests that stop the server call ApsSupport.proxy() again in finally, so later tests start from
 * the setup it provides.
 */
package com.garrinix.recovery.spi.proxy;

import static com.garrinix.recovery.spi.ApsSupport.POLL_WAIT_MS;
import static com.garrinix.recovery.spi.ApsSupport.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.calebtech.recovery.model.CrewSolutionRequest;
import com.calebtech.recovery.model.OpsSolutionRequest;
import com.calebtech.recovery.model.SolverStatus;
import com.calebtech.recovery.model.SolversStatusList;
import com.garrinix.recovery.spi.ApsSupport;
import com.garrinix.recovery.spi.ApsSupport.RecordingClient;
import com.garrinix.recovery.spi.api.ISolverProxy;
import com.garrinix.recovery.spi.api.SolverException;
import com.garrinix.recovery.spi.solution.SolverStatusPollingThread;

/** The link to the APS, registration, solver status and data status. */
public class SolverProxyLinkTest {

	/**
	 * Fragment of the serialized status for an idle crew solver; it is matched with contains, so
	 * the XML around it may vary.
	 */
	private static final String IDLE = "<status>IDLE</status><solver-name>CrewSolver</solver-name>";

	@Test
	public void registeredClientIsServedUntilUnregistered() throws Exception {
		ISolverProxy proxy = ApsSupport.proxy();
		RecordingClient client = new RecordingClient();
		proxy.registerClient("planner", client, null);
		try {
			// the pollers started: problems (no filter keeps all seven) and solver status arrive
			assertEquals(7, await("problems", POLL_WAIT_MS,
					() -> client.copy(client.problemLists).isEmpty() ? null : client.copy(client.problemLists).get(0))
							.getProblemListItemCount());
			await("solver status", POLL_WAIT_MS, () -> client.copy(client.solverStatus).isEmpty() ? null : "");
		} finally {
			proxy.unregisterClient(client);
		}
		// After unregistering, the same proxy refuses to solve.
		SolverException ex = assertThrows(SolverException.class, () -> proxy.crewSolve(new CrewSolutionRequest()));
		assertEquals("User not registered.", ex.getMessage());
	}

	@Test
	public void registeringWithoutServerStartsNothing() throws Exception {
		ISolverProxy proxy = ApsSupport.proxy();
		// Stopping the server before registering: registerClient still returns, but the client
		// ends up unregistered.
		ApsSupport.stopServer();
		RecordingClient client = new RecordingClient();
		try {
			proxy.registerClient("planner", client, null);
			assertEquals("User not registered.",
					assertThrows(SolverException.class, () -> proxy.crewSolve(new CrewSolutionRequest())).getMessage());
			assertThrows(SolverException.class, () -> proxy.registerDataStatusListener(client));
			// Half a second gives any wrongly started poller time to deliver something; the lists
			// must still be empty.
			Thread.sleep(500);
			assertTrue(client.copy(client.problemLists).isEmpty() && client.copy(client.solverStatus).isEmpty());
		} finally {
			ApsSupport.proxy();
		}
	}

	@Test
	public void solverStatusIsSentWhenItChanges() throws Exception {
		ISolverProxy proxy = ApsSupport.proxy();
		RecordingClient client = new RecordingClient();
		proxy.registerClient("planner", client, null);
		try {
			String first = await("solver status", POLL_WAIT_MS,
					() -> client.copy(client.solverStatus).isEmpty() ? null : client.copy(client.solverStatus).get(0));
			// The first message is the whole XML document, with its declaration, and it contains
			// the idle crew solver.
			assertTrue(first.startsWith("<?xml") && first.contains(IDLE), first);
			// one poll with the same status sends nothing
			Thread.sleep(11000);
			// The fixed 11-second wait makes this test take at least that long.
			assertEquals(1, client.copy(client.solverStatus).size());
			// an ops job keeps its solver busy: the changed list is sent
			proxy.opsSolve(new OpsSolutionRequest());
			String busy = await("changed solver status", POLL_WAIT_MS,
					() -> client.copy(client.solverStatus).size() < 2 ? null : client.copy(client.solverStatus).get(1));
			// The changed message lists both solvers: ops busy and crew still idle.
			assertTrue(busy.contains("<status>BUSY</status><solver-name>OpsSolver</solver-name>") && busy.contains(IDLE), busy);
			// without an answer from the APS the client is told so
			ApsSupport.stopServer();
			// Once the server is gone, the third message is the plain error text instead of XML.
			assertEquals("Unable to get solver status.", await("no solver status", POLL_WAIT_MS,
					() -> client.copy(client.solverStatus).size() < 3 ? null : client.copy(client.solverStatus).get(2)));
		} finally {
			proxy.unregisterClient(client);
			ApsSupport.proxy();
		}
	}

	@Test
	public void solverStatusIsSentAgainAfterAGap() throws Exception {
		SolverStatus idle = new SolverStatus();
		idle.setSolverName("CrewSolver");
		idle.setStatus("IDLE");
		SolversStatusList list = new SolversStatusList();
		list.addSolverStatus(idle);
		RecordingClient client = new RecordingClient();
		// Built directly with a 50 ms interval and a scripted session answering three lists in
		// turn. The empty middle list stands for no answer.
		SolverStatusPollingThread poller = new SolverStatusPollingThread(50,
				ApsSupport.scriptedSession(list, new SolversStatusList(), list), client);
		poller.start();
		try {
			await("three solver status messages", POLL_WAIT_MS, () -> client.copy(client.solverStatus).size() < 3 ? null : "");
		} finally {
			// Shutdown sits in finally, so the thread is stopped even when await times out.
			poller.markForShutdown();
		}
		List<String> sent = client.copy(client.solverStatus);
		assertEquals("Unable to get solver status.", sent.get(1));
		// The third message matches the first even though that status was already sent once. The
		// error in between counts as a change, so the unchanged status goes out again.
		assertEquals(sent.get(0), sent.get(2));
	}

	@Test
	public void dataStatusListenerIsCalledOnEveryPollUntilUnregistered() throws Exception {
		ISolverProxy proxy = ApsSupport.proxy();
		RecordingClient client = new RecordingClient();
		// A data status listener can only be added for a registered client; before registration
		// the call throws.
		assertThrows(SolverException.class, () -> proxy.registerDataStatusListener(client));
		proxy.registerClient("planner", client, null);
		try {
			proxy.registerDataStatusListener(client);
			Date[] first = await("data status", POLL_WAIT_MS,
					() -> client.copy(client.dataStatus).isEmpty() ? null : client.copy(client.dataStatus).get(0));
			// the latest actual time of the world's flights: UA56 left IAD at 10:02
			assertEquals(Date.from(Instant.parse("2026-03-10T10:02:00Z")), first[1]);
			// a data load is seen on the next poll
			ApsSupport.writeWorld(ApsSupport.sampleWorld());
			Date[] second = await("second data status", POLL_WAIT_MS,
					() -> client.copy(client.dataStatus).size() < 2 ? null : client.copy(client.dataStatus).get(1));
			// Element 0 is the data load time; rewriting the world must move it later.
			assertTrue(second[0].after(first[0]), "a new data load time");
			proxy.unregisterDataStatusListener();
			// Snapshot the calls taken right after the listener is removed.
			List<Date[]> calls = client.copy(client.dataStatus);
			Thread.sleep(11000);
			assertEquals(calls.size(), client.copy(client.dataStatus).size());
			// Guards against both counts being zero, which would make the size check above pass
			// trivially.
			assertFalse(calls.isEmpty());
		} finally {
			proxy.unregisterClient(client);
		}
	}
}
