/*
 * The remote interface of a user's session on the app server. Every method declares
 * RemoteException, as RMI requires of a remote interface, and the signatures are those
 * AppSvcProxySessionWrapper implements for Session, with that exception in place of
 * AppSvcProxyException. Arguments and results that are not remote objects travel over RMI by
 * serialization, so each side works on its own copy.
 */
package com.garrinix.recovery.appsvc.client;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

import com.calebtech.recovery.appsvc.job.Job;
import com.calebtech.recovery.appsvc.job.filter.JobFilter;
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

/** A user's session on the app server, as a remote object; AppSvcProxySessionWrapper serves it as a Session. */
public interface SessionRef extends Remote {

	String getUserID() throws RemoteException;

	void close() throws RemoteException;

	String getProblemListVersion(ProblemListType type) throws RemoteException;

	ProblemList getProblemList(ProblemListType type) throws RemoteException;

	/**
	 * The wrapper turns a failure of this call into an empty list rather than an exception.
	 */
	SolversStatusList getSolverStatusList() throws RemoteException;

	Date getLastDataLoadTime() throws RemoteException;

	Date getLatestActualFlightTime() throws RemoteException;

	/**
	 * There are two overloads: the crew form also carries inter-segment time adjustments, while
	 * the ops form carries none.
	 */
	String submitSolveJob(String description, Properties properties, CrewSolutionRequest request,
			InterSegmentTimeAdjustmentList adjustments) throws RemoteException;

	String submitSolveJob(String description, Properties properties, OpsSolutionRequest request)
			throws RemoteException;

	Job[] queryJobs(JobFilter filter) throws RemoteException;

	Job queryJob(String jobID) throws RemoteException;

	void cancelJob(String jobID) throws RemoteException;

	void logJobDetails(String userId, SolutionLifeCycleEventInfo info, long elapsed) throws RemoteException;

	QueryResponse performQuery(Query[] queries, String[] excludes) throws RemoteException;

	/**
	 * Raw List on both sides; this interface does not fix the element types.
	 */
	List getObjectsByAttrs(List attrs, String[] excludes) throws RemoteException;
}
