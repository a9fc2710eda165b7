// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.appsvc.job.filter;

import java.io.Serializable;

import com.calebtech.recovery.appsvc.job.Job;

/** Selects jobs on the app server. */
public interface JobFilter extends Serializable {

	boolean accept(Job job);
}
