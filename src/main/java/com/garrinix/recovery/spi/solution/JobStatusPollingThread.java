/*
 * Polls the session for solve jobs belonging to one user and hands each returned job, together
 * with the client and the session, to the shared TaskManager instance. The job filter is built
 * once in the constructor and reused on every pass. A failed query is only logged, and the pass
 * still ends normally.
 */
package com.garrinix.recovery.spi.solution;

import com.calebtech.recovery.appsvc.job.Job;
import com.calebtech.recovery.appsvc.job.filter.JobFilter;
import com.calebtech.recovery.appsvc.job.filter.JobFilterAND;
import com.calebtech.recovery.appsvc.job.filter.JobTypeFilter;
import com.calebtech.recovery.appsvc.job.filter.UserJobFilter;
import com.calebtech.recovery.appsvc.proxy.AppSvcProxyException;
import com.calebtech.recovery.appsvc.session.Session;
import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.types.AppSvcJobTypeEnumeration;
import com.calebtech.recovery.sysmgmt.MonitoredLoopingThread;
import com.garrinix.recovery.spi.api.ISolverClient;

public class JobStatusPollingThread extends MonitoredLoopingThread {

    private static final Log LOG = Log.getLog(JobStatusPollingThread.class);

    private Session session = null;
    private ISolverClient client = null;
    private JobFilter filter = null;

    public JobStatusPollingThread(long interval, Session session, ISolverClient client, String user) {
        super("JobStatusPollingThread", interval);
        this.session = session;
        this.client = client;

        // A job matches only when both conditions hold: it is a SOLVE job and it belongs to the
        // given user.
        filter = new JobFilterAND(new JobFilter[]{new JobTypeFilter(AppSvcJobTypeEnumeration.SOLVE), new UserJobFilter(user)});
    }

    @Override
    protected boolean runLoopBody() {
        try {
            Job[] jobs = session.queryJobs(filter);
            // A null or empty result means there is nothing to pass on for this pass.
            if (jobs != null && jobs.length > 0) {
                for (Job job : jobs) {
                    // Each job goes through the same TaskManager instance with the client this
                    // thread was built with.
                    TaskManager.getInstance().updateClient(client, job, session);
                }
            }
        } catch (AppSvcProxyException ex) {
            LOG.error("Error querying jobs. " + ex.getMessage());
        }
        // Returns true on every pass, including after a failed query.
        return true;
    }
}
