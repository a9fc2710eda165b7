package com.garrinix.recovery.spi.api;

import java.util.Date;

/**
 * Callback interface that provides updates on the availability of planning data
 * supporting the solver
 *
 */
public interface IDataStatusListener {

    /**
     * Called when the data availability for the solver changes
     *
     * @param currentDataAvailabilityStartDate the current data availability
     *                                         start date
     * @param currentDataAvailabilityEndDate   the current date availability end
     *                                         date
     */
    void updateDataStatus(Date currentDataAvailabilityStartDate, Date currentDataAvailabilityEndDate);
}
