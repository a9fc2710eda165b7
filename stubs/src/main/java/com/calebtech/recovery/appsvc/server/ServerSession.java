// Stand-in for the recovery application server (APS): one user's session, a remote object.
package com.calebtech.recovery.appsvc.server;

import java.rmi.NoSuchObjectException;
import java.util.Date;
import java.util.List;

import com.calebtech.recovery.appsvc.job.Job;
import com.calebtech.recovery.appsvc.job.filter.JobFilter;
import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.infra.log.SolutionLifeCycleEventInfo;
import com.calebtech.recovery.model.CrewSolutionRequest;
import com.calebtech.recovery.model.InterSegmentTimeAdjustmentList;
import com.calebtech.recovery.model.OpsSolutionRequest;
import com.calebtech.recovery.model.ProblemList;
import com.calebtech.recovery.model.Properties;
import com.calebtech.recovery.model.Query;
import com.calebtech.recovery.model.QueryResponse;
import com.calebtech.recovery.model.SolversStatusList;
import com.calebtech.recovery.model.types.ProblemListType;
import com.garrinix.recovery.appsvc.client.SessionRef;

/** Answers from the server's world, its solver and its own state. */
class ServerSession implements SessionRef {

	private static final Log LOG = Log.getLog(ServerSession.class);

	private final AppServer server;
	private final String userID;

	ServerSession(AppServer server, String userID) {
		this.server = server;
		this.userID = userID;
	}

	public String getUserID() {
		return userID;
	}

	public void close() throws NoSuchObjectException {
		server.closeSession(this);
	}

	public String getProblemListVersion(ProblemListType type) {
		return server.problemListVersion();
	}

	/** The world's crew problems; the server keeps no ops problems. */
	public ProblemList getProblemList(ProblemListType type) {
		return type == ProblemListType.CREW ? server.world().getCrewProblems() : new ProblemList();
	}

	public SolversStatusList getSolverStatusList() {
		return server.solver().status();
	}

	public Date getLastDataLoadTime() {
		return server.lastDataLoadTime();
	}

	public Date getLatestActualFlightTime() {
		return server.latestActualFlightTime();
	}

	public String submitSolveJob(String description, Properties properties, CrewSolutionRequest request,
			InterSegmentTimeAdjustmentList adjustments) {
		return submit(description, SolverStandIn.CREW_SOLVER);
	}

	public String submitSolveJob(String description, Properties properties, OpsSolutionRequest request) {
		return submit(description, SolverStandIn.OPS_SOLVER);
	}

	private String submit(String description, String solver) {
		String jobID = server.solver().submit(userID, solver);
		LOG.info("Queued " + jobID + " (" + description + ") for " + userID + " on " + solver);
		return jobID;
	}

	public Job[] queryJobs(JobFilter filter) {
		return server.solver().query(filter);
	}

	public Job queryJob(String jobID) {
		return server.solver().query(jobID);
	}

	public void cancelJob(String jobID) {
		server.solver().cancel(jobID);
	}

	public void logJobDetails(String userId, SolutionLifeCycleEventInfo info, long elapsed) {
		LOG.info("Job details from " + userId + ": " + info + " elapsed " + elapsed);
	}

	public QueryResponse performQuery(Query[] queries, String[] excludes) {
		return new WorldQueries(server.world().getObjects()).perform(queries);
	}

	public List getObjectsByAttrs(List attrs, String[] excludes) {
		return new WorldQueries(server.world().getObjects()).objectsByAttrs(attrs);
	}
}
