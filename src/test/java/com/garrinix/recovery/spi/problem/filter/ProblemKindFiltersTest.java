/*
 * Tests the simple problem filters against four items: a legality problem, a legality warning, a
 * delay warning and an uncovered flight. The filters check problem type, severity, and any or all
 * categories, and ProblemFilterOr and ProblemFilterAnd combine them. kept encodes which items pass
 * as a string of letters.
 */
package com.garrinix.recovery.spi.problem.filter;

import static com.garrinix.recovery.spi.ModelFixtures.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.calebtech.recovery.model.CrewLegalityProblem;
import com.calebtech.recovery.model.CrewLegalityWarning;
import com.calebtech.recovery.model.DelayWarning;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.UncoveredFlightProblem;

class ProblemKindFiltersTest {

	private final ProblemListItem legality = item(new CrewLegalityProblem(), "L");
	private final ProblemListItem warning = item(new CrewLegalityWarning(), "W");
	private final ProblemListItem delay = item(new DelayWarning(), "D");
	private final ProblemListItem uncovered = item(new UncoveredFlightProblem(), "U");
	private final List<ProblemListItem> all = Arrays.asList(legality, warning, delay, uncovered);

	/** The ids of the items the filter keeps, e.g. "LU". */
	private String kept(ProblemFilter filter) {
		StringBuilder ids = new StringBuilder();
		for (ProblemListItem item : all)
			if (filter.isMatch(item))
				ids.append(item.getCrewLegalityProblem() != null ? "L" : item.getCrewLegalityWarning() != null ? "W"
						: item.getDelayWarning() != null ? "D" : "U");
		return ids.toString();
	}

	private static Set<String> set(String... tokens) {
		return new HashSet<>(Arrays.asList(tokens));
	}

	@Test
	void typeAndSeverity() {
		assertEquals("L", kept(new ProblemTypeFilter(CrewLegalityProblem.class)));
		assertEquals("W", kept(new ProblemTypeFilter(CrewLegalityWarning.class)));
		assertEquals("", kept(new ProblemTypeFilter(DelayWarning.class)));
		// The first flag keeps problems (L and U) and the second keeps warnings (W and D); with
		// both false nothing passes.
		assertEquals("LU", kept(new SeverityFilter(true, false)));
		assertEquals("WD", kept(new SeverityFilter(false, true)));
		assertEquals("", kept(new SeverityFilter(false, false)));
	}

	@Test
	void categories() {
		// Token matching ignores surrounding spaces, so " REST" matches the filter's "REST " and
		// "WX " matches "WX". Null and empty tokens are skipped.
		legality.getCrewLegalityProblem().setCategoryTokens(new String[] { " REST", "DUTY" });
		warning.getCrewLegalityWarning().setCategoryTokens(new String[] { "REST" });
		delay.getDelayWarning().setCategoryTokens(new String[] { "WX ", null, "" });
		assertEquals("LW", kept(new AnyCategoriesFilter(set("REST "))));
		assertEquals("LD", kept(new AnyCategoriesFilter(set("DUTY", "WX"))));
		// All-categories needs every filter token present: only L has both REST and DUTY. A blank
		// filter token is not required, so REST plus " " keeps L and W.
		assertEquals("L", kept(new AllCategoriesFilter(set("REST", "DUTY"))));
		assertEquals("LW", kept(new AllCategoriesFilter(set("REST", " "))));
		// An empty any-set, an all-set of only blanks, and a null set each keep nothing.
		assertEquals("", kept(new AnyCategoriesFilter(set())) + kept(new AllCategoriesFilter(set(" "))));
		assertEquals("", kept(new AllCategoriesFilter(null)));
	}

	@Test
	void orOfAnds() {
		ProblemFilterOr or = new ProblemFilterOr();
		// An Or with no filter list keeps everything, but once given an empty list it keeps
		// nothing; an And with no filters keeps everything.
		assertEquals("LWDU", kept(or));
		or.setFilters(new ArrayList<>());
		assertEquals("", kept(or));
		ProblemFilterAnd and = new ProblemFilterAnd();
		assertEquals("LWDU", kept(and));
		and.addFilter(new SeverityFilter(false, true));
		and.addFilter(new AnyCategoriesFilter(set("REST")));
		warning.getCrewLegalityWarning().setCategoryTokens(new String[] { "REST" });
		legality.getCrewLegalityProblem().setCategoryTokens(new String[] { "REST" });
		or.addFilter(and);
		// The And needs warning severity and a REST token: W has both, while D is a warning
		// without REST and L has REST but is not a warning.
		assertEquals("W", kept(or));
		or.addFilter(new ProblemTypeFilter(UncoveredFlightProblem.class));
		// Adding the uncovered type to the Or lets U through beside W.
		assertEquals("WU", kept(or));
		assertTrue(or.isMatch(uncovered) && !or.isMatch(legality));
		assertFalse(and.isMatch(delay));
	}
}
