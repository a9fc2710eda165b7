package com.garrinix.recovery.world.query;

import java.util.ArrayList;
import java.util.List;

import com.calebtech.recovery.model.MonikerBuilder;
import com.calebtech.recovery.model.MonikerChoice;
import com.calebtech.recovery.model.MonikerException;
import com.calebtech.recovery.model.Query;
import com.calebtech.recovery.model.QueryUtility;

/** Builds the world queries that find the top-level objects a moniker choice names. */
public class WorldQueryBuilder {

	/** The queries for the moniker the choice holds; empty when its kind has no query. */
	public static List<Query> buildQuery(MonikerChoice monikerChoice) throws MonikerException {
		// A new list on each call, so callers may add to it.
		List<Query> queries = new ArrayList<Query>();
		Query query = QueryUtility.buildQuery(MonikerBuilder.buildMonikerFromChoice(monikerChoice));
		// A null query means the moniker's kind has no query; the list then stays empty instead of
		// holding null.
		if (query != null)
			queries.add(query);
		return queries;
	}
}
