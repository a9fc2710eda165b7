// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.appsvc.job;

import java.io.Serializable;

import com.calebtech.recovery.appsvc.proxy.AppSvcProxyException;
import com.calebtech.recovery.appsvc.session.Session;
import com.calebtech.recovery.appsvc.solution.ProxySolution;
import com.calebtech.recovery.model.types.AppSvcJobTypeEnumeration;
import com.calebtech.recovery.model.types.JobStatusEnumeration;

/** A copy of an app server job as it stood when it was queried. */
public class Job implements Serializable {

	private final String jobID;
	private final AppSvcJobTypeEnumeration type;
	private final String user;
	private final JobStatusEnumeration status;
	private final ProxySolution[] solutions;

	public Job(String jobID, AppSvcJobTypeEnumeration type, String user, JobStatusEnumeration status,
			ProxySolution[] solutions) {
		this.jobID = jobID;
		this.type = type;
		this.user = user;
		this.status = status;
		this.solutions = solutions;
	}

	public String getJobID() {
		return jobID;
	}

	public AppSvcJobTypeEnumeration getType() {
		return type;
	}

	public String getUser() {
		return user;
	}

	public JobStatusEnumeration getStatus() {
		return status;
	}

	public ProxySolution[] getSolutions(Session session) {
		return solutions;
	}

	public void cancel(Session session) throws AppSvcProxyException {
		session.cancelJob(jobID);
	}
}
