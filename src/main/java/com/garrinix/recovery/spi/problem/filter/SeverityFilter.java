/*
 * Matches problems by severity. ProblemUtility decides whether an item is a warning, and the two
 * flags choose whether warnings, non-warnings, both or neither pass.
 */
package com.garrinix.recovery.spi.problem.filter;

import com.calebtech.recovery.model.ProblemListItem;
import com.garrinix.recovery.spi.api.ProblemUtility;

public class SeverityFilter extends ProblemFilter {

	boolean includeProblems = true;
	boolean includeWarnings = true;

	public SeverityFilter(boolean includeProblems, boolean includeWarnings) {
		this.includeProblems = includeProblems;
		this.includeWarnings = includeWarnings;
	}

	public boolean isMatch(ProblemListItem problem) {
		boolean isWarning = ProblemUtility.isWarning(problem);

		// Each item falls into exactly one of the two classes, so with both flags false nothing
		// matches.
		if (isWarning && includeWarnings)
			return true;
		else if (!isWarning && includeProblems)
			return true;
		else
			return false;
	}
}
