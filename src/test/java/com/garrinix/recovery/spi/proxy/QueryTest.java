/*
 * Checks that the proxy's query answers a list of monikers with one list of matching world objects
 * per moniker, in the same order, compared by ID. The same answer is expected when the monikers go
 * into a MonikerPool and come back out through QueryUtils. A single moniker can also be queried on
 * its own. The client is registered before querying and unregistered in finally, even when an
 * assertion fails.
 */
package com.garrinix.recovery.spi.proxy;

import static com.garrinix.recovery.spi.Names.airport;
import static com.garrinix.recovery.spi.Names.flight;
import static com.garrinix.recovery.spi.Names.pairing;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.calebtech.recovery.model.FlightMoniker;
import com.calebtech.recovery.model.Model;
import com.calebtech.recovery.model.Moniker;
import com.calebtech.recovery.model.MonikerChoice;
import com.calebtech.recovery.model.MonikerPool;
import com.calebtech.recovery.model.TopLevelObject;
import com.calebtech.recovery.model.TopLevelObjectMap;
import com.garrinix.recovery.spi.ApsSupport;
import com.garrinix.recovery.spi.ApsSupport.RecordingClient;
import com.garrinix.recovery.spi.api.ISolverProxy;
import com.garrinix.recovery.spi.util.QueryUtils;

/** Top-level objects are found by moniker, one list per moniker. */
public class QueryTest {

	/**
	 * Maps each object to its ID through TopLevelObjectMap and keeps the order, so results compare
	 * with plain list equality.
	 */
	private static List<String> ids(List<? extends TopLevelObject> objects) {
		List<String> ids = new ArrayList<String>();
		for (TopLevelObject object : objects)
			ids.add(TopLevelObjectMap.getID(object));
		return ids;
	}

	/**
	 * Applies ids to each inner list, keeping the outer index aligned with the moniker index.
	 */
	private static List<List<String>> idLists(List<List<TopLevelObject>> lists) {
		List<List<String>> ids = new ArrayList<List<String>>();
		for (List<TopLevelObject> objects : lists)
			ids.add(ids(objects));
		return ids;
	}

	@Test
	public void eachMonikerGetsTheWorldObjectsItMatches() throws Exception {
		// Gives only a carrier and a destination, so this moniker is expected to match two
		// flights, not one.
		FlightMoniker toOrd = new FlightMoniker();
		toOrd.setCarrierCode("UA");
		toOrd.setDestAirportCode("ORD");
		List<Moniker> monikers = List.of(airport("DEN"), flight("100"), pairing("P200"), toOrd, airport("LAX"));
		// Index i holds the matches for monikers[i]. LAX has no match and keeps its slot as an
		// empty list, so the positions after it do not shift.
		List<List<String>> expected = List.of(List.of("AP-DEN"), List.of("UA100-2026-03-10"), List.of("P200"),
				List.of("UA56-2026-03-10", "UA300-2026-03-11"), List.of());
		MonikerPool pool = new MonikerPool();
		for (Moniker moniker : monikers)
			pool.addMonikerChoice((MonikerChoice) Model.setChoiceValue(new MonikerChoice(), moniker));

		ISolverProxy proxy = ApsSupport.proxy();
		RecordingClient client = new RecordingClient();
		try {
			proxy.registerClient("query", client, null);
			assertEquals(expected, idLists(proxy.query(monikers)));
			// The single-moniker overload returns a flat list rather than a list of lists.
			assertEquals(List.of("UA100-2026-03-10"), ids(proxy.query(flight("100"))));
			assertEquals(expected, idLists(proxy.query(QueryUtils.monikerPoolToMonikerList(pool))));
		} finally {
			proxy.unregisterClient(client);
		}
	}
}
