/*
 * Polls the session for the status of every solver and sends it to the client as marshalled text,
 * but only when it differs from the last list sent. When the list is missing or empty, a fixed
 * failure message is sent instead and the remembered list is cleared. The remembered list is the
 * only state carried from one pass to the next, and a marshalling failure is logged without
 * changing it.
 */
package com.garrinix.recovery.spi.solution;

import com.calebtech.recovery.appsvc.session.Session;
import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.SolverStatus;
import com.calebtech.recovery.model.SolversStatusList;
import com.calebtech.recovery.sysmgmt.MonitoredLoopingThread;
import com.calebtech.recovery.util.BindingException;
import com.calebtech.recovery.util.Bindings;
import com.garrinix.recovery.spi.api.ISolverClient;

public class SolverStatusPollingThread extends MonitoredLoopingThread {
    private Session session = null;
    private ISolverClient client = null;
    private static final Log LOG = Log.getLog(SolverStatusPollingThread.class);
    /**
     * Starts as an empty list, so the first non-empty poll differs by count and is sent.
     */
    private SolversStatusList prevSolverStatusList = new SolversStatusList();

    public SolverStatusPollingThread(long interval, Session session, ISolverClient client) {
        super("SolverStatusPollingThread", interval);
        this.session = session;
        this.client = client;
    }

    @Override
    protected boolean runLoopBody() {
        try {
            SolversStatusList solversStatusList = session.getSolverStatusList();
            // The message replaces the last list the client was sent, so the next valid list is
            // sent even when it equals that one.
            if (solversStatusList == null || solversStatusList.getSolverStatusCount() <= 0) {
                String msg = "Unable to get solver status.";
                LOG.debug(msg);
                client.notifySolverStatus(msg);
                prevSolverStatusList = null;
            } else {
                if (!isSameAsPrevious(solversStatusList)) {
                    // If marshalling throws, the remembered list is not updated, so an identical
                    // list on a later pass is still treated as new and sent.
                    String msg = Bindings.marshal(solversStatusList);
                    LOG.debug("Updating solver status: " + msg);
                    client.notifySolverStatus(msg);
                    prevSolverStatusList = solversStatusList;
                }
            }
        } catch (BindingException ex) {
            LOG.error("Error getting solver status. " + ex.getMessage());
        }
        // Returns true on every pass, including after a marshalling failure.
        return true;
    }

    /**
     * Two lists differ when their counts differ. Otherwise each new entry is compared with every
     * old entry that has the same solver name, and any status mismatch counts as a change. For
     * example, an old list of A:s1, B:s2 and a new list of A:s1, B:s3 give false.
     */
    private boolean isSameAsPrevious(SolversStatusList solversStatusList) {
        if (prevSolverStatusList == null || prevSolverStatusList.getSolverStatusCount() != solversStatusList.getSolverStatusCount()) {
            return false;
        }
        // Both loops use the old count, which is also the new count as checked above.
        for (int i = 0; i < prevSolverStatusList.getSolverStatusCount(); i++) {
            SolverStatus newSolverStatus = solversStatusList.getSolverStatus(i);
            for (int j = 0; j < prevSolverStatusList.getSolverStatusCount(); j++) {
                    SolverStatus oldSolverStatus = prevSolverStatusList.getSolverStatus(j);
                    if (newSolverStatus.getSolverName().equals(oldSolverStatus.getSolverName())) {
                        if (!newSolverStatus.getStatus().equals(oldSolverStatus.getStatus())) {
                            return false;
                        }
                    }
            }
        }
        return true;
    }
}
