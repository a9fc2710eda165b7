// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.Date;

public class Flight extends TopLevelObject {
	private String flightID;
	private String carrierCode;
	private String flightNumber;
	private Airport origAirport;
	private String origAirportID;
	private Airport destAirport;
	private String destAirportID;
	private Date dptDateTimeSch;
	private Date dptDateTimeEst;
	private Date dptDateTimeAct;
	private Date arrDateTimeSch;
	private Date arrDateTimeEst;
	private Date arrDateTimeAct;
	private Date operationDate;
	private String multiDepartureCode;
	private Boolean isCanceled;
	private Object aircraft;
	private String aircraftID;
	private Object subfleet;
	private String subfleetID;

	public String getFlightID() { return flightID; }
	public void setFlightID(String v) { flightID = v; }
	public String getCarrierCode() { return carrierCode; }
	public void setCarrierCode(String v) { carrierCode = v; }
	public String getFlightNumber() { return flightNumber; }
	public void setFlightNumber(String v) { flightNumber = v; }
	public Airport getOrigAirport() { return origAirport; }
	public void setOrigAirport(Airport v) { origAirport = v; }
	public String getOrigAirportID() { return origAirportID; }
	public void setOrigAirportID(String v) { origAirportID = v; }
	public Airport getDestAirport() { return destAirport; }
	public void setDestAirport(Airport v) { destAirport = v; }
	public String getDestAirportID() { return destAirportID; }
	public void setDestAirportID(String v) { destAirportID = v; }
	public Date getDptDateTimeSch() { return dptDateTimeSch; }
	public void setDptDateTimeSch(Date v) { dptDateTimeSch = v; }
	public Date getDptDateTimeEst() { return dptDateTimeEst; }
	public void setDptDateTimeEst(Date v) { dptDateTimeEst = v; }
	public Date getDptDateTimeAct() { return dptDateTimeAct; }
	public void setDptDateTimeAct(Date v) { dptDateTimeAct = v; }
	public Date getArrDateTimeSch() { return arrDateTimeSch; }
	public void setArrDateTimeSch(Date v) { arrDateTimeSch = v; }
	public Date getArrDateTimeEst() { return arrDateTimeEst; }
	public void setArrDateTimeEst(Date v) { arrDateTimeEst = v; }
	public Date getArrDateTimeAct() { return arrDateTimeAct; }
	public void setArrDateTimeAct(Date v) { arrDateTimeAct = v; }
	public Date getOperationDate() { return operationDate; }
	public void setOperationDate(Date v) { operationDate = v; }
	public String getMultiDepartureCode() { return multiDepartureCode; }
	public void setMultiDepartureCode(String v) { multiDepartureCode = v; }
	public Boolean getIsCanceled() { return isCanceled; }
	public void setIsCanceled(Boolean v) { isCanceled = v; }
	public Object getAircraft() { return aircraft; }
	public void setAircraft(Object v) { aircraft = v; }
	public String getAircraftID() { return aircraftID; }
	public void setAircraftID(String v) { aircraftID = v; }
	public Object getSubfleet() { return subfleet; }
	public void setSubfleet(Object v) { subfleet = v; }
	public String getSubfleetID() { return subfleetID; }
	public void setSubfleetID(String v) { subfleetID = v; }
}
