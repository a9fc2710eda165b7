// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.appsvc.job.filter;

import com.calebtech.recovery.appsvc.job.Job;

public class JobFilterAND implements JobFilter {

	private final JobFilter[] filters;

	public JobFilterAND(JobFilter[] filters) {
		this.filters = filters;
	}

	public boolean accept(Job job) {
		for (JobFilter filter : filters)
			if (!filter.accept(job))
				return false;
		return true;
	}
}
