/*
 * On each pass, reads the time of the last data load and the latest actual flight time from the
 * session and hands both to the listener in one call. A failed session query is logged with its
 * message and the listener is not called on that pass.
 */
package com.garrinix.recovery.spi.solution;

import com.calebtech.recovery.appsvc.proxy.AppSvcProxyException;
import com.calebtech.recovery.appsvc.session.Session;
import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.sysmgmt.MonitoredLoopingThread;
import com.garrinix.recovery.spi.api.IDataStatusListener;

import java.util.Date;

public class DataStatusPollingThread extends MonitoredLoopingThread {

    private static final Log LOG = Log.getLog(DataStatusPollingThread.class);

    private Session session = null;
    private IDataStatusListener listener = null;
    
    public DataStatusPollingThread(long interval, Session session, IDataStatusListener listener) {
        super(DataStatusPollingThread.class.getSimpleName(), interval);
        this.session = session;
        this.listener = listener;
    }

    @Override
    protected boolean runLoopBody() {
       try {
            // Both values are read before the listener is called, so the listener always receives
            // the pair from the same pass.
            Date lastDataLoadTime = session.getLastDataLoadTime();
            Date latestActualFlightTime = session.getLatestActualFlightTime();

            LOG.debug("Updating data status:" + "lastDataloadDateTime = " + lastDataLoadTime + ". latestActualDateTime = " + latestActualFlightTime);
            listener.updateDataStatus(lastDataLoadTime, latestActualFlightTime);
        } catch (AppSvcProxyException ex) {
            LOG.error("Error querying data status. " + ex.getMessage());
        }
        // Returns true on every pass, whether or not the session query failed.
        return true;
    }
}
