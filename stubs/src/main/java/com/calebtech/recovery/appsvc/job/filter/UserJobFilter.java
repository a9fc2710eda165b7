// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.appsvc.job.filter;

import com.calebtech.recovery.appsvc.job.Job;

public class UserJobFilter implements JobFilter {

	private final String user;

	public UserJobFilter(String user) {
		this.user = user;
	}

	public boolean accept(Job job) {
		return user.equals(job.getUser());
	}
}
