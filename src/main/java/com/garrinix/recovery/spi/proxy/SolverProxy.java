/*
 * Connects a solver client to the application server through one session held by this proxy.
 * registerClient opens the session and starts three polling threads, for problems, job status and
 * solver status, which report to the client. registerDataStatusListener adds a fourth thread and
 * needs a session first. crewSolve and opsSolve submit solve jobs, log lifecycle events and return
 * a Task from TaskManager. cancelTask cancels a queued job, and query fetches model objects by
 * moniker. unregisterClient stops the threads and nulls the session, after which solve and cancel
 * calls throw until the client registers again.
 */
package com.garrinix.recovery.spi.proxy;

import com.calebtech.recovery.appsvc.job.Job;
import com.calebtech.recovery.appsvc.proxy.AppSvcProxyException;
import com.calebtech.recovery.appsvc.proxy.AppSvcProxyFactory;
import com.calebtech.recovery.appsvc.session.Session;
import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.infra.log.SolutionLifeCycleEvent;
import com.calebtech.recovery.infra.log.SolutionLifeCycleEventInfo;
import com.calebtech.recovery.infra.log.SolutionLifeCycleEventsLog;
import com.calebtech.recovery.model.CrewSolutionRequest;
import com.calebtech.recovery.model.IntegratedSolutionRequest;
import com.calebtech.recovery.model.InterSegmentTimeAdjustmentList;
import com.calebtech.recovery.model.Model;
import com.calebtech.recovery.model.Moniker;
import com.calebtech.recovery.model.MonikerChoice;
import com.calebtech.recovery.model.OpsSolutionRequest;
import com.calebtech.recovery.model.Properties;
import com.calebtech.recovery.model.TopLevelObject;
import com.calebtech.recovery.util.BindingException;
import com.calebtech.recovery.util.Bindings;
import com.calebtech.recovery.util.StopWatch;
import com.garrinix.recovery.appsvc.client.AppSvcProxySessionWrapper;
import com.garrinix.recovery.appsvc.client.AppSvrProxy;
import com.garrinix.recovery.appsvc.client.SessionRef;
import com.garrinix.recovery.spi.api.IDataStatusListener;
import com.garrinix.recovery.spi.api.ISolverClient;
import com.garrinix.recovery.spi.api.ISolverProxy;
import com.garrinix.recovery.spi.api.SolverException;
import com.garrinix.recovery.spi.api.Task;
import com.garrinix.recovery.spi.api.UserProfileFilter;
import com.garrinix.recovery.spi.problem.ProblemGetterThread;
import com.garrinix.recovery.spi.solution.DataStatusPollingThread;
import com.garrinix.recovery.spi.solution.JobStatusPollingThread;
import com.garrinix.recovery.spi.solution.SolutionRequestValidator;
import com.garrinix.recovery.spi.solution.SolverStatusPollingThread;
import com.garrinix.recovery.spi.solution.TaskManager;
import com.garrinix.recovery.spi.util.QueryUtils;
import com.garrinix.recovery.world.query.WorldQueryBuilder;
import com.garrinix.spring.ConfigurableXmlApplicationContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SolverProxy implements ISolverProxy {

	/**
	 * One shared empty property set is passed with every solve job submission.
	 */
	private static final Properties EMPTY_PROPERTIES = new Properties();
	private static final Log LOG = Log.getLog(SolverProxy.class);

	/**
	 * Each interval is passed as the first constructor argument of its polling thread; 10000 ms is
	 * ten seconds.
	 */
	private static final int PROBLEM_POLLING_MS = 10000;
	private static final int JOB_STATUS_POLLING_MS = 10000;
	private static final int SOLVER_STATUS_POLLING_MS = 10000;
	private static final int DATA_STATUS_POLLING_MS = 10000;

	// thread to poll APS for problems
	private ProblemGetterThread problemGetterThread = null;
	// thread to poll APS for job status
	private JobStatusPollingThread jobStatusPollingThread = null;
	// thread to poll for solver status
	private SolverStatusPollingThread solverStatusPollingThread = null;
	// APS session for operation
	private Session session = null;
	// thread to poll for data status
	private DataStatusPollingThread dataStatusPollingThread = null;

	/**
	 * A static counter shared by all instances, all users, and both crew and ops solves. It is
	 * post-incremented for each submission, so a user "u1" submitting first in the process gets
	 * the description "u1-0", and the next job gets "u1-1".
	 */
	public static int solutionRequests = 0;

	/**
	 * Only the first construction in a process creates the app server proxy. Later instances log
	 * their arguments but reuse the existing proxy, whatever server and port they were given.
	 */
	public SolverProxy(String rmiServerName, int rmiPort) {
		LOG.info(logSolverProxyConfig(rmiServerName, rmiPort));
		
		// Links the SPI to the APS; if no app server proxy exists yet, one is
		// created from the given RMI server and port
		if (AppSvrProxy.getInstance() == null) {

			java.util.Properties properties = new java.util.Properties();

			// The port is stored as a string. Both properties go to
			// ConfigurableXmlApplicationContext together with the navAppSvcClientContext.xml file
			// name.
			properties.put("rmiServer", rmiServerName);
			properties.put("rmiPort", String.valueOf(rmiPort));

			AppSvrProxy.makeInstance(null,
					new ConfigurableXmlApplicationContext("navAppSvcClientContext.xml", properties));
		}
	}

	// logging
	private String logSolverProxyConfig(String rmiServerName, int rmiPort) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Creating Solver Proxy with configurations:");
		buffer.append("\n");
		buffer.append("RMI Server:");
		buffer.append(rmiServerName);
		buffer.append("\n");
		buffer.append("RMI Port:");
		buffer.append(rmiPort);
		return buffer.toString();
	}

	/**
	 * May be called again. Before each replacement starts, any earlier thread of the same kind is
	 * marked for shutdown, and the session field is overwritten without closing the old session. A
	 * running data status thread keeps the session it was given. If getting the session fails, the
	 * error is only logged, and session keeps its previous value (null on the first call).
	 */
	public void registerClient(String userId, ISolverClient solverClient, UserProfileFilter[] userProfileFilters) {

		LOG.info("Registering client with userID:" + userId);

		try {

			// The factory's session is cast to SessionRef and wrapped. All three threads started
			// below share this one wrapper.
			session = new AppSvcProxySessionWrapper((SessionRef) AppSvcProxyFactory.getInstance().getSession(userId));

			// start problem polling thread
			if (problemGetterThread != null)
				problemGetterThread.markForShutdown();
			// Every thread receives the session and the client. The user profile filters go only
			// to the problem thread, and the user ID only to the job status thread.
			problemGetterThread = new ProblemGetterThread(PROBLEM_POLLING_MS, session, solverClient, userProfileFilters);
			problemGetterThread.start();
			LOG.debug("Started " + problemGetterThread.getName());

			// start job status polling thread
			if (jobStatusPollingThread != null)
				jobStatusPollingThread.markForShutdown();
			jobStatusPollingThread = new JobStatusPollingThread(JOB_STATUS_POLLING_MS, session, solverClient, userId);
			jobStatusPollingThread.start();
			LOG.debug("Started " + jobStatusPollingThread.getName());

			// start solver status polling thread
			if (solverStatusPollingThread != null)
				solverStatusPollingThread.markForShutdown();
			solverStatusPollingThread = new SolverStatusPollingThread(SOLVER_STATUS_POLLING_MS, session, solverClient);
			solverStatusPollingThread.start();
			LOG.debug("Started " + solverStatusPollingThread.getName());

		} catch (AppSvcProxyException ex) {
			LOG.error("Exception encountered on registering client with userID " + userId + ":" + ex.getMessage());
		}
	}

	/**
	 * Throws if registerClient has not set a session. Any previous data status thread is marked
	 * for shutdown first, so the proxy keeps at most one listener thread.
	 */
	public void registerDataStatusListener(IDataStatusListener dataStatusListener) throws SolverException {
		LOG.info("Registering for data status.");

		if (this.session == null)
			throw new SolverException("Session is null. SolverClient not registered.");

		unregisterDataStatusListener();

		dataStatusPollingThread = new DataStatusPollingThread(DATA_STATUS_POLLING_MS, session, dataStatusListener);
		dataStatusPollingThread.start();
		LOG.debug("Started " + dataStatusPollingThread.getName());
	}

	public void unregisterDataStatusListener() {
		LOG.debug("Unregistering for data status.");

		if (dataStatusPollingThread != null)
			dataStatusPollingThread.markForShutdown();
	}

	/**
	 * The solverClient argument is only logged; all threads are stopped whichever client they
	 * serve. A close failure is logged, and session is nulled either way.
	 */
	public void unregisterClient(ISolverClient solverClient) {
		LOG.debug("Unregistering client: " + solverClient);

		unregisterDataStatusListener();

		if (problemGetterThread != null)
			problemGetterThread.markForShutdown();
		if (jobStatusPollingThread != null)
			jobStatusPollingThread.markForShutdown();
		if (solverStatusPollingThread != null)
			solverStatusPollingThread.markForShutdown();

		try {
			if (session != null)
				session.close();
		} catch (AppSvcProxyException e) {
			LOG.error(e.getMessage(), e);
		}

		session = null;
	}

	public Task crewSolve(CrewSolutionRequest crewRequest) throws SolverException {
		return crewSolve(crewRequest, null);
	}

	/**
	 * Returns null when the validator rejects the request, and a Task otherwise. The validator
	 * receives the raw crew request, the adjustment list and the session, not the wrapper built
	 * here.
	 */
	public Task crewSolve(CrewSolutionRequest crewRequest, InterSegmentTimeAdjustmentList interSegmentTimeAdjustmentList)
			throws SolverException {

		// if session is null, user has not been registered
		if (session == null)
			throw new SolverException("User not registered.");

		IntegratedSolutionRequest request = new IntegratedSolutionRequest();
		// Captured before validation and submission, so the USER_SOLVE_AT_PROXY event carries the
		// time the call arrived.
		Date solutionLifecycleTimeStamp = new Date();// current time

		if (crewRequest != null)
			request.setCrewSolutionRequest(crewRequest);
		if (interSegmentTimeAdjustmentList != null)
			request.setInterSegmentTimeAdjustmentList(interSegmentTimeAdjustmentList);

		// The wrapper is used only for logging. submitSolveJob below receives the crew request and
		// the adjustment list separately.
		logRequest(request);
		// make request valid
		SolutionRequestValidator requestValidator = new SolutionRequestValidator(crewRequest,
				interSegmentTimeAdjustmentList, session);
		boolean validatedRequest = requestValidator.makeRequestValid();
		
		if (validatedRequest == true) {
			try {
				// The counter advances only after validation passes, so rejected requests consume
				// no number.
				String jobDescription = session.getUserID() + "-" + String.valueOf(solutionRequests++);

				// Timing the SPI
				StopWatch sw = new StopWatch();
				String apsJobId = session.submitSolveJob(jobDescription, EMPTY_PROPERTIES, crewRequest,
						interSegmentTimeAdjustmentList);

				SolutionLifeCycleEventInfo sInfo = new SolutionLifeCycleEventInfo();
				sInfo.setEventTimestamp(solutionLifecycleTimeStamp);
				sInfo.setJobID(apsJobId);
				sInfo.setSolutionLifeCycleEvent(SolutionLifeCycleEvent.USER_SOLVE_AT_PROXY);
				// The first event goes to the session with zero elapsed time and also to the local
				// lifecycle log. The second event goes only to the session.
				session.logJobDetails(session.getUserID(), sInfo, 0L);
				SolutionLifeCycleEventsLog.logSolutionLifeCycleEvent(sInfo);

				SolutionLifeCycleEventInfo sInfo2 = new SolutionLifeCycleEventInfo();
				sInfo2.setEventTimestamp(new Date());
				sInfo2.setJobID(apsJobId);
				sInfo2.setSolutionLifeCycleEvent(SolutionLifeCycleEvent.SPI_RECEIVED_JOBID);
				session.logJobDetails(session.getUserID(), sInfo2, sw.getMilliseconds());

				LOG.info("Added solve job to queue. Job Description: " + jobDescription + ". JobID: " + apsJobId);
				// add job id to task manager
				TaskManager.getInstance().addTask(apsJobId);

				return TaskManager.getInstance().getTask(apsJobId);

			} catch (AppSvcProxyException ex) {
				// Only the message of the server exception is carried into the SolverException.
				throw new SolverException("Error adding solve job to queue. " + ex.getMessage());
			}
		} else {
			return null;
		}

	}

	/**
	 * The XML form is marshalled only when debug logging is on. A BindingException is logged
	 * rather than thrown, so it does not stop the solve.
	 */
	private void logRequest(IntegratedSolutionRequest request) {
		LOG.info("Solving request.");
		if (LOG.isDebugEnabled()) {
			try {
				LOG.debug("IntegratedSolutionRequest: " + Bindings.marshal(request));
			} catch (BindingException be) {
				LOG.debug("Binding Exception encountered: " + be.getMessage());
			}
		}
	}

	/**
	 * Applies the same debug-only marshalling as the private overload, but to a bare crew request.
	 */
	public void logRequest(CrewSolutionRequest request) {
		LOG.info("Solving crew request.");
		if (LOG.isDebugEnabled()) {
			try {
				LOG.debug("Crew Request: " + Bindings.marshal(request));
			} catch (BindingException be) {
				LOG.debug("Binding Exception encountered: " + be.getMessage());
			}
		}
	}

	/**
	 * A null task returns before the session check, so it succeeds even when the client is
	 * unregistered. The job is looked up on the server by task ID, cancelled through the session,
	 * then removed from TaskManager. If the lookup or the cancel throws, the TaskManager entry
	 * stays.
	 */
	public void cancelTask(Task task) throws SolverException {

		if (task == null)
			return;

		// if session is null, user has not been registered
		if (session == null)
			throw new SolverException("User not registered.");

		LOG.info("Cancelling Task: " + task.toString());

		try {
			// get job so I can cancel it
			Job job = session.queryJob(task.getTaskID());

			if (job == null)
				throw new SolverException(task.getTaskID() + " does not exist.");

			// cancel job
			job.cancel(session);
			// remove job from task manager
			TaskManager.getInstance().cancelTask(task.getTaskID());

			LOG.debug("Cancelled " + task.toString());

		} catch (AppSvcProxyException ex) {
			throw new SolverException("Error cancelling  task " + task.getTaskID() + " " + ex.getMessage());
		}
	}

	public Task opsSolve(OpsSolutionRequest request) throws SolverException {
		return opsSolve(request, null);
	}

	/**
	 * Unlike crewSolve, no validation runs, and both lifecycle events go only to the local log,
	 * not to session.logJobDetails. submitSolveJob receives only the ops request; the adjustment
	 * list appears only in the logged wrapper.
	 */
	public Task opsSolve(OpsSolutionRequest request, InterSegmentTimeAdjustmentList interSegmentTimeAdjustmentList)
			throws SolverException {
		// if session is null, user has not been registered
		if (session == null)
			throw new SolverException("User not registered. ");

		IntegratedSolutionRequest integratedRequestFromRequest = new IntegratedSolutionRequest();
		Date solutionLifecycleTimeStamp = new Date();// current time

		if (request != null)
			integratedRequestFromRequest.setOpsSolutionRequest(request);
		if (interSegmentTimeAdjustmentList != null)
			integratedRequestFromRequest.setInterSegmentTimeAdjustmentList(interSegmentTimeAdjustmentList);

		logRequest(integratedRequestFromRequest);

		try {
			String jobDescription = session.getUserID() + "-" + String.valueOf(solutionRequests++);

			String apsJobId = session.submitSolveJob(jobDescription, EMPTY_PROPERTIES, request);

			SolutionLifeCycleEventInfo sInfo = new SolutionLifeCycleEventInfo();
			sInfo.setEventTimestamp(solutionLifecycleTimeStamp);
			sInfo.setJobID(apsJobId);
			sInfo.setSolutionLifeCycleEvent(SolutionLifeCycleEvent.USER_SOLVE_AT_PROXY);
			SolutionLifeCycleEventsLog.logSolutionLifeCycleEvent(sInfo);

			SolutionLifeCycleEventInfo sInfo2 = new SolutionLifeCycleEventInfo();
			sInfo2.setEventTimestamp(new Date());
			sInfo2.setJobID(apsJobId);
			sInfo2.setSolutionLifeCycleEvent(SolutionLifeCycleEvent.SPI_RECEIVED_JOBID);
			SolutionLifeCycleEventsLog.logSolutionLifeCycleEvent(sInfo2);

			LOG.info("Added solve job to queue. Job Description: " + jobDescription + ". JobID: " + apsJobId);
			// add job id to task manager
			TaskManager.getInstance().addTask(apsJobId);

			return TaskManager.getInstance().getTask(apsJobId);

		} catch (AppSvcProxyException ex) {
			throw new SolverException("Error adding solve job to queue. " + ex.getMessage());
		}
	}

	/**
	 * Wraps one moniker in a list and returns the first inner result list. The batch query returns
	 * an empty outer list on a server failure, so this method returns null in that case.
	 */
	public <T extends TopLevelObject> List<T> query(Moniker moniker) throws Exception {
		List<Moniker> list = new ArrayList<Moniker>();
		list.add(moniker);
		List<List<T>> result = query(list);
		if (result != null && result.size() > 0)
			return result.get(0);
		else
			return null;

	}

	/**
	 * Builds one attribute query per moniker by wrapping the moniker in a MonikerChoice and
	 * passing it to WorldQueryBuilder. All the queries go out in one getObjectsByAttrs call, and
	 * each returned inner list is copied into a typed list. The casts to T are unchecked, so a
	 * wrong element type surfaces only where the caller reads it. A server exception is logged,
	 * and an empty outer list is returned.
	 */
	public <T extends TopLevelObject> List<List<T>> query(List<Moniker> monikers) throws Exception {

		if (LOG.isDebugEnabled())
			LOG.debug("Starting query from APS (" + monikers.size() + " queries).");

		List attrList = new ArrayList();

		// for each moniker in the list
		for (Moniker moniker : monikers) {
			// make it a MonikerChoice
			MonikerChoice monikerChoice = (MonikerChoice) Model.setChoiceValue(new MonikerChoice(), moniker);
			// build the query
			List queryList = WorldQueryBuilder.buildQuery(monikerChoice);
			// add the query to the list
			attrList.add(queryList);
		}

		List<List<T>> result = new ArrayList<List<T>>();
		try {
			// The session is used without a null check, so calling query before registerClient
			// throws a NullPointerException.
			List topLevelObjectListList = session.getObjectsByAttrs(attrList, null);

			if (LOG.isDebugEnabled())
				LOG.debug("Query successful (" + QueryUtils.getTotalResultsCount(topLevelObjectListList) + " results).");

			// for each item in the result list
			for (List<TopLevelObject> topLevelObjectList : (List<List<TopLevelObject>>) topLevelObjectListList) {
				// make a result list
				List<T> objects = new ArrayList<T>();
				// add the object result to it
				for (TopLevelObject topLevelObject : topLevelObjectList) {
					objects.add((T) topLevelObject);
				}
				// and add it to the list
				result.add(objects);
			}

		} catch (AppSvcProxyException e) {
			LOG.error("Failed to query Objects from APS " + e);
		}
		return result;
	}

}
