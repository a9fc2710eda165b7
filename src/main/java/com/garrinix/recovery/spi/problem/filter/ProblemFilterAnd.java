/*
 * Combines filters so that an item matches only when every filter in the list matches; filters run
 * in list order and checking stops at the first one that fails.
 */
package com.garrinix.recovery.spi.problem.filter;

import com.calebtech.recovery.model.ProblemListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Problem filter that checks for "and" match.
 * 
 */
public class ProblemFilterAnd extends ProblemFilter {
	/**
	 * Null until a filter is added or a list is set; setFilters stores the caller's list itself.
	 */
	List<ProblemFilter> filters;

	public List<ProblemFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<ProblemFilter> filters) {
		this.filters = filters;
	}

	public void addFilter(ProblemFilter toAdd) {
		// Created lazily on the first add.
		if (filters == null) {
			filters = new ArrayList<ProblemFilter>();
		}
		filters.add(toAdd);
	}

	@Override
	public boolean isMatch(ProblemListItem problemListItem) {
		// With a null or empty list the loop is skipped and every item matches.
		if (filters != null) {
			for (ProblemFilter filter : filters) {
				if (!filter.isMatch(problemListItem)) {
					return false;
				}
			}
		}
		return true;
	}
}
