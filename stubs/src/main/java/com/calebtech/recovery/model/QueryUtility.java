// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.introspect.ModelIntrospector;
import com.calebtech.recovery.model.types.PairingTypeEnumeration;
import com.calebtech.recovery.model.types.TopLevelObjectEnumeration;

import java.lang.reflect.Method;
import java.util.Date;

public final class QueryUtility {

	private QueryUtility() {
	}

	/** One query for the moniker's kind; null when the moniker lacks its key or is of no known kind. */
	public static Query buildQuery(Moniker moniker) {
		if (moniker instanceof AircraftMoniker) {
			String tail = ((AircraftMoniker) moniker).getTail();
			if (tail == null)
				return null;
			AircraftCriteriaQuery q = new AircraftCriteriaQuery();
			q.addTail(tail);
			return q;
		}
		if (moniker instanceof AirportMoniker) {
			String code = ((AirportMoniker) moniker).getCode();
			if (code == null)
				return null;
			AirportCriteriaQuery q = new AirportCriteriaQuery();
			q.addCode(code);
			return q;
		}
		if (moniker instanceof CrewMoniker) {
			String employeeID = ((CrewMoniker) moniker).getEmployeeID();
			if (employeeID == null)
				return null;
			CrewCriteriaQuery q = new CrewCriteriaQuery();
			q.addEmployeeID(employeeID);
			return q;
		}
		if (moniker instanceof FlightMoniker) {
			return flightQuery((FlightMoniker) moniker);
		}
		if (moniker instanceof PairingMoniker) {
			return pairingQuery((PairingMoniker) moniker);
		}
		return moniker == null ? null : topLevelObjectQuery(moniker);
	}

	private static Query flightQuery(FlightMoniker m) {
		FlightCriteriaQuery q = new FlightCriteriaQuery();
		if (m.getCarrierCode() != null)
			q.addCarrierCode(m.getCarrierCode());
		if (m.getDestAirportCode() != null)
			q.addDestAirportCode(m.getDestAirportCode());
		if (m.getOrigAirportCode() != null)
			q.addOrigAirportCode(m.getOrigAirportCode());
		if (m.getDptDateTimeSch() != null)
			q.setDepartureDateTime(m.getDptDateTimeSch());
		if (m.getFlightNumber() != null)
			q.addFlightNumber(m.getFlightNumber());
		if (m.getOperationDate() != null)
			q.setOperationDate(m.getOperationDate());
		if (m.getMultiDepartureCode() != null)
			q.addMultiDepartureCode(m.getMultiDepartureCode());
		return q;
	}

	private static Query pairingQuery(PairingMoniker m) {
		PairingCriteriaQuery q = new PairingCriteriaQuery();
		if (m.getName() != null)
			q.setName(new String[] { m.getName() });
		if (m.getPositionType() != null)
			q.setPositionType(PairingTypeEnumeration.valueOf(m.getPositionType().toString()));
		if (m.getStartDate() != null)
			q.setStartDateWindowStart(m.getStartDate());
		if (m.getCrewbaseCode() != null)
			q.setBaseCode(new String[] { m.getCrewbaseCode() });
		return q;
	}

	/**
	 * A query on the top-level object type named like the moniker, with one item per set moniker
	 * property; an airport code property becomes the airport ID ("OrigAirportCode" -> "OrigAirportID").
	 */
	private static Query topLevelObjectQuery(Moniker m) {
		TopLevelObjectQuery q = new TopLevelObjectQuery();
		try {
			q.setType(TopLevelObjectEnumeration.valueOf(m.getClass().getSimpleName().replaceFirst("Moniker$", "").toUpperCase()));
			for (Method getter : ModelIntrospector.getGetterMethods(m.getClass())) {
				Object value = getter.invoke(m);
				String name = getter.getName().substring(3);
				if (value != null && name.endsWith("AirportCode")) {
					name = name.substring(0, name.length() - 4) + "ID";
					value = Model.buildAirportID(value.toString());
				}
				if (value == null) {
					continue;
				}
				TopLevelObjectQueryItem item = new TopLevelObjectQueryItem();
				item.setName(name);
				if (value instanceof Date) {
					DateTimeValue v = new DateTimeValue();
					v.setValue((Date) value);
					item.setDateTimeValue(v);
				} else {
					StringValue v = new StringValue();
					v.setValue(value.toString());
					item.setStringValue(v);
				}
				q.addTopLevelObjectQueryItem(item);
			}
		} catch (IllegalArgumentException | ReflectiveOperationException e) {
			return null;
		}
		return q;
	}
}
