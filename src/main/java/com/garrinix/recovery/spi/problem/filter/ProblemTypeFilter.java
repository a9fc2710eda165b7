/*
 * Matches a problem when the crew problem that ProblemUtility extracts from it has exactly the
 * configured class.
 */
package com.garrinix.recovery.spi.problem.filter;

import com.calebtech.recovery.model.AbstractCrewProblem;
import com.calebtech.recovery.model.ProblemListItem;
import com.garrinix.recovery.spi.api.ProblemUtility;

public class ProblemTypeFilter extends ProblemFilter {

	private Class<?> problemType;

	public ProblemTypeFilter(Class<?> problemType) {
		this.problemType = problemType;
	}

	public boolean isMatch(ProblemListItem problem) {

		AbstractCrewProblem crewProblem = ProblemUtility.extractCrewProblem(problem);
		if (crewProblem != null) {
			// Uses class equality rather than instanceof, so subclasses do not match. A null type,
			// or an item with no crew problem, never matches.
			if ((problemType != null) && (problemType.equals(crewProblem.getClass()))) {
				return true;
			}
		}

		return false;
	}

}
