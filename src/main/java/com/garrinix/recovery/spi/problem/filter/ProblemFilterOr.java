/*
 * Combines child problem filters with OR: a problem passes when any child filter accepts it, and a
 * filter whose list was never set accepts every problem.
 */
package com.garrinix.recovery.spi.problem.filter;

import com.calebtech.recovery.model.ProblemListItem;

import java.util.ArrayList;
import java.util.List;

public class ProblemFilterOr extends ProblemFilter {

	List<ProblemFilter> filters;

	public List<ProblemFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<ProblemFilter> filters) {
		this.filters = filters;
	}

	public void addFilter(ProblemFilter filter) {
		if (filters == null) {
			filters = new ArrayList<ProblemFilter>();
		}
		filters.add(filter);
	}

	/**
	 * A null list matches every problem, but an empty list matches none. Children are tried in
	 * list order, and the first match ends the loop.
	 */
	public boolean isMatch(ProblemListItem problem) {
		if (filters == null) {
			return true;
		} else {
			if (filters != null) {
				for (ProblemFilter filter : filters) {
					if (filter.isMatch(problem)) {
						return true;
					}
				}
			}
			return false;
		}
	}
}
