// Stand-in for the recovery application server (APS): answers queries from the world's objects.
package com.calebtech.recovery.appsvc.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import com.calebtech.recovery.model.Aircraft;
import com.calebtech.recovery.model.AircraftCriteriaQuery;
import com.calebtech.recovery.model.AircraftQueryResult;
import com.calebtech.recovery.model.AircraftQueryResultItem;
import com.calebtech.recovery.model.Airport;
import com.calebtech.recovery.model.AirportCriteriaQuery;
import com.calebtech.recovery.model.Crew;
import com.calebtech.recovery.model.CrewBase;
import com.calebtech.recovery.model.CrewCriteriaQuery;
import com.calebtech.recovery.model.CrewQueryResult;
import com.calebtech.recovery.model.CrewQueryResultItem;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightCriteriaQuery;
import com.calebtech.recovery.model.FlightQueryResponseItemChoiceItem;
import com.calebtech.recovery.model.FlightQueryResult;
import com.calebtech.recovery.model.FlightQueryResultItem;
import com.calebtech.recovery.model.FlightQueryResultItemChoice;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingCriteriaQuery;
import com.calebtech.recovery.model.PairingQueryResult;
import com.calebtech.recovery.model.PairingQueryResultItem;
import com.calebtech.recovery.model.Query;
import com.calebtech.recovery.model.QueryResponse;
import com.calebtech.recovery.model.QueryResult;
import com.calebtech.recovery.model.QueryResultList;
import com.calebtech.recovery.model.SimpleQueryResult;
import com.calebtech.recovery.model.TopLevelObject;
import com.calebtech.recovery.model.TopLevelObjectQuery;
import com.calebtech.recovery.model.TopLevelObjectQueryItem;

/**
 * Matches criteria queries (a criterion that is set must hold) and top-level object queries (the
 * type, and each named value against the object's like-named property) against the objects.
 */
class WorldQueries {

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private final List<TopLevelObject> objects;

	WorldQueries(List<TopLevelObject> objects) {
		this.objects = objects;
	}

	/** One result per query, in order, each of the type the query asks for and carrying its ID. */
	QueryResponse perform(Query[] queries) {
		QueryResultList results = new QueryResultList();
		for (Query query : queries) {
			QueryResult result = result(query, matches(query));
			result.setQueryID(query.getQueryID());
			results.addQueryResult(result);
		}
		QueryResponse response = new QueryResponse();
		response.setQueryResultList(results);
		return response;
	}

	/** One list per element of attrs, holding the objects that match any of its queries. */
	List<List<TopLevelObject>> objectsByAttrs(List<?> attrs) {
		List<List<TopLevelObject>> result = new ArrayList<List<TopLevelObject>>();
		for (Object queries : attrs) {
			List<TopLevelObject> found = new ArrayList<TopLevelObject>();
			for (Object query : (List<?>) queries)
				found.addAll(matches((Query) query));
			result.add(found);
		}
		return result;
	}

	private List<TopLevelObject> matches(Query query) {
		List<TopLevelObject> found = new ArrayList<TopLevelObject>();
		for (TopLevelObject object : objects)
			if (matches(query, object))
				found.add(object);
		return found;
	}

	private static boolean matches(Query query, TopLevelObject object) {
		if (query instanceof AircraftCriteriaQuery)
			return object instanceof Aircraft && in(((AircraftCriteriaQuery) query).getTail(), ((Aircraft) object).getTail());
		if (query instanceof AirportCriteriaQuery)
			return object instanceof Airport && in(((AirportCriteriaQuery) query).getCode(), ((Airport) object).getCode());
		if (query instanceof CrewCriteriaQuery)
			return object instanceof Crew && in(((CrewCriteriaQuery) query).getEmployeeID(), ((Crew) object).getEmployeeID());
		if (query instanceof FlightCriteriaQuery)
			return object instanceof Flight && matches((FlightCriteriaQuery) query, (Flight) object);
		if (query instanceof PairingCriteriaQuery)
			return object instanceof Pairing && matches((PairingCriteriaQuery) query, (Pairing) object);
		if (query instanceof TopLevelObjectQuery)
			return matches((TopLevelObjectQuery) query, object);
		return false;
	}

