// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FlightCriteriaQuery extends Query {
	private List<String> carrierCodes = new ArrayList<>();
	private List<String> flightNumbers = new ArrayList<>();
	private List<String> origAirportCodes = new ArrayList<>();
	private List<String> destAirportCodes = new ArrayList<>();
	private List<String> multiDepartureCodes = new ArrayList<>();
	private Date departureDateTime;
	private Date operationDate;

	public void addCarrierCode(String x) { carrierCodes.add(x); }
	public String[] getCarrierCode() { return carrierCodes.toArray(new String[0]); }
	public void addFlightNumber(String x) { flightNumbers.add(x); }
	public String[] getFlightNumber() { return flightNumbers.toArray(new String[0]); }
	public void addOrigAirportCode(String x) { origAirportCodes.add(x); }
	public String[] getOrigAirportCode() { return origAirportCodes.toArray(new String[0]); }
	public void addDestAirportCode(String x) { destAirportCodes.add(x); }
	public String[] getDestAirportCode() { return destAirportCodes.toArray(new String[0]); }
	public void addMultiDepartureCode(String x) { multiDepartureCodes.add(x); }
	public String[] getMultiDepartureCode() { return multiDepartureCodes.toArray(new String[0]); }
	public Date getDepartureDateTime() { return departureDateTime; }
	public void setDepartureDateTime(Date departureDateTime) { this.departureDateTime = departureDateTime; }
	public Date getOperationDate() { return operationDate; }
	public void setOperationDate(Date operationDate) { this.operationDate = operationDate; }
}
