/*
 * Adapts the RMI SessionRef to the library's Session. It holds the one reference passed to the
 * constructor, and each method makes exactly one call on it with the same arguments, returning the
 * result unchanged. Only RemoteException is caught, and any other exception from the reference
 * passes straight through. failure builds the replacement exception, which names the call in its
 * message and keeps the remote exception as its cause, so callers see AppSvcProxyException instead
 * of RemoteException. getSolverStatusList is the one method that logs instead of throwing.
 */
package com.garrinix.recovery.appsvc.client;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

import com.calebtech.recovery.appsvc.job.Job;
import com.calebtech.recovery.appsvc.job.filter.JobFilter;
import com.calebtech.recovery.appsvc.proxy.AppSvcProxyException;
import com.calebtech.recovery.appsvc.session.Session;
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

/**
 * The Session the library uses: forwards each call to the remote session and turns a remote
 * failure into AppSvcProxyException, or into an empty answer where the member declares none.
 */
public class AppSvcProxySessionWrapper implements Session {

	/**
	 * Used only by getSolverStatusList, the sole method that swallows its failure.
	 */
	private static final Log LOG = Log.getLog(AppSvcProxySessionWrapper.class);

	private final SessionRef ref;

	public AppSvcProxySessionWrapper(SessionRef ref) {
		this.ref = ref;
	}

	/**
	 * Builds the exception but does not throw it; each caller throws it. For a failing close the
	 * message reads App server call close failed: followed by the remote message.
	 */
	private static AppSvcProxyException failure(String call, RemoteException e) {
		return new AppSvcProxyException("App server call " + call + " failed: " + e.getMessage(), e);
	}

	/**
	 * Declares no checked exception, so a remote failure is logged and an empty SolversStatusList
	 * is returned. To the caller that looks the same as a server reporting no solvers.
	 */
	public SolversStatusList getSolverStatusList() {
		try {
			return ref.getSolverStatusList();
		} catch (RemoteException e) {
			LOG.error("App server call getSolverStatusList failed: " + e.getMessage());
			return new SolversStatusList();
		}
	}

	/**
	 * From here on, every method rethrows a remote failure as the AppSvcProxyException built by
	 * failure, named after the call.
	 */
	public String getUserID() throws AppSvcProxyException {
		try {
			return ref.getUserID();
		} catch (RemoteException e) {
			throw failure("getUserID", e);
		}
	}

	public void close() throws AppSvcProxyException {
		try {
			ref.close();
		} catch (RemoteException e) {
			throw failure("close", e);
		}
	}

	public String getProblemListVersion(ProblemListType type) throws AppSvcProxyException {
		try {
			return ref.getProblemListVersion(type);
		} catch (RemoteException e) {
			throw failure("getProblemListVersion", e);
		}
	}

	public ProblemList getProblemList(ProblemListType type) throws AppSvcProxyException {
		try {
			return ref.getProblemList(type);
		} catch (RemoteException e) {
			throw failure("getProblemList", e);
		}
	}

	public Date getLastDataLoadTime() throws AppSvcProxyException {
		try {
			return ref.getLastDataLoadTime();
		} catch (RemoteException e) {
			throw failure("getLastDataLoadTime", e);
		}
	}

	public Date getLatestActualFlightTime() throws AppSvcProxyException {
		try {
			return ref.getLatestActualFlightTime();
		} catch (RemoteException e) {
			throw failure("getLatestActualFlightTime", e);
		}
	}

	/**
	 * Both submitSolveJob overloads report failures under the same call name, so the message alone
	 * does not tell a crew submission from an ops one.
	 */
	public String submitSolveJob(String description, Properties properties, CrewSolutionRequest request,
			InterSegmentTimeAdjustmentList adjustments) throws AppSvcProxyException {
		try {
			return ref.submitSolveJob(description, properties, request, adjustments);
		} catch (RemoteException e) {
			throw failure("submitSolveJob", e);
		}
	}

	public String submitSolveJob(String description, Properties properties, OpsSolutionRequest request) throws AppSvcProxyException {
		try {
			return ref.submitSolveJob(description, properties, request);
		} catch (RemoteException e) {
			throw failure("submitSolveJob", e);
		}
	}

	public Job[] queryJobs(JobFilter filter) throws AppSvcProxyException {
		try {
			return ref.queryJobs(filter);
		} catch (RemoteException e) {
			throw failure("queryJobs", e);
		}
	}

	public Job queryJob(String jobID) throws AppSvcProxyException {
		try {
			return ref.queryJob(jobID);
		} catch (RemoteException e) {
			throw failure("queryJob", e);
		}
	}

	public void cancelJob(String jobID) throws AppSvcProxyException {
		try {
			ref.cancelJob(jobID);
		} catch (RemoteException e) {
			throw failure("cancelJob", e);
		}
	}

	public void logJobDetails(String userId, SolutionLifeCycleEventInfo info, long elapsed) throws AppSvcProxyException {
		try {
			ref.logJobDetails(userId, info, elapsed);
		} catch (RemoteException e) {
			throw failure("logJobDetails", e);
		}
	}

	public QueryResponse performQuery(Query[] queries, String[] excludes) throws AppSvcProxyException {
		try {
			return ref.performQuery(queries, excludes);
		} catch (RemoteException e) {
			throw failure("performQuery", e);
		}
	}

	/**
	 * Raw List in and out, as Session declares it; the wrapper neither checks nor converts the
	 * elements.
	 */
	public List getObjectsByAttrs(List attrs, String[] excludes) throws AppSvcProxyException {
		try {
			return ref.getObjectsByAttrs(attrs, excludes);
		} catch (RemoteException e) {
			throw failure("getObjectsByAttrs", e);
		}
	}
}
