// Stand-in for the recovery application server (APS): a plain solver that walks each job through its states.
package com.calebtech.recovery.appsvc.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.calebtech.recovery.appsvc.job.Job;
import com.calebtech.recovery.appsvc.job.filter.JobFilter;
import com.calebtech.recovery.appsvc.solution.ProxySolution;
import com.calebtech.recovery.model.SolverStatus;
import com.calebtech.recovery.model.SolversStatusList;
import com.calebtech.recovery.model.types.AppSvcJobTypeEnumeration;
import com.calebtech.recovery.model.types.JobStatusEnumeration;

/**
 * Runs SOLVE jobs: PENDING for a second, then PROCESSING with a first solution, then, after the
 * processing time (system property aps.processingMillis, 12 s by default, so that a 10 s poll sees
 * PROCESSING), COMPLETED with a second solution. A cancelled job stops where it is.
 */
class SolverStandIn {

	static final String CREW_SOLVER = "CrewSolver";
	static final String OPS_SOLVER = "OpsSolver";

	private static final long PENDING_MILLIS = 1000;
	private static final long PROCESSING_MILLIS = Long.getLong("aps.processingMillis", 12000);

	/** A job as the server keeps it; the client gets copies. */
	private static class ServerJob {
		final String id;
		final String user;
		final String solver;
		JobStatusEnumeration status = JobStatusEnumeration.PENDING;
		final List<ProxySolution> solutions = new ArrayList<ProxySolution>();

		ServerJob(String id, String user, String solver) {
			this.id = id;
			this.user = user;
			this.solver = solver;
		}

		Job copy() {
			return new Job(id, AppSvcJobTypeEnumeration.SOLVE, user, status, solutions.toArray(new ProxySolution[0]));
		}
	}

	private final Map<String, ServerJob> jobs = new LinkedHashMap<String, ServerJob>();
	private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "SolverStandIn");
		thread.setDaemon(true);
		return thread;
	});

	synchronized String submit(String user, String solver) {
		ServerJob job = new ServerJob("JOB-" + (jobs.size() + 1), user, solver);
		jobs.put(job.id, job);
		clock.schedule(() -> advance(job, JobStatusEnumeration.PENDING, JobStatusEnumeration.PROCESSING), PENDING_MILLIS,
				TimeUnit.MILLISECONDS);
		clock.schedule(() -> advance(job, JobStatusEnumeration.PROCESSING, JobStatusEnumeration.COMPLETED),
				PENDING_MILLIS + PROCESSING_MILLIS, TimeUnit.MILLISECONDS);
		return job.id;
	}

	/** Moves the job on, with a new solution, if it is still in the expected state. */
	private synchronized void advance(ServerJob job, JobStatusEnumeration from, JobStatusEnumeration to) {
		if (job.status == from) {
			job.status = to;
			job.solutions.add(new ProxySolution(job.id + "-S" + (job.solutions.size() + 1)));
		}
	}

	synchronized Job[] query(JobFilter filter) {
		List<Job> result = new ArrayList<Job>();
		for (ServerJob job : jobs.values())
			if (filter == null || filter.accept(job.copy()))
				result.add(job.copy());
		return result.toArray(new Job[0]);
	}

	synchronized Job query(String jobID) {
		ServerJob job = jobs.get(jobID);
		return job == null ? null : job.copy();
	}

	synchronized void cancel(String jobID) {
		ServerJob job = jobs.get(jobID);
		if (job != null && (job.status == JobStatusEnumeration.PENDING || job.status == JobStatusEnumeration.PROCESSING))
			job.status = JobStatusEnumeration.CANCELLED;
	}

	/** One entry per solver: BUSY while it has a pending or processing job, else IDLE. */
	synchronized SolversStatusList status() {
		SolversStatusList list = new SolversStatusList();
		for (String solver : new String[] { CREW_SOLVER, OPS_SOLVER }) {
			String status = "IDLE";
			for (ServerJob job : jobs.values())
				if (job.solver.equals(solver) && (job.status == JobStatusEnumeration.PENDING
						|| job.status == JobStatusEnumeration.PROCESSING))
					status = "BUSY";
			SolverStatus solverStatus = new SolverStatus();
			solverStatus.setSolverName(solver);
			solverStatus.setStatus(status);
			list.addSolverStatus(solverStatus);
		}
		return list;
	}

	void shutdown() {
		clock.shutdownNow();
	}
}
