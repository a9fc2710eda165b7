// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.Date;

public class FlightTimeUtils {
	/** Actual, else estimated, else scheduled. */
	public static Date bestDepartureDateTime(Flight f) {
		return f == null ? null : best(f.getDptDateTimeAct(), f.getDptDateTimeEst(), f.getDptDateTimeSch());
	}

	public static Date bestArrivalDateTime(Flight f) {
		return f == null ? null : best(f.getArrDateTimeAct(), f.getArrDateTimeEst(), f.getArrDateTimeSch());
	}

	private static Date best(Date act, Date est, Date sch) {
		return act != null ? act : est != null ? est : sch;
	}
}