	private static boolean matches(FlightCriteriaQuery q, Flight f) {
		return in(q.getCarrierCode(), f.getCarrierCode()) && in(q.getFlightNumber(), f.getFlightNumber())
				&& in(q.getOrigAirportCode(), code(f.getOrigAirport())) && in(q.getDestAirportCode(), code(f.getDestAirport()))
				&& in(q.getMultiDepartureCode(), f.getMultiDepartureCode())
				&& (q.getDepartureDateTime() == null || q.getDepartureDateTime().equals(f.getDptDateTimeSch()))
				&& (q.getOperationDate() == null || q.getOperationDate().equals(f.getOperationDate()));
	}

	/** The window start, when set, takes pairings that start on that day from that time on. */
	private static boolean matches(PairingCriteriaQuery q, Pairing p) {
		Date start = q.getStartDateWindowStart();
		Date pairingStart = p.getStartDate() == null ? null : p.getStartDate().toDate();
		return in(q.getName(), p.getName()) && in(q.getBaseCode(), p.getBase() == null ? null : ((CrewBase) p.getBase()).getCode())
				&& (q.getPositionType() == null || q.getPositionType().name().equals(String.valueOf(p.getPositionType())))
				&& (start == null || pairingStart != null && !pairingStart.before(start)
						&& pairingStart.getTime() < start.getTime() + DAY_MILLIS);
	}

	private static boolean matches(TopLevelObjectQuery q, TopLevelObject object) {
		if (!object.getClass().getSimpleName().toUpperCase().equals(q.getType().name()))
			return false;
		for (TopLevelObjectQueryItem item : q.getTopLevelObjectQueryItem()) {
			Object value;
			try {
				value = object.getClass().getMethod("get" + item.getName()).invoke(object);
			} catch (ReflectiveOperationException e) {
				return false;
			}
			boolean same = item.getDateTimeValue() != null ? item.getDateTimeValue().getValue().equals(value)
					: item.getStringValue() != null && item.getStringValue().getValue().equals(String.valueOf(value));
			if (!same)
				return false;
		}
		return true;
	}

	/** True when no values are given or the value is one of them. */
	private static boolean in(String[] values, Object value) {
		return values == null || values.length == 0 || Arrays.asList(values).contains(String.valueOf(value));
	}

	private static String code(Airport airport) {
		return airport == null ? null : airport.getCode();
	}

	private static QueryResult result(Query query, List<TopLevelObject> found) {
		if (query instanceof AircraftCriteriaQuery) {
			AircraftQueryResult result = new AircraftQueryResult();
			for (TopLevelObject object : found) {
				AircraftQueryResultItem item = new AircraftQueryResultItem();
				item.setAircraft(object);
				result.addQueryResultItem(item);
			}
			return result;
		}
		if (query instanceof CrewCriteriaQuery) {
			CrewQueryResult result = new CrewQueryResult();
			for (TopLevelObject object : found) {
				CrewQueryResultItem item = new CrewQueryResultItem();
				item.setCrew(object);
				result.addQueryResultItem(item);
			}
			return result;
		}
		if (query instanceof PairingCriteriaQuery) {
			PairingQueryResult result = new PairingQueryResult();
			for (TopLevelObject object : found) {
				PairingQueryResultItem item = new PairingQueryResultItem();
				item.setPairing(object);
				result.addQueryResultItem(item);
			}
			return result;
		}
		if (query instanceof FlightCriteriaQuery) {
			// the matches are the items of one choice; no match, no choice
			FlightQueryResult result = new FlightQueryResult();
			if (!found.isEmpty()) {
				FlightQueryResultItemChoice choice = new FlightQueryResultItemChoice();
				for (TopLevelObject object : found) {
					FlightQueryResultItem flightItem = new FlightQueryResultItem();
					flightItem.setFlight(object);
					FlightQueryResponseItemChoiceItem item = new FlightQueryResponseItemChoiceItem();
					item.setFlightQueryResultItem(flightItem);
					choice.addFlightQueryResponseItemChoiceItem(item);
				}
				result.addQueryResultItemChoice(choice);
			}
			return result;
		}
		SimpleQueryResult result = new SimpleQueryResult();
		for (TopLevelObject object : found)
			result.addTopLevelObjects(object);
		return result;
	}
}
