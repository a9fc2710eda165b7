// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.appsvc.session;

import java.util.Date;
import java.util.List;

import com.calebtech.recovery.appsvc.job.Job;
import com.calebtech.recovery.appsvc.job.filter.JobFilter;
import com.calebtech.recovery.appsvc.proxy.AppSvcProxyException;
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

/** A user's session on the app server. */
public interface Session {

	String getUserID() throws AppSvcProxyException;

	void close() throws AppSvcProxyException;

	String getProblemListVersion(ProblemListType type) throws AppSvcProxyException;

	ProblemList getProblemList(ProblemListType type) throws AppSvcProxyException;

	SolversStatusList getSolverStatusList();

	Date getLastDataLoadTime() throws AppSvcProxyException;

	Date getLatestActualFlightTime() throws AppSvcProxyException;

	String submitSolveJob(String description, Properties properties, CrewSolutionRequest request,
			InterSegmentTimeAdjustmentList adjustments) throws AppSvcProxyException;

	String submitSolveJob(String description, Properties properties, OpsSolutionRequest request)
			throws AppSvcProxyException;

	Job[] queryJobs(JobFilter filter) throws AppSvcProxyException;

	Job queryJob(String jobID) throws AppSvcProxyException;

	void cancelJob(String jobID) throws AppSvcProxyException;

	void logJobDetails(String userId, SolutionLifeCycleEventInfo info, long elapsed) throws AppSvcProxyException;

	QueryResponse performQuery(Query[] queries, String[] excludes) throws AppSvcProxyException;

	/** One list of top-level objects per query list in attrs. */
	List getObjectsByAttrs(List attrs, String[] excludes) throws AppSvcProxyException;
}
