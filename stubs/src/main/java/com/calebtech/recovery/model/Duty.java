// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.Date;

public class Duty implements java.io.Serializable {
	private Segments segments;
	private Date reportDateTimeScheduled;
	private Date reportDateTimeActual;
	private Date reportDateTimeOriginal;
	private Date releaseDateTimeScheduled;
	private Date releaseDateTimeActual;

	public Segments getSegments() { return segments; }
	public void setSegments(Segments v) { segments = v; }
	public Date getReportDateTimeScheduled() { return reportDateTimeScheduled; }
	public void setReportDateTimeScheduled(Date v) { reportDateTimeScheduled = v; }
	public Date getReportDateTimeActual() { return reportDateTimeActual; }
	public void setReportDateTimeActual(Date v) { reportDateTimeActual = v; }
	public Date getReportDateTimeOriginal() { return reportDateTimeOriginal; }
	public void setReportDateTimeOriginal(Date v) { reportDateTimeOriginal = v; }
	public Date getReleaseDateTimeScheduled() { return releaseDateTimeScheduled; }
	public void setReleaseDateTimeScheduled(Date v) { releaseDateTimeScheduled = v; }
	public Date getReleaseDateTimeActual() { return releaseDateTimeActual; }
	public void setReleaseDateTimeActual(Date v) { releaseDateTimeActual = v; }
}
