// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.appsvc.job.filter;

import com.calebtech.recovery.appsvc.job.Job;
import com.calebtech.recovery.model.types.AppSvcJobTypeEnumeration;

public class JobTypeFilter implements JobFilter {

	private final AppSvcJobTypeEnumeration type;

	public JobTypeFilter(AppSvcJobTypeEnumeration type) {
		this.type = type;
	}

	public boolean accept(Job job) {
		return type == job.getType();
	}
}
