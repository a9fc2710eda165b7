// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.Date;

public class FlightMoniker extends Moniker {
	private String carrierCode;
	private String flightNumber;
	private String origAirportCode;
	private String destAirportCode;
	private Date dptDateTimeSch;
	private Date operationDate;
	private String multiDepartureCode;

	public String getCarrierCode() { return carrierCode; }
	public void setCarrierCode(String v) { carrierCode = v; }
	public String getFlightNumber() { return flightNumber; }
	public void setFlightNumber(String v) { flightNumber = v; }
	public String getOrigAirportCode() { return origAirportCode; }
	public void setOrigAirportCode(String v) { origAirportCode = v; }
	public String getDestAirportCode() { return destAirportCode; }
	public void setDestAirportCode(String v) { destAirportCode = v; }
	public Date getDptDateTimeSch() { return dptDateTimeSch; }
	public void setDptDateTimeSch(Date v) { dptDateTimeSch = v; }
	public Date getOperationDate() { return operationDate; }
	public void setOperationDate(Date v) { operationDate = v; }
	public String getMultiDepartureCode() { return multiDepartureCode; }
	public void setMultiDepartureCode(String v) { multiDepartureCode = v; }
}
