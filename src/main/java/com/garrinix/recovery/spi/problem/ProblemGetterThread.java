/*
 * Polls the session for the crew problem list and, only when the version it reports differs from
 * the one last handled, fetches the list. It keeps the items that match the configured
 * user-profile filters, sorts them by problem start time and hands the result to the solver
 * client. Each pass of the monitored loop calls runLoopBody, and the version string is the only
 * state carried from one pass to the next. Filtering builds an OR with one AND per
 * UserProfileFilter, while a shared StringBuilder collects a readable description of every
 * criterion for the info log.
 */
package com.garrinix.recovery.spi.problem;

import com.calebtech.recovery.appsvc.proxy.AppSvcProxyException;
import com.calebtech.recovery.appsvc.session.Session;
import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.ProblemList;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.types.ProblemListType;
import com.calebtech.recovery.sysmgmt.MonitoredLoopingThread;
import com.garrinix.recovery.spi.api.ISolverClient;
import com.garrinix.recovery.spi.api.UserProfileFilter;
import com.garrinix.recovery.spi.problem.filter.AllCategoriesFilter;
import com.garrinix.recovery.spi.problem.filter.AnyCategoriesFilter;
import com.garrinix.recovery.spi.problem.filter.CrewBaseFilter;
import com.garrinix.recovery.spi.problem.filter.FleetFilter;
import com.garrinix.recovery.spi.problem.filter.PositionFilter;
import com.garrinix.recovery.spi.problem.filter.ProblemFilter;
import com.garrinix.recovery.spi.problem.filter.ProblemFilterAnd;
import com.garrinix.recovery.spi.problem.filter.ProblemFilterOr;
import com.garrinix.recovery.spi.problem.filter.ProblemTypeFilter;
import com.garrinix.recovery.spi.problem.filter.SeverityFilter;
import com.garrinix.recovery.spi.problem.filter.StationFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProblemGetterThread extends MonitoredLoopingThread {
	private static final Log LOG = Log.getLog(ProblemGetterThread.class);
	
	private ISolverClient client;
	private Session session;
	private UserProfileFilter[] filters;
	
	/**
	 * Starts at "default", so the first pass fetches the list unless the session itself reports
	 * that same string; after that it holds the version last recorded.
	 */
	private String problemListVersion = "default";
	
	public ProblemGetterThread(long sleepTimeMillis, Session session, ISolverClient client, UserProfileFilter[] filters) {
		super(ProblemGetterThread.class.getSimpleName(), sleepTimeMillis);
		this.session = session;
		this.client = client;
		this.filters = filters;
	}

	/**
	 * Returns true even when a session call throws AppSvcProxyException, which is only logged.
	 * Whether a later pass refetches depends on where the failure happened: a failure reading the
	 * version keeps the old value, while one after the field is reassigned keeps the new one.
	 */
	@Override
	protected boolean runLoopBody() {
		try {
			String version = session.getProblemListVersion(ProblemListType.CREW);
			if (!problemListVersion.equals(version)) {
				// createFilterList fills filtersStr as a side effect, and logProblemlistUpdate
				// only reads it afterwards, so the filter must be built before the log message.
				StringBuilder filtersStr = new StringBuilder();
				problemListVersion = session.getProblemListVersion(ProblemListType.CREW);
				LOG.debug("Requesting new problem list for version " + problemListVersion);
				ProblemList problemList = session.getProblemList(ProblemListType.CREW);
				// Filtering runs on the unsorted list and keeps its order; sorting happens once,
				// on the smaller filtered result.
				ProblemList filteredList = applyFilters(problemList, createFilterList(filtersStr));
				LOG.info(logProblemlistUpdate(problemList, filteredList, filtersStr));
				client.updateCrewProblems(sortByStartDateTime(filteredList));
			} else {
				LOG.debug("No new problem list. Version: " + problemListVersion);
			}	
		} catch (AppSvcProxyException e) {
			LOG.error("Error getting the problem list version " + e);
		} 
		return true;
	}

	private String logProblemlistUpdate(ProblemList before, ProblemList after,
			StringBuilder filtersStr) {
		StringBuilder sb = new StringBuilder();
		// Example: if 3 of 10 items pass the filters, the message reads "Loading 3 out of 10
		// problems to problem list." followed by the version and the criteria text.
		sb.append("Loading ").append(after.getProblemListItemCount()).append(" out of ").append(before.getProblemListItemCount()).append(" problems to problem list. ");
		sb.append("Version:").append(problemListVersion).append(". ");
		sb.append("Filter/s applied:\n").append(filtersStr.toString());
		return sb.toString();
	}

	/**
	 * Copies the items into a java.util list because Collections.sort needs one, sorts them with
	 * ProblemStartDateTimeComparator and rebuilds a fresh ProblemList in that order.
	 * Collections.sort is stable, so items with equal start times keep their filtered order.
	 */
	private ProblemList sortByStartDateTime(ProblemList filteredList) {
		List<ProblemListItem> list = new ArrayList<ProblemListItem>();
		for (ProblemListItem item : filteredList.getProblemListItem()) {
			list.add(item);
		}
		Collections.sort(list, new ProblemStartDateTimeComparator());
		ProblemList sortedProblemList = new ProblemList();
		for (ProblemListItem item : list) {
			sortedProblemList.addProblemListItem(item);
		}
		return sortedProblemList;
	}
	
	/**
	 * Creates a filter for a user profile. 
	 * The object hierarchy looks like this:
	 * or ( and (baseFilter, fleetFilter, seatFilter, ...), 
	 *      and (baseFilter, fleetfilter, seatFilter, ...), 
	 *      ... for each item in the UserProfileFilter[])
	 * 
	 */
	private ProblemFilterOr createFilterList(StringBuilder filtersStr) {
		// With a null filters array the OR holds no children. Otherwise each array element
		// contributes one AND, numbered from 1 in the description, so two profiles give "Filter
		// Criteria 1" and "Filter Criteria 2" blocks.
		ProblemFilterOr returnFilter = new ProblemFilterOr();
		if (filters != null) {
			int filterIndex = 1;
			for (UserProfileFilter filter : filters) {
				returnFilter.addFilter(buildProblemFilter(filter, filterIndex++, filtersStr));
			}
		}
		
		return returnFilter;
	}

	/**
	 * Adds one sub-filter for each non-null criterion of the profile, so an item must satisfy all
	 * of them. A profile with only base and fleet set yields AND(CrewBaseFilter, FleetFilter) and
	 * two description lines.
	 */
	public ProblemFilter buildProblemFilter(UserProfileFilter filter, int filterIndex, StringBuilder filtersStr) {
		ProblemFilterAnd problemFilterAnd = new ProblemFilterAnd();
		filtersStr.append("Filter Criteria ").append(filterIndex).append(":\n");
		if (filter.getCrewBaseMoniker() != null) {
			problemFilterAnd.addFilter(new CrewBaseFilter(filter.getCrewBaseMoniker()));
			filtersStr.append("Base = ").append(filter.getCrewBaseMoniker().getCode()).append("\n");
		}
		if (filter.getFleetMoniker() != null) {
			problemFilterAnd.addFilter(new FleetFilter(filter.getFleetMoniker()));
			filtersStr.append("Equipment = ").append(filter.getFleetMoniker().getCrewFleetName()).append("\n");
		}
		if (filter.getPositionMoniker() != null) {
			problemFilterAnd.addFilter(new PositionFilter(filter.getPositionMoniker()));
			filtersStr.append("Seat = ").append(filter.getPositionMoniker().getCode()).append("\n");
		}
		if (filter.getAirportMoniker() != null) {
			problemFilterAnd.addFilter(new StationFilter(filter.getAirportMoniker()));
			filtersStr.append("Station = ").append(filter.getAirportMoniker().getCode()).append("\n");
		}
		if (filter.getProblemType() != null) {
			problemFilterAnd.addFilter(new ProblemTypeFilter(filter.getProblemType()));
			filtersStr.append("Problem Type = ").append(filter.getProblemType().getSimpleName()).append("\n");
		}
		if (filter.getAllCategories() != null) {
			problemFilterAnd.addFilter(new AllCategoriesFilter(filter.getAllCategories()));
			filtersStr.append("All Categories = ").append(filter.getAllCategories().toString()).append("\n");
		}
		if (filter.getAnyCategories() != null) {
			problemFilterAnd.addFilter(new AnyCategoriesFilter(filter.getAnyCategories()));
			filtersStr.append("Any Categories = ").append(filter.getAnyCategories().toString()).append("\n");
		}
		// A severity filter is added only when something is excluded; with both warnings and
		// problems included, none is added. For warnings=false and problems=true it adds
		// SeverityFilter(true, false), since the constructor takes the problems flag first.
		if (!filter.isIncludeWarnings() || !filter.isIncludeProblems()) {
			problemFilterAnd.addFilter(new SeverityFilter(filter.isIncludeProblems(), filter.isIncludeWarnings()));
			filtersStr.append("Warnings = ").append(filter.isIncludeWarnings()).append(", Problems = ").append(filter.isIncludeProblems()).append("\n");
		}
		return problemFilterAnd;
	}
	
	/**
	 * Builds a new list of the items for which isMatch holds, in input order, without modifying
	 * the input list.
	 */
	private ProblemList applyFilters(ProblemList input, ProblemFilter problemFilter) {
		ProblemList ret = new ProblemList();
		
		for (ProblemListItem item : input.getProblemListItem()) {
			if (problemFilter.isMatch(item)) 
				ret.addProblemListItem(item);
		}
		return ret;
	}
	
}
