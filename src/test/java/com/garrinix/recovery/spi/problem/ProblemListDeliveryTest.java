/*
 * End-to-end check that a registered client receives the crew problem list filtered by its profile
 * filters and sorted by start time, and receives a new list only after the loaded data changes.
 * The test registers a RecordingClient with the proxy from ApsSupport, polls the lists it has
 * captured with await, and rewrites the sample world to cause a reload. The finally block
 * unregisters the client and writes the original world back, so later tests start from the same
 * data.
 */
package com.garrinix.recovery.spi.problem;

import static com.garrinix.recovery.spi.ApsSupport.POLL_WAIT_MS;
import static com.garrinix.recovery.spi.ApsSupport.await;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.calebtech.recovery.model.AirportMoniker;
import com.calebtech.recovery.model.CrewBaseMoniker;
import com.calebtech.recovery.model.FleetMoniker;
import com.calebtech.recovery.model.ProblemList;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.UncoveredFlightProblem;
import com.garrinix.recovery.spi.ApsSupport;
import com.garrinix.recovery.spi.ApsSupport.RecordingClient;
import com.garrinix.recovery.spi.api.ISolverProxy;
import com.garrinix.recovery.spi.api.ProblemUtility;
import com.garrinix.recovery.spi.api.UserProfileFilter;

/** The crew problem list reaches the client filtered by the profile filters and sorted. */
public class ProblemListDeliveryTest {

	/**
	 * Keeps list order, so comparing against an expected list checks both which problems arrive
	 * and how they are sorted.
	 */
	private static List<String> ids(ProblemList list) {
		List<String> ids = new ArrayList<String>();
		for (ProblemListItem item : list.getProblemListItem())
			ids.add(ProblemUtility.extractProblemID(item));
		return ids;
	}

	@Test
	public void deliversMatchingProblemsInStartOrderOnEachNewVersion() throws Exception {
		// The two filters select the 737 fleet at the EWR base and, separately, uncovered-flight
		// problems at station ORD; the expected list holds one problem that comes from each
		// filter.
		CrewBaseMoniker base = new CrewBaseMoniker();
		base.setCode("EWR");
		FleetMoniker fleet = new FleetMoniker();
		fleet.setCrewFleetName("737");
		AirportMoniker station = new AirportMoniker();
		station.setCode("ORD");
		UserProfileFilter[] filters = { new UserProfileFilter(base, fleet, null, null, null, null, null, false, true),
				new UserProfileFilter(null, null, null, station, UncoveredFlightProblem.class) };

		ISolverProxy proxy = ApsSupport.proxy();
		RecordingClient client = new RecordingClient();
		try {
			proxy.registerClient("planner", client, filters);
			// The supplier returns null until at least one list has arrived, and await keeps
			// polling for up to POLL_WAIT_MS.
			ProblemList first = await("problem list", POLL_WAIT_MS,
					() -> client.copy(client.problemLists).isEmpty() ? null : client.copy(client.problemLists).get(0));
			// the EWR legality warning is left out, as warnings are not included
			assertEquals(List.of("PMP-P100", "UFP-UA100"), ids(first));

			// an unchanged version sends nothing; a data load moving P100 to the ORD base sends the new list
			Thread.sleep(11000);
			// The count is still one after the 11-second wait, because nothing changed and so no
			// second list was sent.
			assertEquals(1, client.copy(client.problemLists).size());
			// Swapping the CB-EWR reference for CB-ORD moves P100 to the ORD base, so PMP-P100 no
			// longer passes the EWR filter and only UFP-UA100 remains in the second list.
			ApsSupport.writeWorld(ApsSupport.sampleWorld().replace("<object idref=\"CB-EWR\"/>", "<object idref=\"CB-ORD\"/>"));
			ProblemList second = await("second problem list", POLL_WAIT_MS,
					() -> client.copy(client.problemLists).size() < 2 ? null : client.copy(client.problemLists).get(1));
			assertEquals(List.of("UFP-UA100"), ids(second));
		} finally {
			proxy.unregisterClient(client);
			ApsSupport.writeWorld(ApsSupport.sampleWorld());
		}
	}
}
