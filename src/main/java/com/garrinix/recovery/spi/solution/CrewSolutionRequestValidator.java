/*
 * Resolves the object references inside a crew solution request before it is solved, filling in
 * each missing ID and object from the session's data. makeRequestValid walks each optional part of
 * the request; for each list, a first pass turns entries that lack an ID into queries built from
 * their monikers, one batched session.performQuery runs them, and a second pass maps each result
 * back to its entry by query ID and writes both the object and its ID. Query IDs carry the entry's
 * list index, with prefixes such as "orig-", "dest-", "next-" or "prev-" where one entry needs two
 * queries of the same type. Positions are looked up in a code map built from reference data rather
 * than queried. Problems accumulate in the shared errors field and are thrown together as one
 * SolverException, after which the request's own validate() runs.
 */
package com.garrinix.recovery.spi.solution;

import com.calebtech.recovery.appsvc.data.ReferenceData;
import com.calebtech.recovery.appsvc.data.ReferenceDataFactory;
import com.calebtech.recovery.appsvc.proxy.AppSvcProxyException;
import com.calebtech.recovery.appsvc.session.Session;
import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.Aircraft;
import com.calebtech.recovery.model.AircraftCriteriaQuery;
import com.calebtech.recovery.model.AircraftMoniker;
import com.calebtech.recovery.model.AircraftQueryResult;
import com.calebtech.recovery.model.Airport;
import com.calebtech.recovery.model.AirportCriteriaQuery;
import com.calebtech.recovery.model.AirportMoniker;
import com.calebtech.recovery.model.ConnectionTime;
import com.calebtech.recovery.model.ConnectionTimeList;
import com.calebtech.recovery.model.ContinuationFlight;
import com.calebtech.recovery.model.Crew;
import com.calebtech.recovery.model.CrewCriteriaQuery;
import com.calebtech.recovery.model.CrewDisruptions;
import com.calebtech.recovery.model.CrewLegalityProblem;
import com.calebtech.recovery.model.CrewLegalityProblemToFix;
import com.calebtech.recovery.model.CrewLegalityProblemToFixList;
import com.calebtech.recovery.model.CrewLegalityWarning;
import com.calebtech.recovery.model.CrewLegalityWarningToFix;
import com.calebtech.recovery.model.CrewLegalityWarningToFixList;
import com.calebtech.recovery.model.CrewMoniker;
import com.calebtech.recovery.model.CrewProblemsToFix;
import com.calebtech.recovery.model.CrewProfileRequirementProblem;
import com.calebtech.recovery.model.CrewProfileRequirementProblemToFix;
import com.calebtech.recovery.model.CrewProfileRequirementProblemToFixList;
import com.calebtech.recovery.model.CrewProtections;
import com.calebtech.recovery.model.CrewQueryResult;
import com.calebtech.recovery.model.CrewRef;
import com.calebtech.recovery.model.CrewRefList;
import com.calebtech.recovery.model.CrewSolutionRequest;
import com.calebtech.recovery.model.CrewWhatIfs;
import com.calebtech.recovery.model.DateTimeValue;
import com.calebtech.recovery.model.EquipmentSwap;
import com.calebtech.recovery.model.EquipmentSwapList;
import com.calebtech.recovery.model.Fleet;
import com.calebtech.recovery.model.FleetMoniker;
import com.calebtech.recovery.model.FleetRef;
import com.calebtech.recovery.model.FleetRefList;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightAddition;
import com.calebtech.recovery.model.FlightAdditionList;
import com.calebtech.recovery.model.FlightCancellation;
import com.calebtech.recovery.model.FlightCancellationList;
import com.calebtech.recovery.model.FlightCriteriaQuery;
import com.calebtech.recovery.model.FlightDelay;
import com.calebtech.recovery.model.FlightDelayList;
import com.calebtech.recovery.model.FlightDiversion;
import com.calebtech.recovery.model.FlightDiversionList;
import com.calebtech.recovery.model.FlightFlightTokensOverride;
import com.calebtech.recovery.model.FlightFlightTokensOverrideList;
import com.calebtech.recovery.model.FlightMoniker;
import com.calebtech.recovery.model.FlightQueryResult;
import com.calebtech.recovery.model.FlightRef;
import com.calebtech.recovery.model.FlightRefList;
import com.calebtech.recovery.model.IndividualNotification;
import com.calebtech.recovery.model.Model;
import com.calebtech.recovery.model.Moniker;
import com.calebtech.recovery.model.Nonfly;
import com.calebtech.recovery.model.NonflyMoniker;
import com.calebtech.recovery.model.OfflineTransportation;
import com.calebtech.recovery.model.OfflineTransportationBase;
import com.calebtech.recovery.model.OfflineTransportationList;
import com.calebtech.recovery.model.OfflineTransportationMoniker;
import com.calebtech.recovery.model.OpenPairingProblem;
import com.calebtech.recovery.model.OpenPairingProblemToFix;
import com.calebtech.recovery.model.OpenPairingProblemToFixList;
import com.calebtech.recovery.model.OvercoveredFlightProblem;
import com.calebtech.recovery.model.OvercoveredFlightProblemToFix;
import com.calebtech.recovery.model.OvercoveredFlightProblemToFixList;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingCriteriaQuery;
import com.calebtech.recovery.model.PairingDiscontinuityProblem;
import com.calebtech.recovery.model.PairingDiscontinuityProblemToFix;
import com.calebtech.recovery.model.PairingDiscontinuityProblemToFixList;
import com.calebtech.recovery.model.PairingMisconnectProblem;
import com.calebtech.recovery.model.PairingMisconnectProblemToFix;
import com.calebtech.recovery.model.PairingMisconnectProblemToFixList;
import com.calebtech.recovery.model.PairingMoniker;
import com.calebtech.recovery.model.PairingQueryResult;
import com.calebtech.recovery.model.PairingRef;
import com.calebtech.recovery.model.PairingRefList;
import com.calebtech.recovery.model.Position;
import com.calebtech.recovery.model.PositionMoniker;
import com.calebtech.recovery.model.PositionRef;
import com.calebtech.recovery.model.ProblemPositionCount;
import com.calebtech.recovery.model.ProblemPositionCountList;
import com.calebtech.recovery.model.ProfileRequirementProblem;
import com.calebtech.recovery.model.ProfileRequirementProblemToFix;
import com.calebtech.recovery.model.ProfileRequirementProblemToFixList;
import com.calebtech.recovery.model.ProtectedAirport;
import com.calebtech.recovery.model.ProtectedAirportList;
import com.calebtech.recovery.model.Query;
import com.calebtech.recovery.model.QueryResponse;
import com.calebtech.recovery.model.QueryResult;
import com.calebtech.recovery.model.QueryResultList;
import com.calebtech.recovery.model.RemoveStationOvernight;
import com.calebtech.recovery.model.RemoveStationOvernightList;
import com.calebtech.recovery.model.SimpleQueryResult;
import com.calebtech.recovery.model.StringValue;
import com.calebtech.recovery.model.Subfleet;
import com.calebtech.recovery.model.SubfleetMoniker;
import com.calebtech.recovery.model.TopLevelObject;
import com.calebtech.recovery.model.TopLevelObjectMap;
import com.calebtech.recovery.model.TopLevelObjectQuery;
import com.calebtech.recovery.model.TopLevelObjectQueryItem;
import com.calebtech.recovery.model.Training;
import com.calebtech.recovery.model.TrainingMoniker;
import com.calebtech.recovery.model.TrainingProblem;
import com.calebtech.recovery.model.TrainingProblemToFix;
import com.calebtech.recovery.model.TrainingProblemToFixList;
import com.calebtech.recovery.model.UnavailableCrew;
import com.calebtech.recovery.model.UnavailableCrewList;
import com.calebtech.recovery.model.UncoveredFlightProblem;
import com.calebtech.recovery.model.UncoveredFlightProblemToFix;
import com.calebtech.recovery.model.UncoveredFlightProblemToFixList;
import com.calebtech.recovery.model.XPathExcludes;
import com.calebtech.recovery.model.types.NonflySegmentCodeEnumeration;
import com.calebtech.recovery.model.types.OfflineTransportationTypeEnumeration;
import com.calebtech.recovery.model.types.PairingTypeEnumeration;
import com.calebtech.recovery.model.types.PositionTypeEnumeration;
import com.calebtech.recovery.model.types.TopLevelObjectEnumeration;
import com.garrinix.recovery.spi.api.SolverException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.exolab.castor.xml.ValidationException;

/**
 * An instance works on the one request and session given to its constructor. It keeps mutable
 * state between calls, with no synchronization: errors is replaced by each makeRequestValid call,
 * while positionCodeMap and refData stay once loaded.
 */
public class CrewSolutionRequestValidator
{

	private static final Log LOG = Log.getLog(CrewSolutionRequestValidator.class);

	/**
	 * The request whose references are filled in place; the resolvers write straight into its
	 * lists and entries rather than building a copy, so the caller sees the resolved objects and
	 * IDs on the same request object afterwards.
	 */
	private CrewSolutionRequest request;

	/**
	 * Source of every lookup: each list that has pending references makes one performQuery call on
	 * it, so a request with several lists produces one call per list rather than one per entry.
	 */
	private Session session;

	/**
	 * Loaded lazily through ReferenceDataFactory by createPositionMap, so reference data is
	 * fetched only when a position actually needs resolving.
	 */
	private ReferenceData refData = null;

	/**
	 * Position code to reference-data Position. It stays null until the first position lookup
	 * builds it and is then reused for the rest of this validator's life.
	 */
	private Map<String, Position> positionCodeMap;

	/**
	 * Collects every problem found during one makeRequestValid call. It is null until that call
	 * creates it, so the private resolvers that add to it work only when reached from
	 * makeRequestValid; the static warning mover does not touch it.
	 */
	private RequestErrors errors;

	/**
	 * GET, SET and ID build the reflective accessor names used by addQuery; with type "Crew" they
	 * give getCrewID, getCrew and setCrewID.
	 */
	private static final String GET = "get";

	private static final String SET = "set";

	private static final String ID = "ID";

	/**
	 * Only stores its arguments; no lookup, query or validation happens until makeRequestValid is
	 * called.
	 */
	public CrewSolutionRequestValidator(CrewSolutionRequest request, Session session)
	{
		this.request = request;
		this.session = session;

	}

	/**
	 * Form with no prefix, so the query ID is just the index as text, e.g. index 4 becomes query
	 * ID "4", which the result loops parse straight back with Integer.parseInt.
	 */
	private void addQuery(Object object, List<Query> queryArray, int queryID, String typeString,
			String errPath) throws SolverException
	{
		addQuery(object, queryArray, null, Integer.toString(queryID), typeString, errPath);
	}

	/**
	 * Prefixed form with an integer index, used where one entry needs two queries of the same
	 * type; prefix "orig-" with index 3 gives query ID "orig-3", which the result loop splits on
	 * the dash.
	 */
	private void addQuery(Object object, List<Query> queryArray, String queryStringPrefix,
			int queryID, String typeString, String errPath) throws SolverException
	{
		addQuery(object, queryArray, queryStringPrefix, Integer.toString(queryID), typeString,
				errPath);
	}

	/**
	 * Queues a query for one reference or records why it cannot. A TopLevelObject or Moniker
	 * argument is used directly; any other argument is treated as a holder whose get<type>ID and
	 * get<type> accessors are found by reflection from typeString, so typeString must match the
	 * model's accessor names exactly (callers pass a class's simple name, e.g. "Airport").
	 */
	private void addQuery(Object object, List<Query> queryArray, String queryStringPrefix,
			String queryID, String typeString, String errPath) throws SolverException
	{

		try{
			Object obj;
			// Objects passed directly skip the ID check; each caller in this class that passes one
			// has already checked the matching ID field on its entry.
			if (object instanceof TopLevelObject || object instanceof Moniker)
			{
				obj = object;
			}
			else
			{
				Method getObjectID = object.getClass().getMethod(GET + typeString + ID);
				String id = (String) getObjectID.invoke(object);
				// An empty ID counts as missing, like null. When an ID is present the reference is
				// already resolved and the method returns without adding a query or an error.
				if (id == null || id.isEmpty())
				{
					Method getObject = object.getClass().getMethod(GET + typeString);
					obj = getObject.invoke(object);
					// Neither an ID nor an object to query from: the error carries the index part
					// of the query ID, without any prefix, and nothing is queued.
					if (obj == null)
					{
						errors.add("Missing " + ' ' + typeString + ' ' + "for" + ' '
								+ errPath, queryID);
						return;
					}

				}else return;
			}
			Query query = null;
			// A full object needs no query: the ID that TopLevelObjectMap.getID gives for it is
			// written through set<type>ID on the object that was passed in. Example: a holder
			// carrying a full Airport gets setAirportID called and nothing is sent to the session.
			if (obj instanceof TopLevelObject)
			{
				Method setObjectID = object.getClass()
						.getMethod(SET + typeString + ID, String.class);
				setObjectID.invoke(object, TopLevelObjectMap.getID((TopLevelObject) obj));
			}
			else if (obj instanceof Moniker)
			{
				// A moniker becomes a criteria query. A null query means the moniker lacked its
				// key field, such as an airport moniker with no code or a crew moniker with no
				// employee ID, or is of a type the dispatcher does not handle.
				query = convertToQuery((Moniker) obj);
				if (query != null)
				{
					// The prefix goes before the index so the result loop can tell which field of
					// the entry a result belongs to, e.g. "next-2" versus "prev-2" for the two
					// flights of one equipment swap.
					if (queryStringPrefix != null)
					{
						query.setQueryID(queryStringPrefix.concat(queryID));
					}else
					{
						query.setQueryID(queryID);
					}
					// Only queries that were built are queued, so the batch can be shorter than
					// the list it came from and the result count is checked against the batch
					// size, not the list size.
					queryArray.add(query);
				}
				else
				{
					// Unlike the reflective failures below, a moniker that yields no query is only
					// recorded, so validation continues with the other entries.
					errors.add("Unable to create "+' '+typeString+' ' +"query for" + ' ' + errPath, queryID);
				}
			}

		}
		catch (Exception e)
		{
			// Any reflection failure, such as a missing accessor or an exception raised inside a
			// getter, setter or query conversion, is rethrown as a SolverException carrying only
			// the message. That aborts makeRequestValid at once instead of adding to the gathered
			// errors.
			throw new SolverException(e.getMessage());
		}
	}


	/**
	 * The tail is optional: a moniker without one still yields an AircraftCriteriaQuery, just with
	 * no tail criterion.
	 */
	private Query convertToQuery(AircraftMoniker m)
	{
		if (m == null)
			return null;
		AircraftCriteriaQuery q = new AircraftCriteriaQuery();
		if (m.getTail() != null)
			q.addTail(m.getTail());
		return q;
	}

	/**
	 * Unlike the aircraft case, a missing code returns null, so addQuery records that the airport
	 * query could not be created.
	 */
	private Query convertToQuery(AirportMoniker m)
	{
		if (m == null)
			return null;
		AirportCriteriaQuery q = new AirportCriteriaQuery();
		if (m.getCode() != null)
		{
			q.addCode(m.getCode());
		}
		else
		{
			return null;
		}
		return q;
	}

	/**
	 * The employee ID is the only criterion taken from the moniker; without it no query is made
	 * and addQuery records the failure.
	 */
	private Query convertToQuery(CrewMoniker m)
	{
		if (m == null)
			return null;
		CrewCriteriaQuery q = new CrewCriteriaQuery();
		if (m.getEmployeeID() != null)
		{
			q.addEmployeeID(m.getEmployeeID());
		}
		else
		{
			return null;
		}
		return q;
	}

	/**
	 * Builds a generic FLEET query from whichever of the two names are set; with neither set the
	 * query has no items. There is no null check here, but the Moniker dispatcher calls this only
	 * with an instance it has just type-tested.
	 */
	private Query convertToQuery(FleetMoniker m)
	{
		TopLevelObjectQuery q = new TopLevelObjectQuery();
		q.setType(TopLevelObjectEnumeration.FLEET);
		if (m.getCrewFleetName() != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			StringValue sv = new StringValue();
			i.setName("CrewFleetName");
			sv.setValue(m.getCrewFleetName());
			i.setStringValue(sv);
			q.addTopLevelObjectQueryItem(i);
		}

		if (m.getOpsFleetName() != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			StringValue sv = new StringValue();
			i.setName("OpsFleetName");
			sv.setValue(m.getOpsFleetName());
			i.setStringValue(sv);
			q.addTopLevelObjectQueryItem(i);
		}

		return q;
	}

	/**
	 * Each set field of the moniker becomes a criterion and unset ones are left out, so a moniker
	 * carrying only a flight number produces a query filtered on that number alone.
	 */
	private Query convertToQuery(FlightMoniker m)
	{
		if (m == null)
			return null;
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
		{
			q.addMultiDepartureCode(m.getMultiDepartureCode());
		}

		return q;
	}

	/**
	 * Dispatches on runtime type because addQuery holds the moniker as the Moniker base type, and
	 * a call with that static type binds to this method; each cast selects the specific overload.
	 * Moniker types not listed here, and null, give null.
	 */
	private Query convertToQuery(Moniker m)
	{
		if (m instanceof AircraftMoniker)
		{
			return convertToQuery((AircraftMoniker) m);
		}
		if (m instanceof AirportMoniker)
		{
			return convertToQuery((AirportMoniker) m);
		}
		if (m instanceof CrewMoniker)
		{
			return convertToQuery((CrewMoniker) m);
		}
		if (m instanceof FleetMoniker)
		{
			return convertToQuery((FleetMoniker) m);
		}
		if (m instanceof FlightMoniker)
		{
			return convertToQuery((FlightMoniker) m);
		}

		if (m instanceof NonflyMoniker)
		{
			return convertToQuery((NonflyMoniker) m);
		}

		if (m instanceof OfflineTransportationMoniker)
		{
			return convertToQuery((OfflineTransportationMoniker) m);
		}

		if (m instanceof PairingMoniker)
		{
			return convertToQuery((PairingMoniker) m);
		}
		if (m instanceof SubfleetMoniker)
		{
			return convertToQuery((SubfleetMoniker) m);
		}
		if (m instanceof TrainingMoniker)
		{
			return convertToQuery((TrainingMoniker) m);
		}
		return null;
	}

	/**
	 * Builds a NONFLY query with one item per non-null field, named after the attribute it
	 * matches. Dates go in a DateTimeValue and all other values as strings.
	 */
	private TopLevelObjectQuery convertToQuery(NonflyMoniker m)
	{
		if (m == null)
			return null;

		TopLevelObjectQuery q = new TopLevelObjectQuery();
		q.setType(TopLevelObjectEnumeration.NONFLY);

		NonflySegmentCodeEnumeration code = m.getCode();
		if (code != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			StringValue sv = new StringValue();
			i.setName("Code");
			// The enumeration is matched by its string form.
			sv.setValue(code.toString());
			i.setStringValue(sv);
			q.addTopLevelObjectQueryItem(i);
		}

		String destAirportCode = m.getDestAirportCode();
		if (destAirportCode != null)
		{
			// Airport codes are turned into airport IDs with Model.buildAirportID; when that gives
			// null the criterion is dropped and the query matches on its other items alone.
			String destAirportID = Model.buildAirportID(destAirportCode);
			if (destAirportID != null)
			{
				TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
				StringValue sv = new StringValue();
				i.setName("DestAirportID");
				sv.setValue(destAirportID);
				i.setStringValue(sv);
				q.addTopLevelObjectQueryItem(i);
			}
		}

		Date endDateTime = m.getEndDateTime();
		if (endDateTime != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			DateTimeValue dtv = new DateTimeValue();
			i.setName("EndDateTime");
			dtv.setValue(endDateTime);
			i.setDateTimeValue(dtv);
			q.addTopLevelObjectQueryItem(i);
		}

		Boolean isDutyTime = m.getIsDutyTime();
		if (isDutyTime != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			StringValue sv = new StringValue();
			i.setName("IsDutyTime");
			// The Boolean is sent as its text, "true" or "false".
			sv.setValue(isDutyTime.toString());
			i.setStringValue(sv);
			q.addTopLevelObjectQueryItem(i);
		}

		String label = m.getLabel();
		if (label != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			StringValue sv = new StringValue();
			i.setName("Label");
			sv.setValue(label);
			i.setStringValue(sv);
			q.addTopLevelObjectQueryItem(i);
		}

		String origAirportCode = m.getOrigAirportCode();
		if (origAirportCode != null)
		{
			String origAirportID = Model.buildAirportID(origAirportCode);
			if (origAirportID != null)
			{
				TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
				StringValue sv = new StringValue();
				i.setName("OrigAirportID");
				sv.setValue(origAirportID);
				i.setStringValue(sv);
				q.addTopLevelObjectQueryItem(i);
			}
		}

		Date startDateTime = m.getStartDateTime();
		if (startDateTime != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			DateTimeValue dtv = new DateTimeValue();
			i.setName("StartDateTime");
			dtv.setValue(startDateTime);
			i.setDateTimeValue(dtv);
			q.addTopLevelObjectQueryItem(i);
		}

		return q;
	}

	/**
	 * Same one-item-per-field scheme as the nonfly query, for OFFLINETRANSPORTATION, with origin
	 * and destination codes also converted to airport IDs first.
	 */
	private Query convertToQuery(OfflineTransportationMoniker m)
	{
		if (m == null)
			return null;

		TopLevelObjectQuery q = new TopLevelObjectQuery();
		q.setType(TopLevelObjectEnumeration.OFFLINETRANSPORTATION);

		String destAirportCode = m.getDestAirportCode();
		if (destAirportCode != null)
		{
			String destAirportID = Model.buildAirportID(destAirportCode);
			if (destAirportID != null)
			{
				TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
				StringValue sv = new StringValue();
				i.setName("DestAirportID");
				sv.setValue(destAirportID);
				i.setStringValue(sv);
				q.addTopLevelObjectQueryItem(i);
			}
		}

		String origAirportCode = m.getOrigAirportCode();
		if (origAirportCode != null)
		{
			String origAirportID = Model.buildAirportID(origAirportCode);
			if (origAirportID != null)
			{
				TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
				StringValue sv = new StringValue();
				i.setName("OrigAirportID");
				sv.setValue(origAirportID);
				i.setStringValue(sv);
				q.addTopLevelObjectQueryItem(i);
			}
		}

		Integer durationInMinutes = m.getDurationInMinutes();
		if (durationInMinutes != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			StringValue sv = new StringValue();
			i.setName("DurationInMinutes");
			// The duration is sent as its decimal text, e.g. 90 minutes becomes "90".
			sv.setValue(durationInMinutes.toString());
			i.setStringValue(sv);
			q.addTopLevelObjectQueryItem(i);
		}

		String name = m.getName();
		if (name != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			StringValue sv = new StringValue();
			i.setName("Name");
			sv.setValue(name);
			i.setStringValue(sv);
			q.addTopLevelObjectQueryItem(i);
		}

		OfflineTransportationTypeEnumeration offlineTransportationType = m
				.getOfflineTransportationType();
		if (offlineTransportationType != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			StringValue sv = new StringValue();
			i.setName("OfflineTransportationType");
			// Both enumerations here are matched by their string forms.
			sv.setValue(offlineTransportationType.toString());
			i.setStringValue(sv);
			q.addTopLevelObjectQueryItem(i);
		}

		PositionTypeEnumeration positionType = m.getPositionType();
		if (positionType != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			StringValue sv = new StringValue();
			i.setName("PositionType");
			sv.setValue(positionType.toString());
			i.setStringValue(sv);
			q.addTopLevelObjectQueryItem(i);
		}

		Date startDateTime = m.getStartDateTime();
		if (startDateTime != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			DateTimeValue dtv = new DateTimeValue();
			i.setName("StartDateTime");
			dtv.setValue(startDateTime);
			i.setDateTimeValue(dtv);
			q.addTopLevelObjectQueryItem(i);
		}
		return q;
	}

	/**
	 * Name and crew base code are wrapped as one-element arrays because the criteria query takes
	 * lists. The moniker's start date sets only the start of the start-date window.
	 */
	private Query convertToQuery(PairingMoniker m)
	{
		if (m == null)
			return null;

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
	 * SUBFLEET query on the code alone; with no code the query has no items.
	 */
	private Query convertToQuery(SubfleetMoniker m)
	{
		if (m == null)
			return null;
		TopLevelObjectQuery q = new TopLevelObjectQuery();
		q.setType(TopLevelObjectEnumeration.SUBFLEET);
		if (m.getCode() != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			StringValue sv = new StringValue();
			i.setName("Code");
			sv.setValue(m.getCode());
			i.setStringValue(sv);
			q.addTopLevelObjectQueryItem(i);
		}
		return q;
	}

	/**
	 * TRAINING query on the name alone; with no name the query has no items.
	 */
	private Query convertToQuery(TrainingMoniker m)
	{
		if (m == null)
			return null;
		TopLevelObjectQuery q = new TopLevelObjectQuery();
		q.setType(TopLevelObjectEnumeration.TRAINING);
		if (m.getName() != null)
		{
			TopLevelObjectQueryItem i = new TopLevelObjectQueryItem();
			StringValue sv = new StringValue();
			i.setName("Name");
			sv.setValue(m.getName());
			i.setStringValue(sv);
			q.addTopLevelObjectQueryItem(i);
		}
		return q;
	}

	/**
	 * Fills positionCodeMap from all reference-data positions, keyed by code. A null array leaves
	 * the map empty so every later lookup misses; for duplicate codes the last position put wins.
	 */
	private void createPositionMap() throws AppSvcProxyException
	{
		if (refData == null)
			refData = ReferenceDataFactory.getInstance();
		// An AppSvcProxyException from here passes up through the resolvers and makeRequestValid
		// turns it into a SolverException.
		Position[] pArray = refData.getAllPositions();
		positionCodeMap = new HashMap<String, Position>();
		if (pArray != null)
		{
			for (int i = 0; i < pArray.length; i++)
			{
				Position p = pArray[i];
				positionCodeMap.put(p.getCode(), p);
			}
		}

	}

	/**
	 * Requires exactly one result item. Zero or several items record an error naming the count,
	 * e.g. "... has 2 matches.", and return null; the caller then adds its own error with the
	 * query ID.
	 */
	private Aircraft getAircraftFromResult(AircraftQueryResult aqr, String path)
	{
		if (aqr.getQueryResultItemCount() == 1)
		{
			if (aqr.getQueryResultItem(0) != null)
			{
				Aircraft aircraft = (Aircraft) aqr.getQueryResultItem(0).getAircraft();
				return aircraft;
			}
			else
			{
				errors.add("Missing aircraft from " + path + ".");
				return null;
			}
		}
		else
		{
			errors.add("Aircraft moniker from" + ' ' + path + ' ' + "has"
					+ ' ' + aqr.getQueryResultItemCount() + ' ' + "matches.");
			return null;
		}
	}

	/**
	 * A single object that is not an Airport returns null without an error, which lets callers
	 * that share SimpleQueryResult with other types, such as subfleets in flight additions, try
	 * the next type. A count other than one is recorded as an error.
	 */
	private Airport getAirportFromResult(SimpleQueryResult sqr, String path)
	{
		if (sqr.getTopLevelObjectsCount() == 1)
		{
			if (sqr.getTopLevelObjects(0) instanceof Airport)
			{
				Airport airport = (Airport) sqr.getTopLevelObjects(0);
				return airport;
			}
			else
			{
				return null;
			}
		}
		else
		{
			errors.add("Airport moniker from"+ ' ' +path+' ' +"has"+' '+sqr.getTopLevelObjectsCount()+' '+"matches.");
			return null;
		}
	}

	/**
	 * Same one-match rule as the aircraft lookup, reading the crew from the only item.
	 */
	private Crew getCrewFromResult(CrewQueryResult cqr, String path)
	{
		if (cqr.getQueryResultItemCount() == 1)
		{
			if (cqr.getQueryResultItem(0) != null)
			{
				Crew crew = (Crew) cqr.getQueryResultItem(0).getCrew();
				return crew;
			}
			else
			{
				errors.add("Missing crew moniker from" + ' ' + path + '.');
				return null;
			}
		}else 
		{
			errors.add("Crew moniker from" + ' ' + path + ' ' + "has" + ' ' + cqr.getQueryResultItemCount() + ' ' + "matches.");
			return null;
		}
	}

	/**
	 * Unlike the airport lookup, a single object of the wrong type is recorded as a missing fleet.
	 */
	private Fleet getFleetFromResult(SimpleQueryResult sqr, String path)
	{
		if (sqr.getTopLevelObjectsCount() == 1)
		{
			if (sqr.getTopLevelObjects(0) instanceof Fleet)
			{
				Fleet fleet = (Fleet) sqr.getTopLevelObjects(0);
				return fleet;
			}
			else
			{
				errors.add("Missing fleet from" + ' ' + path + '.');
				return null;
			}
		}
		else
		{
			errors.add("Fleet moniker from" + ' ' + path + ' ' + "has" + ' ' + sqr.getTopLevelObjectsCount() + ' ' + "matches.");
			return null;
		}

	}

	/**
	 * The flight result is nested: the outer choice array must have exactly one entry and that
	 * entry exactly one choice item, whose result item carries the flight. Each stage that fails
	 * records its own message, so an empty array gives "returns no match." and three outer entries
	 * give "returns 3 matches.".
	 */
	private Flight getFlightFromResult(FlightQueryResult fqr, String path)
	{
		if (fqr.getQueryResultItemChoice() == null || fqr.getQueryResultItemChoice().length == 0)
		{
			errors.add("Flight query for" + ' ' + path + ' ' + "returns no match.");
			return null;
		}
		if (fqr.getQueryResultItemChoice().length > 1)
		{
			errors.add("Flight query for" + ' ' + path + ' ' + "returns" + ' '
					+ fqr.getQueryResultItemChoice().length + ' ' + "matches.");
			return null;
		}
		if (fqr.getQueryResultItemChoice()[0].getFlightQueryResponseItemChoiceItemCount() == 1)
		{
			Flight f = (Flight) fqr.getQueryResultItemChoice()[0]
					.getFlightQueryResponseItemChoiceItem()[0].getFlightQueryResultItem()
					.getFlight();
			if (f != null)
			{
				return f;
			}
			else
			{
				errors.add("Missing flight from" + ' ' + path + '.');
				return null;
			}

		}
		else
		{
			errors.add("Flight moniker from" + ' ' + path + ' ' + "has" + ' ' + fqr.getQueryResultItemChoice()[0].getFlightQueryResponseItemChoiceItemCount() + ' ' + "matches.");
			return null;
		}
	}

	/**
	 * One Nonfly match is required and a wrong type or count is recorded. Callers reach this only
	 * after the offline-transportation lookup returned null, so a result that fits neither type is
	 * reported here.
	 */
	private Nonfly getNonflyFromResult(SimpleQueryResult sqr, String path)
	{
		if (sqr.getTopLevelObjectsCount() == 1)
		{
			if (sqr.getTopLevelObjects(0) instanceof Nonfly)
			{
				Nonfly nonfly = (Nonfly) sqr.getTopLevelObjects(0);
				return nonfly;
			}
			else
			{
				errors.add("Missing nonfly from" + ' ' + path + '.');
				return null;
			}
		}
		else
		{
			errors.add("Nonfly moniker from" + ' ' + path + ' ' + "has" + ' ' + sqr.getTopLevelObjectsCount() + ' '+ "matches.");
			return null;
		}

	}

	/**
	 * A count or type mismatch is only logged and returns null here. Callers that get null then
	 * retry the same result as a Nonfly, which records its own error.
	 */
	private OfflineTransportation getOfflineTranspoFromResult(SimpleQueryResult sqr, String path)
	{
		if (sqr.getTopLevelObjectsCount() == 1)
		{
			if (sqr.getTopLevelObjects(0) instanceof OfflineTransportation)
			{
				OfflineTransportation offlineTransportation = (OfflineTransportation) sqr.getTopLevelObjects(0);
				return offlineTransportation;
			}
			else
			{
				LOG.info("Offline transportation moniker from" + ' ' + path + ' ' + "matches no offline transportation.");
				return null;
			}
		}
		else
		{
			LOG.info("Offline transportation moniker from" + ' ' + path + ' ' + "matches"+ ' ' + sqr.getTopLevelObjectsCount() + ' ' + "airports.");
			return null;
		}

	}

	/**
	 * A null item is recorded as an error, but a count other than one is only logged; the caller
	 * then records "Unable to get pairing" with the query ID.
	 */
	private Pairing getPairingFromResult(PairingQueryResult pqr, String path)
	{
		if (pqr.getQueryResultItemCount() == 1)
		{
			if (pqr.getQueryResultItem(0) != null)
			{
				Pairing pairing = (Pairing) pqr.getQueryResultItem(0).getPairing();
				return pairing;
			}
			else
			{
				errors.add("Missing pairing moniker from" + ' ' + path + '.');
				return null;
			}
		}
		else
		{
			LOG.info("Pairing moniker from" + ' ' + path + ' ' + "matches"+ ' ' + pqr.getQueryResultItemCount() + ' ' + "pairing.");
			return null;
		}
	}

	/**
	 * Maps a PositionMoniker or Position onto the reference-data Position with the same code. Any
	 * other argument, null included, and any code not in the map give null.
	 */
	private Position getPositionFromReference(Object obj) throws AppSvcProxyException
	{
		// Built on first use, so lists without position references never load reference data.
		if (positionCodeMap == null)
		{

			createPositionMap();
		}
		if (obj instanceof PositionMoniker)
		{
			PositionMoniker pm = (PositionMoniker) obj;
			if (positionCodeMap.get(pm.getCode()) != null)
			{
				Position p = positionCodeMap.get(pm.getCode());
				return p;
			}
		}
		else if (obj instanceof Position)
		{
			Position pr = (Position) obj;
			if (positionCodeMap.get(pr.getCode()) != null)
			{
				Position p = positionCodeMap.get(pr.getCode());
				return p;
			}
		}
		else
		{
			return null;
		}
		return null;
	}

	/**
	 * One Subfleet match is returned; a wrong type is recorded, while a count other than one is
	 * only logged and falls through to return null.
	 */
	private Subfleet getSubfleetFromResult(SimpleQueryResult sqr, String path)
	{
		if (sqr.getTopLevelObjectsCount() == 1)
		{
			if (sqr.getTopLevelObjects(0) instanceof Subfleet)
			{
				Subfleet subfleet = (Subfleet) sqr.getTopLevelObjects(0);
				return subfleet;
			}
			else
			{
				errors.add("Missing subfleet moniker from" + ' ' + path + '.');
				return null;
			}
		}
		else
		{
			LOG.info("Subfeet moniker from" + ' ' + path + ' ' + "matches" + ' ' + sqr.getTopLevelObjectsCount() + ' ' + "airports.");
		}
		return null;
	}

	/**
	 * Same as the subfleet lookup, for Training: a type mismatch is recorded, a count mismatch
	 * only logged.
	 */
	private Training getTrainingFromResult(SimpleQueryResult sqr, String path)
	{
		if (sqr.getTopLevelObjectsCount() == 1)
		{
			if (sqr.getTopLevelObjects(0) instanceof Training)
			{
				Training training = (Training) sqr.getTopLevelObjects(0);
				return training;
			}
			else
			{
				errors.add("Missing training moniker from" + ' ' + path + '.');
				return null;
			}
		}
		else
		{
			LOG.info("Training moniker from" + ' ' + path + ' ' + "matches" + ' ' + sqr.getTopLevelObjectsCount() + ' ' + "trainings.");
		}
		return null;
	}

	/**
	 * Checks the response as a whole before any result is mapped back. No results, or more results
	 * than queries sent, records an error and makes the caller return without filling any entry of
	 * that list. Fewer results passes, e.g. 3 queries and 2 results, and the unmatched entry stays
	 * unresolved.
	 */
	private boolean isValidResultList(QueryResultList queryResultList, String path, int querySize)
	{

		if (queryResultList == null || queryResultList.getQueryResultCount() == 0)
		{
			errors.add("Query for" + ' ' + path + ' ' + "returns no match.");
			return false;	
		}
		if(queryResultList.getQueryResultCount() > querySize)
		{
			errors.add("Query for" + ' ' + path + ' ' + "returns" + ' ' + queryResultList.getQueryResultCount() + ' ' + "matches.");
			return false;
		}
		return true;
	}

	/**
	 * Entry point: resolves references section by section and returns true, reporting every
	 * failure by exception instead of false. Errors from all sections are gathered first so one
	 * SolverException lists them all; a SolverException raised inside a section, such as from
	 * addQuery, is not caught here and stops at once.
	 */
	public boolean makeRequestValid() throws SolverException
	{
		// A fresh collector per call, so running validation again does not report earlier problems
		// twice.
		errors = new RequestErrors();
		try
		{
			if (request.getFleetsToSolve() != null)
			{
				LOG.debug("Validating FleetsToSolve");
				makeValidFleetsToSolve(request.getFleetsToSolve());
			}
			if (request.getNotificationTimes() != null
					&& request.getNotificationTimes().getIndividualOverride() != null)
			{
				LOG.debug("Validating IndividualOverride");
				makeValidIndividualOverrideList(request.getNotificationTimes()
						.getIndividualOverride());

			}
			if (request.getOfflineTransportationList() != null)
			{
				LOG.debug("Validating OfflineTransportationList");
				makeValidOfflineTransportationList(request.getOfflineTransportationList());
			}
			if (request.getSolutionParameters() != null
					&& request.getSolutionParameters().getConnectionTimes() != null)
			{
				LOG.debug("Validating ConnectionTimes");
				makeValidConnectionTimesList(request.getSolutionParameters().getConnectionTimes());
			}
			if (request.getProblemsToFix() != null)
			{
				// Problems, protections, disruptions and what-ifs are each split further into
				// their own lists, each resolved with its own batch.
				makeValidProblemsToFix(request.getProblemsToFix());
			}
			if (request.getProtections() != null)
			{
				makeValidProtections(request.getProtections());
			}
			if (request.getUserInputDisruptions() != null)
			{
				makeValidUserInputDisruptions(request.getUserInputDisruptions());
			}
			if (request.getWhatIfs() != null)
			{
				makeValidWhatIfs(request.getWhatIfs());
			}
			// Thrown with all gathered messages only after every section has run, so one bad list
			// does not hide problems in later ones.
			if (errors.getCount() > 0)
				throw new SolverException(errors.getErrors());
		}
		catch (AppSvcProxyException ex)
		{
			// Failures talking to the application service, from queries or reference data, are
			// logged and rethrown with the same message.
			LOG.error(ex.getMessage());
			throw new SolverException(ex.getMessage());
		}
		try
		{
			// Structural validation of the request runs only after references are filled in, so it
			// sees the resolved IDs and objects, and only when no reference errors were found.
			request.validate();
		}
		catch (ValidationException e)
		{
			throw new SolverException(e.getMessage());
		}
		LOG.info("CREW request is valid.");
		return true;
	}

	/**
	 * Resolves each problem list present; lists left null by the request are skipped.
	 */
	private void makeValidProblemsToFix(CrewProblemsToFix problemsToFix) throws AppSvcProxyException, SolverException
	{
		if (problemsToFix.getProfileRequirementProblemToFixList() != null)
		{
			LOG.debug("Validating ProfileRequirementProblemToFixList");
			makeValidProfileRequirementProblemList(problemsToFix
					.getProfileRequirementProblemToFixList());
		}
		if (problemsToFix.getCrewProfileRequirementProblemToFixList() != null)
		{
			LOG.debug("Validating CrewProfileRequirementProblemToFixList");
			makeValidCrewProfileRequirementProblemToFixList(problemsToFix
					.getCrewProfileRequirementProblemToFixList());
		}
		
		// Must stay between the profile steps and the two legality steps: after it the legality
		// problem list may be null and the warning list may have just been created, and the null
		// checks below depend on that, so each moved item is resolved once, in the list where it
		// ends up.
		moveWarningsFromProblemBucketToWarningBucket(problemsToFix);
		
		if (problemsToFix.getCrewLegalityProblemToFixList() != null)
		{
			LOG.debug("Validating CrewLegalityProblemToFixList");
			makeValidCrewLegalityProblemToFixList(problemsToFix.getCrewLegalityProblemToFixList());
		}
		if (problemsToFix.getCrewLegalityWarningToFixList() != null)
		{
			LOG.debug("Validating CrewLegalityWarningToFixList");
			makeValidCrewLegalityWarningToFixList(problemsToFix.getCrewLegalityWarningToFixList());
		}
		if (problemsToFix.getOpenPairingProblemToFixList() != null)
		{
			LOG.debug("Validating OpenPairingProblemToFixList");
			makeValidOpenPairingProblemToFixList(problemsToFix.getOpenPairingProblemToFixList());
		}
		if (problemsToFix.getOvercoveredFlightProblemToFixList() != null)
		{
			LOG.debug("Validating OvercoveredFlightProblemToFixList");
			makeValidOvercoveredFlightProblemToFixList(problemsToFix
					.getOvercoveredFlightProblemToFixList());
		}
		if (problemsToFix.getPairingDiscontinuityProblemToFixList() != null)
		{
			LOG.debug("Validating PairingDiscontinuityProblemToFixList");
			makeValidPairingDiscontinuityProblemToFixList(problemsToFix
					.getPairingDiscontinuityProblemToFixList());
		}
		if (problemsToFix.getPairingMisconnectProblemToFixList() != null)
		{
			LOG.debug("Validating PairingMisconnectProblemToFixList");
			makeValidPairingMisconnectProblemToFixList(problemsToFix
					.getPairingMisconnectProblemToFixList());
		}
		if (problemsToFix.getTrainingProblemToFixList() != null)
		{
			LOG.debug("Validating TrainingProblemToFixList");
			makeValidTrainingProblemToFix(problemsToFix.getTrainingProblemToFixList());
		}
		if (problemsToFix.getUncoveredFlightProblemToFixList() != null)
		{
			LOG.debug("Validating UncoveredFlightProblemToFixList");
			makeValidUncoveredFlightProblemToFix(problemsToFix.getUncoveredFlightProblemToFixList());
		}

	}

	/**
	 * Search through the "problem" bucket for anything that is really a warning and move it into the warning bucket
	 * @param problemsToFix
	 */
	static void moveWarningsFromProblemBucketToWarningBucket(CrewProblemsToFix problemsToFix)
	{
		if (problemsToFix == null)
		{
			return; 
		}
		
		CrewLegalityProblemToFixList problemList = problemsToFix.getCrewLegalityProblemToFixList();
		// Nothing to move when the problem list is absent or empty; the warning list is then left
		// untouched.
		if (problemList == null || problemList.getCrewLegalityProblemToFix() == null || problemList.getCrewLegalityProblemToFixCount() == 0)
		{
			return;
		}
		
		CrewLegalityWarningToFixList warningList = problemsToFix.getCrewLegalityWarningToFixList();
		// A new warning list is created here, but it is attached to problemsToFix only if at least
		// one warning is moved.
		if (warningList == null)
		{
			warningList = new CrewLegalityWarningToFixList();
		}
		
		// Moved warnings are appended after any existing ones. Example: problems [A, warning B,
		// warning C] with warnings [W] end as problems [A] and warnings [W, B, C].
		List<CrewLegalityProblemToFix> elementsToBeRemoved = new ArrayList<CrewLegalityProblemToFix>();
		
		for (CrewLegalityProblemToFix clProblemToFix : problemList.getCrewLegalityProblemToFix())
		{
			// A CrewLegalityWarning stored as a problem is recognised by its runtime type, and the
			// same warning object is reused in the new warning entry.
			if (clProblemToFix.getCrewLegalityProblem() instanceof CrewLegalityWarning)
			{
				CrewLegalityWarningToFix newCLWarningtoFix = new CrewLegalityWarningToFix();
				newCLWarningtoFix.setCrewLegalityWarning( (CrewLegalityWarning) clProblemToFix.getCrewLegalityProblem() );
				warningList.addCrewLegalityWarningToFix(newCLWarningtoFix);
				
				// removed from the problem list after the loop
				elementsToBeRemoved.add(clProblemToFix);
			}
		}
		
		if (elementsToBeRemoved.size() > 0)
		{
			// Setting the list is harmless when it was already attached, and needed when it was
			// created above.
			problemsToFix.setCrewLegalityWarningToFixList(warningList);
								
			for (CrewLegalityProblemToFix clProblemToFix : elementsToBeRemoved)
			{
				// The old entry's link to the warning is cleared before removal, so the moved
				// warning is held only by its new entry.
				clProblemToFix.setCrewLegalityProblem(null);
				problemList.removeCrewLegalityProblemToFix(clProblemToFix);
			}
			
			if (problemList.getCrewLegalityProblemToFixCount() == 0)
			{
				// drop the now empty problem list
				problemsToFix.setCrewLegalityProblemToFixList(null);
			}
		}
		
	}
	
	
	/**
	 * Protected deadhead flights and protected flights share one resolver; the path passed in
	 * names the list in its error messages.
	 */
	private void makeValidProtections(CrewProtections protections) throws AppSvcProxyException, SolverException
	{
		if (protections.getProtectedAirportList() != null)
		{
			LOG.debug("Validating ProtectedAirportList");
			makeValidProtectedAirportList(protections.getProtectedAirportList());
		}
		if (protections.getProtectedCrewList() != null)
		{
			LOG.debug("Validating ProtectedCrewList");
			makeValidProtectedCrewList(protections.getProtectedCrewList());
		}
		if (protections.getProtectedDeadheadFlightList() != null)
		{
			LOG.debug("Validating ProtectedDeadheadCarrierList");
			makeValidProtectedFlightRefList(protections.getProtectedDeadheadFlightList(), "ProtectedDeadheadCarrierList");
		}
		if (protections.getProtectedFlightList() != null)
		{
			LOG.debug("Validating ProtectedFlightList");
			makeValidProtectedFlightRefList(protections.getProtectedFlightList(), "ProtectedFlightList");
		}
		if (protections.getProtectedPairingList() != null)
		{
			LOG.debug("Validating ProtectedPairingList");
			makeValidProtectedPairingList(protections.getProtectedPairingList());
		}
	}

	/**
	 * The diversion resolver here is the same one used for what-if diversions; each list is
	 * resolved separately.
	 */
	private void makeValidUserInputDisruptions(CrewDisruptions userInputDisruptions)
			throws AppSvcProxyException, SolverException
	{
		if (userInputDisruptions.getFlightDiversionList() != null)
		{
			LOG.debug("Validating FlightDiversionList");
			makeValidFlightDiversionList(userInputDisruptions.getFlightDiversionList());
		}
		if (userInputDisruptions.getRemoveStationOvernightList() != null)
		{
			LOG.debug("Validating RemoveStationOvernightList");
			makeValidRemoveStationOvernightList(userInputDisruptions.getRemoveStationOvernightList());
		}
		if (userInputDisruptions.getUnavailableCrewList() != null)
		{
			LOG.debug("Validating UnavailableCrewList");
			makeValidUnavailableCrewList(userInputDisruptions.getUnavailableCrewList());
		}

	}

	/**
	 * Pattern used by the list resolvers below. First pass: each entry's index i becomes its query
	 * ID, counted over every entry so IDs match list positions even when some entries need no
	 * query. Second pass: one batched query, a check on the result count, then each result's query
	 * ID is parsed back to the index of the entry it fills.
	 */
	private void makeValidRemoveStationOvernightList(RemoveStationOvernightList list)
			throws AppSvcProxyException, SolverException
	{
		Enumeration e = list.enumerateRemoveStationOvernight();
		int i = 0;
		List<Query> queryArray = new ArrayList<Query>();
		while (e.hasMoreElements())
		{
			RemoveStationOvernight rso = (RemoveStationOvernight) e.nextElement();

			// Entries that already carry an airport ID are left as they are; one with neither ID
			// nor airport is reported with its index.
			if (rso.getAirportID() == null)
			{
				if (rso.getAirport() != null)
				{
					addQuery(rso, queryArray, i, Airport.class.getSimpleName(), "RemoveStationOvernightList/RemoveStationOvernight");
				}
				else
				{
					errors.add("Missing airport for RemoveStationOvernightList/RemoveStationOvernight", i);
				}

			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			// All lookups of this list go in one call, passed the same exclusion constant as every
			// other query in this class.
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			// A null response or null result list is passed over without an error; only an empty
			// or oversized result list is recorded.
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"RemoveStationOvernightList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						if (qr instanceof SimpleQueryResult)
						{
							SimpleQueryResult sqr = (SimpleQueryResult) qr;
							Airport a = getAirportFromResult(sqr,"RemoveStationOvernightList");
							if(a == null)
							{
								// The query ID is the plain index here, so parseInt gives the
								// entry's position directly; the same value picks the entry a few
								// lines below.
								errors.add("Unable to get airport for RemoveStationOvernightList/RemoveStationOvernight", Integer.parseInt(sqr.getQueryID()));
								continue;
							}
							RemoveStationOvernight rso = list.getRemoveStationOvernight(Integer.parseInt(sqr.getQueryID()));
							// Object and ID are written together so the entry ends with both
							// filled.
							rso.setAirport(a);
							rso.setAirportID(a.getAirportID());
						}

					}
				}
			}
		}

	}

	/**
	 * Each non-null what-if list is resolved on its own, with its own batch of queries.
	 */
	private void makeValidWhatIfs(CrewWhatIfs whatIfs) throws AppSvcProxyException, SolverException
	{
		if (whatIfs.getEquipmentSwapList() != null)
		{
			LOG.debug("Validating EquipmentSwapList");
			makeValidEquipmentSwapList(whatIfs.getEquipmentSwapList());
		}
		if (whatIfs.getFlightAdditionList() != null)
		{
			LOG.debug("Validating FlightAdditionList");
			makeValidFlightAdditionList(whatIfs.getFlightAdditionList());
		}
		if (whatIfs.getFlightCancellationList() != null)
		{
			LOG.debug("Validating FlightCancellationList");
			makeValidFlightCancellationList(whatIfs.getFlightCancellationList());
		}
		if (whatIfs.getFlightDelayList() != null)
		{
			LOG.debug("Validating FlightDelayList");
			makeValidFlightDelayList(whatIfs.getFlightDelayList());
		}
		if (whatIfs.getFlightDiversionList() != null)
		{
			LOG.debug("Validating FlightDiversionList");
			makeValidFlightDiversionList(whatIfs.getFlightDiversionList());
		}
		if (whatIfs.getFlightTokensOverrideList() != null)
		{
			LOG.debug("Validating FlightTokensOverrideList");
			makeValidFlightTokensOverrideList(whatIfs.getFlightTokensOverrideList());
		}

	}

	/**
	 * The holder itself goes to addQuery, which skips entries whose flight ID is set and records a
	 * missing flight when neither ID nor flight is present, so no such check is needed here.
	 */
	private void makeValidFlightTokensOverrideList(FlightFlightTokensOverrideList list)
			throws SolverException, AppSvcProxyException
	{
		Enumeration e = list.enumerateFlightTokensOverride();
		int i = 0;
		List<Query> queryArray = new ArrayList<Query>();
		while (e.hasMoreElements())
		{
			FlightFlightTokensOverride fto = (FlightFlightTokensOverride) e.nextElement();
			if (fto != null)
			{
				addQuery(fto, queryArray, i, Flight.class.getSimpleName(), "FlightTokensOverrideList/FlightTokensOverride");
			}
			i++;
		}
		if (queryArray.size() > 0)
		{
			QueryResponse resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"FlightTokensOverrideList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr,"FlightTokensOverrideList");
							if(f == null)
							{
								// The flight lookup already recorded why it failed; this adds the
								// query ID so the entry can be found.
								errors.add("Unable to get flight for FlightTokensOverrideList/FlightTokensOverride", fqr.getQueryID());
								continue;
							}
							FlightFlightTokensOverride flightToOverride = list.getFlightTokensOverride(Integer.parseInt(fqr.getQueryID()));
							flightToOverride.setFlight(f);
							flightToOverride.setFlightID(f.getFlightID());
						}

					}
				}
			}
		}

	}

	/**
	 * Only entries with an airport ref are considered; addQuery reads the ID and airport from the
	 * ref by reflection and skips refs already holding an ID.
	 */
	private void makeValidConnectionTimesList(ConnectionTimeList list)
			throws AppSvcProxyException, SolverException
	{
		Enumeration e = list.enumerateConnectionTime();
		int i = 0;
		List<Query> queryArray = new ArrayList<Query>();
		while (e.hasMoreElements())
		{
			ConnectionTime ct = (ConnectionTime) e.nextElement();
			if (ct.getAirportRef() != null)
			{
				addQuery(ct.getAirportRef(), queryArray, i, Airport.class.getSimpleName(), "ConnectionTimeList/ConnectionTime");
			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"ConnectionTimeList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						if (qr instanceof SimpleQueryResult)
						{
							SimpleQueryResult sqr = (SimpleQueryResult) qr;
							Airport a = getAirportFromResult(sqr,"ConnectionTimeList");
							if(a == null)
							{
								errors.add("Unable to get airport for ConnectionTimeList/ConnectionTime", Integer.parseInt(sqr.getQueryID()));
								continue;
							}
							ConnectionTime ct = list.getConnectionTime(Integer.parseInt(sqr.getQueryID()));
							// The resolved airport is written on the ref, not on the connection
							// time itself.
							ct.getAirportRef().setAirport(a);
							ct.getAirportRef().setAirportID(a.getAirportID());
						}

					}
				}
			}
		}

	}

	/**
	 * Each problem can send up to three queries, one for its choice, one for the crew and one for
	 * the pairing, all with the same query ID; the second pass tells them apart by result type.
	 * Positions are resolved at once from reference data rather than queried.
	 */
	private void makeValidCrewLegalityProblemToFixList(CrewLegalityProblemToFixList list)
			throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateCrewLegalityProblemToFix();
		int i = 0;

		while (e.hasMoreElements())
		{
			CrewLegalityProblemToFix ctf = (CrewLegalityProblemToFix) e.nextElement();
			// The problem is used without a null check; entries whose problem was cleared while
			// moving warnings were already removed from this list.
			CrewLegalityProblem flightProblem = ctf.getCrewLegalityProblem();
			if (flightProblem.getCrewLegalityProblemChoice() != null)
			{
				// The choice is checked in order flight, nonfly, offline transportation, and only
				// the first one present is queried.
				FlightRef fr = flightProblem.getCrewLegalityProblemChoice().getFlightRef();
				if (fr != null)
				{
					addQuery(fr, queryArray, i, Flight.class.getSimpleName(), "CrewLegalityProblemToFixList/CrewLegalityProblemToFix/CrewLegalityProblemChoice/FlightRef");
				}
				else if (flightProblem.getCrewLegalityProblemChoice().getNonflyRef() != null)
				{
					addQuery(flightProblem.getCrewLegalityProblemChoice().getNonflyRef(), queryArray, i, Nonfly.class.getSimpleName(), "CrewLegalityProblemToFixList/CrewLegalityProblemToFix/CrewLegalityProblemChoice/NonflyRef");
				}
				else if(flightProblem.getCrewLegalityProblemChoice().getOfflineRef() != null)
				{
					addQuery(flightProblem.getCrewLegalityProblemChoice().getOfflineRef(), queryArray, i, OfflineTransportation.class.getSimpleName(), "CrewLegalityProblemToFixList/CrewLegalityProblemToFix/CrewLegalityProblemChoice/OfflineRef");
				}
				else
				{
					// This error carries no index, unlike most others.
					errors.add("Missing" + ' ' + "crew legality choice from" + ' ' + "CrewLegalityProblemToFixList.");
				}
			}
			if (flightProblem.getCrewRef() != null)
			{
				addQuery(flightProblem.getCrewRef(), queryArray, i, Crew.class.getSimpleName(), "CrewLegalityProblemToFixList/CrewLegalityProblemToFix");
			}
			if (flightProblem.getPairingRef() != null)
			{
				addQuery(flightProblem.getPairingRef(), queryArray, i, Pairing.class.getSimpleName(), "CrewLegalityProblemToFixList/CrewLegalityProblemToFix");
			}
			if (flightProblem.getPositionRef() != null)
			{
				// Positions that already carry an ID are left as they are; otherwise the nested
				// position, moniker or full object, is replaced by the reference-data copy.
				if (flightProblem.getPositionRef().getPositionID() == null)
				{
					Position pos = getPositionFromReference(flightProblem.getPositionRef()
							.getPosition());
					if(pos == null)
					{
						// The index advances inside this call because the continue skips the i++
						// at the end of the loop; without it every later entry would get the wrong
						// query ID.
						errors.add("Unable to get position from" + ' ' + "CrewLegalityProblemToFixList/CrewLegalityProblemToFix", i++);
						continue;
					}
					flightProblem.getPositionRef().setPosition(pos);
					flightProblem.getPositionRef().setPositionID(pos.getPositionID());
				}
			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"CrewLegalityProblemToFixList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						// A result has one type, so at most one of the branches below applies:
						// flight and simple results form one chain, crew and pairing are checked
						// separately.
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "CrewLegalityProblemToFixList");
							if(f == null)
							{
								errors.add("Unable to get flight from" + ' ' + "CrewLegalityProblemToFixList/CrewLegalityProblemToFix", fqr.getQueryID());
								continue;
							}
							// A flight result can only come from this entry's choice flight ref,
							// since that is the only flight query this method sends, so the ref
							// reached here is present.
							CrewLegalityProblem clp = list.getCrewLegalityProblemToFix(Integer.parseInt(fqr.getQueryID())).getCrewLegalityProblem();
							clp.getCrewLegalityProblemChoice().getFlightRef().setFlight(f);
							clp.getCrewLegalityProblemChoice().getFlightRef()
									.setFlightID(f.getFlightID());
						}
						else if (qr instanceof SimpleQueryResult)
						{
							SimpleQueryResult sqr = (SimpleQueryResult) qr;
							// A SimpleQueryResult here comes from either an offline-transportation
							// or a nonfly query. Offline is tried first and only logs on a
							// mismatch; the nonfly lookup then records the error if that also
							// fails.
							OfflineTransportation oft = getOfflineTranspoFromResult(sqr, "CrewLegalityProblemToFixList");
							if (oft != null)
							{
								CrewLegalityProblem clp = list.getCrewLegalityProblemToFix(
										Integer.parseInt(sqr.getQueryID())).getCrewLegalityProblem();
								clp.getCrewLegalityProblemChoice().getOfflineRef().setOfflineTransportation(oft);
								clp.getCrewLegalityProblemChoice().getOfflineRef().setOfflineTransportationID(oft.getOfflineTransportationID());
							}
							else
							{
								Nonfly n = getNonflyFromResult(sqr, "CrewLegalityProblemToFixList");
								if(n == null)
								{
									errors.add("Unable to get nonfly from" + ' ' + "CrewLegalityProblemToFixList/CrewLegalityProblemToFix", sqr.getQueryID());
									continue;
								}
								CrewLegalityProblem clp = list.getCrewLegalityProblemToFix(Integer.parseInt(sqr.getQueryID())).getCrewLegalityProblem();
								clp.getCrewLegalityProblemChoice().getNonflyRef().setNonfly(n);
								clp.getCrewLegalityProblemChoice().getNonflyRef().setNonflyID(n.getNonflyID());
							}
						}
						if (qr instanceof CrewQueryResult)
						{
							CrewQueryResult cqr = (CrewQueryResult) qr;
							Crew c = getCrewFromResult(cqr, "CrewLegalityProblemToFixList");
							if(c == null)
							{
								errors.add("Unable to get crew from" + ' ' + "CrewLegalityProblemToFixList/CrewLegalityProblemToFix", cqr.getQueryID());
								continue;
							}
							// Crew results write only the crew ref of the entry named by the query
							// ID.
							CrewLegalityProblem clp = list.getCrewLegalityProblemToFix(Integer.parseInt(cqr.getQueryID())).getCrewLegalityProblem();
							clp.getCrewRef().setCrew(c);
							clp.getCrewRef().setCrewID(c.getCrewID());
						}
						if (qr instanceof PairingQueryResult)
						{
							PairingQueryResult pqr = (PairingQueryResult) qr;
							Pairing p = getPairingFromResult(pqr, "CrewLegalityProblemToFixList");
							if(p == null)
							{
								errors.add("Unable to get pairing from" + ' ' + "CrewLegalityProblemToFixList/CrewLegalityProblemToFix", pqr.getQueryID());
								continue;
							}
							CrewLegalityProblem clp = list.getCrewLegalityProblemToFix(Integer.parseInt(pqr.getQueryID())).getCrewLegalityProblem();
							clp.getPairingRef().setPairing(p);
							clp.getPairingRef().setPairingID(p.getPairingID());
						}
					}
				}
			}
		}

	}

	/**
	 * Mirrors the problem-list resolver for warnings, including warnings moved over from the
	 * problem list just before this runs.
	 */
	private void makeValidCrewLegalityWarningToFixList(CrewLegalityWarningToFixList list)
			throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateCrewLegalityWarningToFix();
		int i = 0;
		while (e.hasMoreElements())
		{
			CrewLegalityWarningToFix ctf = (CrewLegalityWarningToFix) e.nextElement();
			CrewLegalityWarning flightWarning = ctf.getCrewLegalityWarning();
			if (flightWarning.getCrewLegalityProblemChoice() != null)
			{
				FlightRef fr = flightWarning.getCrewLegalityProblemChoice().getFlightRef();
				if (fr != null)
				{
					addQuery(fr, queryArray, i, Flight.class.getSimpleName(), "CrewLegalityWarningToFixList/CrewLegalityWarningToFix/CrewLegalityProblemChoice/FlightRef");
				}
				else if (flightWarning.getCrewLegalityProblemChoice().getNonflyRef() != null)
				{
					addQuery(flightWarning.getCrewLegalityProblemChoice().getNonflyRef(), queryArray, i, Nonfly.class.getSimpleName(), "CrewLegalityWarningToFixList/CrewLegalityWarningToFix/CrewLegalityProblemChoice/NonflyRef");
				}
				else if (flightWarning.getCrewLegalityProblemChoice().getOfflineRef() != null){
					
					addQuery(flightWarning.getCrewLegalityProblemChoice().getOfflineRef(), queryArray, i, OfflineTransportation.class.getSimpleName(), "CrewLegalityWarningToFixList/CrewLegalityWarningToFix/CrewLegalityProblemChoice/OfflineRef");
				}
				else
				{
					errors.add("Missing crew legality choice from" + ' '+"CrewLegalityWarningToFixList.");
				}
			}
			if (flightWarning.getCrewRef() != null)
			{
				addQuery(flightWarning.getCrewRef(), queryArray, i, Crew.class.getSimpleName(), "CrewLegalityWarningToFixList/CrewLegalityWarningToFix");
			}
			if (flightWarning.getPairingRef() != null)
			{
				addQuery(flightWarning.getPairingRef(), queryArray, i, Pairing.class.getSimpleName(), "CrewLegalityWarningToFixList/CrewLegalityWarningToFix");
			}
			if (flightWarning.getPositionRef() != null)
			{
				if (flightWarning.getPositionRef().getPositionID() == null)
				{
					Position pos = getPositionFromReference(flightWarning.getPositionRef()
							.getPosition());
					if(pos == null)
					{
						// As in the problem list, i advances here because continue skips the
						// loop's own increment.
						errors.add("Unable to get position from" + ' ' +"CrewLegalityWarningToFixList/CrewLegalityWarningToFix", i++);
						continue;
					}
					flightWarning.getPositionRef().setPosition(pos);
					flightWarning.getPositionRef().setPositionID(pos.getPositionID());
				}
			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"CrewLegalityWarningToFixList",queryArray.size()))
				{
					return;
				}
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "CrewLegalityWarningToFixList");
							if(f == null)
							{
								errors.add("Unable to get flight from" + ' ' + "CrewLegalityWarningToFixList/CrewLegalityWarningToFix", fqr.getQueryID());
								continue;
							}
							CrewLegalityWarning clw = list.getCrewLegalityWarningToFix(Integer.parseInt(fqr.getQueryID())).getCrewLegalityWarning();
							clw.getCrewLegalityProblemChoice().getFlightRef().setFlight(f);
							clw.getCrewLegalityProblemChoice().getFlightRef()
									.setFlightID(f.getFlightID());
						}else if (qr instanceof SimpleQueryResult)
						{
							SimpleQueryResult sqr = (SimpleQueryResult) qr;
							// Offline transportation first, nonfly as fallback, as in the problem
							// list.
							OfflineTransportation oft = getOfflineTranspoFromResult(sqr, "CrewLegalityWarningToFixList");
							if (oft != null)
							{
								CrewLegalityWarning clw = list.getCrewLegalityWarningToFix(
										Integer.parseInt(sqr.getQueryID())).getCrewLegalityWarning();
								clw.getCrewLegalityProblemChoice().getOfflineRef().setOfflineTransportation(oft);
								clw.getCrewLegalityProblemChoice().getOfflineRef().setOfflineTransportationID(oft.getOfflineTransportationID());
							}
							else
							{
								Nonfly n = getNonflyFromResult(sqr, "CrewLegalityWarningToFixList");
								if(n == null)
								{
									errors.add("Unable to get nonfly from" + ' ' +"CrewLegalityWarningToFixList/CrewLegalityWarningToFix", sqr.getQueryID());
									continue;
								}
								CrewLegalityWarning clw = list.getCrewLegalityWarningToFix(Integer.parseInt(sqr.getQueryID())).getCrewLegalityWarning();
								clw.getCrewLegalityProblemChoice().getNonflyRef().setNonfly(n);
								clw.getCrewLegalityProblemChoice().getNonflyRef().setNonflyID(n.getNonflyID());
							}
						}
						if (qr instanceof CrewQueryResult)
						{
							CrewQueryResult cqr = (CrewQueryResult) qr;
							Crew c = getCrewFromResult(cqr, "CrewLegalityWarningToFixList");
							if(c == null)
							{
								errors.add("Unable to get crew from" + ' ' +"CrewLegalityWarningToFixList/CrewLegalityWarningToFix", cqr.getQueryID());
								continue;
							}
							CrewLegalityWarning clw = list.getCrewLegalityWarningToFix(Integer.parseInt(cqr.getQueryID())).getCrewLegalityWarning();
							clw.getCrewRef().setCrew(c);
							clw.getCrewRef().setCrewID(c.getCrewID());
						}
						if (qr instanceof PairingQueryResult)
						{
							PairingQueryResult pqr = (PairingQueryResult) qr;
							Pairing p = getPairingFromResult(pqr, "CrewLegalityWarningToFixList");
							if(p == null)
							{
								errors.add("Unable to get pairing from" + ' ' +"CrewLegalityWarningToFixList/CrewLegalityWarningToFix", pqr.getQueryID());
								continue;
							}
							CrewLegalityWarning clw = list.getCrewLegalityWarningToFix(Integer.parseInt(pqr.getQueryID())).getCrewLegalityWarning();
							clw.getPairingRef().setPairing(p);
							clw.getPairingRef().setPairingID(p.getPairingID());
						}
					}
				}
			}
		}

	}

	/**
	 * Crew, flight and pairing are all required: each missing one records an error with the index,
	 * and each present one adds a query under that same index.
	 */
	private void makeValidCrewProfileRequirementProblemToFixList(
			CrewProfileRequirementProblemToFixList list) throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateCrewProfileRequirementProblemToFix();
		int i = 0;
		while (e.hasMoreElements())
		{
			CrewProfileRequirementProblemToFix ctf = (CrewProfileRequirementProblemToFix) e.nextElement();
			CrewProfileRequirementProblem prp = ctf.getCrewProfileRequirementProblem();
			if (prp.getCrewRef() != null)
			{
				addQuery(prp.getCrewRef(), queryArray, i, Crew.class.getSimpleName(), "CrewProfileRequirementProblemToFixList/CrewProfileRequirementProblemToFix");
			}
			else
			{
				errors.add("Missing" + ' ' +"crew from" + ' '+"CrewProfileRequirementProblemToFixList/CrewProfileRequirementProblemToFix", i);
			}
			if (prp.getFlightRef() != null)
			{
				addQuery(prp.getFlightRef(), queryArray, i, Flight.class.getSimpleName(), "CrewProfileRequirementProblemToFixList/CrewProfileRequirementProblemToFix");
			}
			else
			{
				errors.add("Missing"+' '+ "flight from" + ' '+"CrewProfileRequirementProblemToFixList/CrewProfileRequirementProblemToFix",i);
			}
			if (prp.getPairingRef() != null)
			{
				addQuery(prp.getPairingRef(), queryArray, i, Pairing.class.getSimpleName(), "CrewProfileRequirementProblemToFixList/CrewProfileRequirementProblemToFix");
			}
			else
			{
				errors.add("Missing pairing from" + ' ' +"CrewProfileRequirementProblemToFixList/CrewProfileRequirementProblemToFix",i);
			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"CrewProfileRequirementProblemToFixList",queryArray.size()))
				{
					return;
				}
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						// One query ID can come back up to three times, once per type; the result
						// type decides which ref is filled.
						if (qr instanceof CrewQueryResult)
						{
							CrewQueryResult cqr = (CrewQueryResult) qr;
							Crew c = getCrewFromResult(cqr, "CrewProfileRequirementProblemToFixList");
							if(c == null)
							{
								errors.add("Unable to get crew for" + ' ' +"CrewProfileRequirementProblemToFixList/CrewProfileRequirementProblemToFix", cqr.getQueryID());
								continue;
							}
							CrewProfileRequirementProblem cpr = list.getCrewProfileRequirementProblemToFix(Integer.parseInt(cqr.getQueryID())).getCrewProfileRequirementProblem();
							cpr.getCrewRef().setCrew(c);
							cpr.getCrewRef().setCrewID(c.getCrewID());
						}
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "CrewProfileRequirementProblemToFixList");
							if(f == null)
							{
								errors.add("Unable to get flight for" + ' '+"CrewProfileRequirementProblemToFixList/CrewProfileRequirementProblemToFix", fqr.getQueryID());
								continue;
							}
							CrewProfileRequirementProblem cpr = list.getCrewProfileRequirementProblemToFix(Integer.parseInt(fqr.getQueryID())).getCrewProfileRequirementProblem();
							cpr.getFlightRef().setFlight(f);
							cpr.getFlightRef().setFlightID(f.getFlightID());
						}
						if (qr instanceof PairingQueryResult)
						{
							PairingQueryResult pqr = (PairingQueryResult) qr;
							Pairing p = getPairingFromResult(pqr, "CrewProfileRequirementProblemToFixList");
							if(p == null)
							{
								errors.add("Unable to get pairing for" + ' '+"CrewProfileRequirementProblemToFixList/CrewProfileRequirementProblemToFix", pqr.getQueryID());
								continue;
							}
							CrewProfileRequirementProblem cpr = list.getCrewProfileRequirementProblemToFix(Integer.parseInt(pqr.getQueryID())).getCrewProfileRequirementProblem();
							cpr.getPairingRef().setPairing(p);
							cpr.getPairingRef().setPairingID(p.getPairingID());
						}
					}
				}
			}
		}

	}

	/**
	 * The two flights of a swap share the index, so they are queried as "next-i" and "prev-i"; the
	 * spare aircraft uses the plain index. For swap 2 with all three unresolved the IDs are
	 * "next-2", "prev-2" and "2".
	 */
	private void makeValidEquipmentSwapList(EquipmentSwapList list)
			throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateEquipmentSwap();
		int i = 0;
		while (e.hasMoreElements())
		{
			EquipmentSwap es = (EquipmentSwap) e.nextElement();
			// Each reference is queried only when its ID is missing and an object or moniker is
			// present; a swap lacking both is left alone without an error.
			if (es.getNextFlightID() == null && es.getNextFlight() != null)
			{
				addQuery(es.getNextFlight(), queryArray, "next-", i,  Flight.class.getSimpleName(), "EquipmentSwapList/EquipmentSwap");
			}
			if (es.getPrevFlightID() == null && es.getPrevFlight() != null)
			{
				addQuery(es.getPrevFlight(), queryArray, "prev-", i, Flight.class.getSimpleName(), "EquipmentSwapList/EquipmentSwap");
			}
			if (es.getSpareAircraftID() == null && es.getSpareAircraft() != null)
			{
				addQuery(es.getSpareAircraft(), queryArray, null, i, Aircraft.class.getSimpleName(), "EquipmentSwapList/EquipmentSwap");
			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"EquipmentSwapList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "EquipmentSwapList");
							if(f == null)
							{
								errors.add("Unable to create flight for" + ' ' +"EquipmentSwapList/EquipmentSwap"+ fqr.getQueryID());
								continue;
							}
							// Splitting "prev-2" on the dash gives ["prev", "2"], so index 2 picks
							// the swap and the word before the dash picks next or prev.
							String idOrder[] = fqr.getQueryID().split("-");
							EquipmentSwap eSwap = list.getEquipmentSwap(Integer.parseInt(idOrder[1]));
							if (fqr.getQueryID().contains("next"))
							{
								eSwap.setNextFlight(f);
								eSwap.setNextFlightID(f.getFlightID());
							}else{
								eSwap.setPrevFlight(f);
								eSwap.setPrevFlightID(f.getFlightID());
							}
						}
						if (qr instanceof AircraftQueryResult)
						{
							AircraftQueryResult acqr = (AircraftQueryResult) qr;
							Aircraft a = getAircraftFromResult(acqr,"EquipmentSwapList");
							if(a == null)
							{
								errors.add("Unable to get aircraft for" + ' ' +"EquipmentSwapList/EquipmentSwap"+acqr.getQueryID());
								continue;
							}
							// Aircraft query IDs have no prefix, so they parse directly.
							EquipmentSwap eSwap = list.getEquipmentSwap(Integer.parseInt(acqr.getQueryID()));
							eSwap.setSpareAircraft(a);
							eSwap.setSpareAircraftID(a.getAircraftID());
						}

					}
				}
			}
		}

	}

	/**
	 * Each non-null fleet ref goes to addQuery, which skips refs already holding a fleet ID; null
	 * refs only advance the index.
	 */
	private void makeValidFleetsToSolve(FleetRefList list) throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateFleetRef();
		int i = 0;
		while (e.hasMoreElements())
		{
			FleetRef ref = (FleetRef) e.nextElement();
			if (ref != null)
			{
				addQuery(ref, queryArray, i, Fleet.class.getSimpleName(), "FleetsToSolve/FleetRef");
			}
			i++;
		}

		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"FleetsToSolve",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();
					if (qr != null)
					{
						if (qr instanceof SimpleQueryResult)
						{
							SimpleQueryResult sqr = (SimpleQueryResult) qr;
							Fleet f = getFleetFromResult(sqr, "FleetsToSolve");
							if(f == null)
							{
								errors.add("Unable to get fleet from" + ' ' +"FleetsToSolve/FleetRef", sqr.getQueryID());
								continue;
							}
							// The plain index picks the fleet ref to fill.
							FleetRef flr = list.getFleetRef(Integer.parseInt(sqr.getQueryID()));
							flr.setFleet(f);
							flr.setFleetID(f.getFleetID());

						}
					}
				}
			}
		}
	}

	/**
	 * Aircraft and subfleet go through the addition itself under the plain index, while the two
	 * airports use "dest-i" and "orig-i" so their results can be told apart. Both airports are
	 * required; aircraft and subfleet are optional.
	 */
	private void makeValidFlightAdditionList(FlightAdditionList list)
			throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateFlightAddition();
		int i = 0;
		while (e.hasMoreElements())
		{
			FlightAddition fa = (FlightAddition) e.nextElement();
			if (fa.getAircraftID() == null && fa.getAircraft() != null)
			{
				addQuery(fa, queryArray, i, Aircraft.class.getSimpleName(), "FlightAdditionList/FlightAddition");
			}
			if (fa.getDestAirportID() == null )
			{
				if(fa.getDestAirport() != null)
				{
					addQuery(fa.getDestAirport(), queryArray, "dest-", i, Airport.class.getSimpleName(), "FlightAdditionList/FlightAddition");
				}
				else
				{
					errors.add("Missing destAirport for" + ' ' +"FlightAdditionList/FlightAddition",i);
				}
			}
			if (fa.getOrigAirportID() == null)
			{
				if(fa.getOrigAirport() != null)
				{
					addQuery(fa.getOrigAirport(), queryArray, "orig-", i, Airport.class.getSimpleName(), "FlightAdditionList/FlightAddition");
				}
				else
				{
					errors.add("Missing origAirport for"+' '+"FlightAdditionList/FlightAddition",i);
				}
			}
			if (fa.getSubfleetID() == null && fa.getSubfleet() != null)
			{
				addQuery(fa, queryArray, i, Subfleet.class.getSimpleName(), "FlightAdditionList/FlightAddition");
			}
			i++;
		}

		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"FlightAdditionList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						if (qr instanceof AircraftQueryResult)
						{
							AircraftQueryResult acqr = (AircraftQueryResult) qr;
							Aircraft a = getAircraftFromResult(acqr, "FlightAdditionList");
							if(a == null)
							{
								errors.add("Unable to get aircraft for" + ' ' +"FlightAdditionList/FlightAddition",acqr.getQueryID());
								continue;
							}
							FlightAddition fa = list.getFlightAddition(Integer.parseInt(acqr.getQueryID()));
							fa.setAircraft(a);
							fa.setAircraftID(a.getAircraftID());
						}

						// Airport and subfleet results both arrive as SimpleQueryResult. The
						// airport lookup is tried first; for a single non-airport object it
						// returns null without an error and the subfleet lookup takes its turn.
						if (qr instanceof SimpleQueryResult)
						{
							SimpleQueryResult sqr = (SimpleQueryResult) qr;
							Airport a = getAirportFromResult(sqr, "FlightAdditionList");
							if(a != null)
							{
								// Airport IDs look like "dest-4": the part after the dash is the
								// index and the prefix picks the field.
								String idOrder[] = sqr.getQueryID().split("-");
								FlightAddition fa = list.getFlightAddition(Integer.parseInt(idOrder[1]));
								if (sqr.getQueryID().contains("dest"))
								{
									fa.setDestAirport(a);
									fa.setDestAirportID(a.getAirportID());
								}
								else
								{
									fa.setOrigAirport(a);
									fa.setOrigAirportID(a.getAirportID());
								}

							}
							else
							{
								Subfleet sb = getSubfleetFromResult(sqr, "FlightAdditionList");
								if(sb != null)
								{
									// Subfleet IDs are the plain index, so parseInt works on them
									// directly.
									FlightAddition fa = list.getFlightAddition(Integer.parseInt(sqr.getQueryID()));
									fa.setSubfleet(sb);
									fa.setSubfleetID(sb.getSubfleetID());
								}
							}

						}
					}
				}
			}
		}

	}

	/**
	 * A cancellation needs a flight ID or a flight to look one up from; with neither, an indexed
	 * error is recorded.
	 */
	private void makeValidFlightCancellationList(FlightCancellationList list)
			throws AppSvcProxyException, SolverException
	{

		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateFlightCancellation();
		int i = 0;
		while (e.hasMoreElements())
		{
			FlightCancellation fc = (FlightCancellation) e.nextElement();
			if (fc.getFlightID() == null)
			{
				if(fc.getFlight() != null)
				{
					addQuery(fc, queryArray, i, Flight.class.getSimpleName(), "FlightCancellationList/FlightCancellation");
				}
				else
				{
					errors.add("Missing flight from"+ ' '+"FlightCancellationList/FlightCancellation",i);
				}
			}
			i++;
		}

		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"FlightCancellationList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "FlightCancellationList");
							if(f == null)
							{
								errors.add("Unable to get flight from" + ' '+"FlightCancellationList/FlightCancellation",fqr.getQueryID());
								continue;
							}
							FlightCancellation fc = list.getFlightCancellation(Integer.parseInt(fqr.getQueryID()));
							fc.setFlight(f);
							fc.setFlightID(f.getFlightID());

						}
					}
				}
			}
		}

	}

	/**
	 * Same rule as cancellations: an ID or a flight must be present.
	 */
	private void makeValidFlightDelayList(FlightDelayList list)
			throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateFlightDelay();
		int i = 0;
		while (e.hasMoreElements())
		{
			FlightDelay fd = (FlightDelay) e.nextElement();
			if (fd.getFlightID() == null)
			{
				if(fd.getFlight() != null)
				{
					addQuery(fd, queryArray, i, Flight.class.getSimpleName(), "FlightDelayList/FlightDelay");
				}
				else
				{
					errors.add("Missing flight from" + ' '+"FlightDelayList/FlightDelay",i);
				}
			}
			i++;
		}

		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"FlightDelayList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "FlightDelayList");
							if(f == null)
							{
								errors.add("Unable to get flight from" + ' '+"FlightDelayList/FlightDelay", fqr.getQueryID());
								continue;
							}
							FlightDelay fd = list.getFlightDelay(Integer.parseInt(fqr.getQueryID()));
							fd.setFlight(f);
							fd.setFlightID(f.getFlightID());

						}
					}
				}
			}
		}

	}

	/**
	 * The diversion's flight and new destination both use the plain index i and are told apart by
	 * result type. Continuation flight airports use "dest-i-" or "orig-i-" plus the continuation
	 * index j, e.g. "orig-1-0" for the first continuation of diversion 1.
	 */
	private void makeValidFlightDiversionList(FlightDiversionList list)
			throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateFlightDiversion();
		int i = 0;
		while (e.hasMoreElements())
		{
			FlightDiversion fd = (FlightDiversion) e.nextElement();
			if (fd.getFlightID() == null)
			{
				if(fd.getFlight() != null)
				{
					addQuery(fd, queryArray, i, Flight.class.getSimpleName(), "FlightDiversionList/FlightDiversion");
				}
				else
				{
					errors.add("Missing"+' '+"flight from"+' '+ "FlightDiversionList/FlightDiversion", i);
				}
			}
			if (fd.getNewDestAirportID() == null)
			{
				if (fd.getNewDestAirport() != null)
				{
					addQuery(fd.getNewDestAirport(), queryArray, i, Airport.class.getSimpleName(), "FlightDiversionList/FlightDiversion");
				}
				else
				{
					errors.add("Missing airport from" + ' '+"FlightDiversionList/FlightDiversion", i);
				}
			}
			

			if (fd.getContinuationFlights() != null)
			{
				Enumeration e1 = fd.getContinuationFlights().enumerateContinuationFlight();
				int j = 0;
				while (e1.hasMoreElements())
				{
					ContinuationFlight cf = (ContinuationFlight) e1.nextElement();
					if (cf.getDestAirportID() == null)
					{
						if (cf.getDestAirport() != null)
						{
							addQuery(cf.getDestAirport(), queryArray, "dest-"+i+"-", j, Airport.class.getSimpleName(), "FlightDiversionList/FlightDiversion");
						}
						else
						{
							// Missing continuation airports report the diversion index only, not
							// the continuation index.
							errors.add("Missing airport for" + ' '+"FlightDiversionList/FlightDiversion", i);
						}
					}
					if (cf.getOrigAirportID() == null)
					{
						if (cf.getOrigAirport() != null)
						{
							addQuery(cf.getOrigAirport(), queryArray, "orig-"+i+"-",j, Airport.class.getSimpleName(), "FlightDiversionList/FlightDiversion");
						}
						else
						{
							errors.add("Missing airport for" + ' '+"FlightDiversionList/FlightDiversion", i);
						}
					}
					j++;
				}
			}
			i++;
		}

		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"FlightDiversionList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "FlightDiversionList");
							if(f == null)
							{
								errors.add("Unable get flight for" + ' ' +"FlightDiversionList/FlightDiversion", fqr.getQueryID());
								continue;
							}
							FlightDiversion fd = list.getFlightDiversion(Integer.parseInt(fqr.getQueryID()));
							fd.setFlight(f);
							fd.setFlightID(f.getFlightID());

						}

						if (qr instanceof SimpleQueryResult)
						{
							SimpleQueryResult sqr = (SimpleQueryResult) qr;
							Airport a = getAirportFromResult(sqr,"FlightDiversionList");
							if(a != null)
							{
								// A prefixed ID means a continuation flight airport; a plain index
								// means the diversion's new destination.
								if (sqr.getQueryID().contains("orig")
										|| sqr.getQueryID().contains("dest"))
								{
									// query ID is "<orig|dest>-<diversion index>-<continuation flight index>"
									String idOrder[] = sqr.getQueryID().split("-");
									FlightDiversion fd = list.getFlightDiversion(Integer
											.parseInt(idOrder[1]));
									ContinuationFlight cf = fd.getContinuationFlights()
											.getContinuationFlight(Integer.parseInt(idOrder[2]));
									// Among prefixed IDs, one without "orig" is taken as a
									// destination.
									if (sqr.getQueryID().contains("orig"))
									{
										cf.setOrigAirport(a);
										cf.setOrigAirportID(a.getAirportID());
									}
									else
									{
										cf.setDestAirport(a);
										cf.setDestAirportID(a.getAirportID());
									}
								}

								else
								{
									// Plain IDs fill the diversion's new destination airport.
									FlightDiversion fd = list.getFlightDiversion(Integer
											.parseInt(sqr.getQueryID()));
									fd.setNewDestAirport(a);
									fd.setNewDestAirportID(a.getAirportID());
								}
							}
							else{
								// Any airport lookup failure, for either kind of ID, records this
								// error with the raw query ID.
								errors.add("Unable get airport for"+' ' +"FlightDiversionList/FlightDiversion", sqr.getQueryID());
								continue;
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Works on an array rather than a list; the query ID is the array index and is used directly
	 * to pick the notification on the way back.
	 */
	private void makeValidIndividualOverrideList(IndividualNotification[] indiNot)
			throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		for (int i = 0; i < indiNot.length; i++)
		{
			if (indiNot[i].getCrewID() == null)
			{
				if(indiNot[i].getCrew() != null)
				{
					addQuery(indiNot[i],queryArray,i,Crew.class.getSimpleName(), "IndividualOverride/IndividualNotification");
				}
				else
				{
					errors.add("Missing crew from"+' '+"IndividualOverride/IndividualNotification",i);
				}
			}
		}

		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"IndividualOverride",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						if (qr instanceof CrewQueryResult)
						{
							CrewQueryResult cqr = (CrewQueryResult) qr;
							Crew c = getCrewFromResult(cqr, "IndividualOverride");
							if(c == null)
							{
								errors.add("Missing crew from"+' '+"IndividualOverride/IndividualNotification",cqr.getQueryID());
								continue;
							}
							IndividualNotification i = indiNot[Integer.parseInt(cqr.getQueryID())];
							i.setCrew(c);
							i.setCrewID(c.getCrewID());

						}

					}
				}
			}
		}

	}

	/**
	 * Both airports are required and queried as "orig-i" and "dest-i". The origin's
	 * missing-airport error carries no index, unlike the destination's.
	 */
	private void makeValidOfflineTransportationList(OfflineTransportationList list)
			throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateOfflineTransportation();
		int i = 0;
		while (e.hasMoreElements())
		{
			OfflineTransportationBase ot = (OfflineTransportationBase) e.nextElement();
			if (ot.getOrigAirportID() == null)
			{
				if(ot.getOrigAirport() != null)
				{
					addQuery(ot.getOrigAirport(),queryArray, "orig-",i,Airport.class.getSimpleName(),"OfflineTransportationList/OfflineTransportation");
				}
				else
				{
					errors.add("Missing airport from OfflineTransportationList.");
				}
			}
			if (ot.getDestAirportID() == null)
			{
				if(ot.getDestAirport() != null)
				{
					addQuery(ot.getDestAirport(),queryArray,"dest-",i,Airport.class.getSimpleName(),"OfflineTransportationList/OfflineTransportation");
				}
				else
				{
					errors.add("Missing airport from"+' '+"OfflineTransportationList/OfflineTransportation",i);
				}
			}
			i++;
		}

		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"OfflineTransportationList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						if (qr instanceof SimpleQueryResult)
						{
							SimpleQueryResult sqr = (SimpleQueryResult) qr;
							Airport a = getAirportFromResult(sqr,"OfflineTransportationList");
							if(a == null)
							{
								errors.add("Unable to get airport from"+' '+"OfflineTransportationList/OfflineTransportation",sqr.getQueryID());
								continue;
							}
							// Splitting "dest-3" yields index 3; a prefix without "orig" is taken
							// as the destination.
							String idOrder[] = sqr.getQueryID().split("-");
							OfflineTransportationBase off = list.getOfflineTransportation(Integer.parseInt(idOrder[1]));
							if (sqr.getQueryID().contains("orig"))
							{
								off.setOrigAirport(a);
								off.setOrigAirportID(a.getAirportID());
							}
							else
							{
								off.setDestAirport(a);
								off.setDestAirportID(a.getAirportID());
							}

						}

					}
				}
			}
		}

	}

	/**
	 * The pairing is required and queried; position counts are resolved at once from reference
	 * data, and their errors use the same index.
	 */
	private void makeValidOpenPairingProblemToFixList(OpenPairingProblemToFixList list)
			throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateOpenPairingProblemToFix();
		int i = 0;
		while (e.hasMoreElements())
		{
			OpenPairingProblemToFix opptf = (OpenPairingProblemToFix) e.nextElement();
			OpenPairingProblem opp = opptf.getOpenPairingProblem();
			if (opp.getPairingRef() != null)
			{
				addQuery(opp.getPairingRef(), queryArray, i, Pairing.class.getSimpleName(), "OpenPairingProblemToFixList/OpenPairingProblemToFix");
			}
			else
			{
				errors.add("Missing pairing from" + ' '+"OpenPairingProblemToFixList/OpenPairingProblemToFix",i);
			}
			if (opp.getPositionCounts() != null)
			{
				setProblemPositionCounts(i, opp.getPositionCounts(), "OpenPairingProblemToFixList/OpenPairingProblemToFix");
			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"OpenPairingProblemToFixList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();

					if (qr != null)
					{
						if (qr instanceof PairingQueryResult)
						{
							PairingQueryResult pqr = (PairingQueryResult) qr;
							Pairing p = getPairingFromResult(pqr, "OpenPairingProblemToFixList");
							if(p == null)
							{
								errors.add("Unable to get pairing from"+' '+"OpenPairingProblemToFixList/OpenPairingProblemToFix",pqr.getQueryID());
								continue;
							}
							OpenPairingProblem opp = list.getOpenPairingProblemToFix(Integer.parseInt(pqr.getQueryID())).getOpenPairingProblem();
							opp.getPairingRef().setPairing(p);
							opp.getPairingRef().setPairingID(p.getPairingID());
						}
					}
				}
			}
		}

	}

	/**
	 * The flight ref is optional here, so a problem without one records no error.
	 */
	private void makeValidOvercoveredFlightProblemToFixList(
			OvercoveredFlightProblemToFixList list) throws AppSvcProxyException, SolverException
	{

		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateOvercoveredFlightProblemToFix();
		int i = 0;
		while (e.hasMoreElements())
		{
			OvercoveredFlightProblemToFix ofptf = (OvercoveredFlightProblemToFix) e.nextElement();
			OvercoveredFlightProblem ofp = ofptf.getOvercoveredFlightProblem();
			if (ofp.getFlightRef() != null)
			{
				addQuery(ofp.getFlightRef(),queryArray,i, Flight.class.getSimpleName(),"OvercoveredFlightProblemToFixList/OvercoveredFlightProblemToFix");
			}
			if (ofp.getPositionCounts() != null)
			{
				setProblemPositionCounts(i, ofp.getPositionCounts(),"OvercoveredFlightProblemToFixList/OvercoveredFlightProblemToFix");
			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"OvercoveredFlightProblemToFixList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();
					if (qr != null)
					{
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "OvercoveredFlightProblemToFixList");
							if (f == null)
							{
								errors.add("Unable to get flight for" + ' '+"OvercoveredFlightProblemToFixList/OvercoveredFlightProblemToFix",fqr.getQueryID());
								continue;
							}
							OvercoveredFlightProblem ofp = list.getOvercoveredFlightProblemToFix(Integer.parseInt(fqr.getQueryID())).getOvercoveredFlightProblem();
							ofp.getFlightRef().setFlight(f);
							ofp.getFlightRef().setFlightID(f.getFlightID());
						}
					}
				}
			}
		}

	}

	/**
	 * The pairing is required; the choice is checked in order flight, offline transportation,
	 * nonfly, and only the first one present is queried under the same index.
	 */
	private void makeValidPairingDiscontinuityProblemToFixList(
			PairingDiscontinuityProblemToFixList list) throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumeratePairingDiscontinuityProblemToFix();
		int i = 0;
		while (e.hasMoreElements())
		{
			PairingDiscontinuityProblemToFix pdptf = (PairingDiscontinuityProblemToFix) e
					.nextElement();
			PairingDiscontinuityProblem pdp = pdptf.getPairingDiscontinuityProblem();
			if(pdp.getPairingRef() != null)
			{
				addQuery(pdp.getPairingRef(),queryArray,i, Pairing.class.getSimpleName(), "PairingDiscontinuityProblemToFixList/PairingDiscontinuityProblemToFix");
			}
			else
			{
				errors.add("Missing pairing from"+' '+"PairingDiscontinuityProblemToFixList/PairingDiscontinuityProblemToFix",i);
			}
			if(pdp.getPairingDiscontinuityProblemChoice() != null)
			{
				if (pdp.getPairingDiscontinuityProblemChoice().getFlightRef() != null)
				{
					addQuery(pdp.getPairingDiscontinuityProblemChoice().getFlightRef(),queryArray,i, Flight.class.getSimpleName(), "PairingDiscontinuityProblemToFixList/PairingDiscontinuityProblemToFix");
				}
				else if(pdp.getPairingDiscontinuityProblemChoice().getOfflineRef() != null)
				{
					addQuery(pdp.getPairingDiscontinuityProblemChoice().getOfflineRef(), queryArray,i, OfflineTransportation.class.getSimpleName(), "PairingDiscontinuityProblemToFixList/PairingDiscontinuityProblemToFix");
				}
				else if(pdp.getPairingDiscontinuityProblemChoice().getNonflyRef() != null)
				{
					addQuery(pdp.getPairingDiscontinuityProblemChoice().getNonflyRef(), queryArray,i, Nonfly.class.getSimpleName(), "PairingDiscontinuityProblemToFixList/PairingDiscontinuityProblemToFix");
				}
			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"PairingDiscontinuityProblemToFixList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();
					if (qr != null)
					{
						// The pairing check stands alone; flight and simple results form one
						// chain.
						if (qr instanceof PairingQueryResult)
						{
							PairingQueryResult pqr = (PairingQueryResult) qr;
							Pairing p = getPairingFromResult(pqr, "PairingDiscontinuityProblemToFixList");
							if(p == null)
							{
								errors.add("Unable get pairing for"+' '+"PairingDiscontinuityProblemToFixList/PairingDiscontinuityProblemToFix",pqr.getQueryID());
								continue;
							}
							PairingDiscontinuityProblem pdp = list.getPairingDiscontinuityProblemToFix(Integer.parseInt(pqr.getQueryID())).getPairingDiscontinuityProblem();
							pdp.getPairingRef().setPairing(p);
							pdp.getPairingRef().setPairingID(p.getPairingID());
						}
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "PairingDiscontinuityProblemToFixList");
							if(f == null)
							{
								errors.add("Unable get flight for"+' '+"PairingDiscontinuityProblemToFixList/PairingDiscontinuityProblemToFix",fqr.getQueryID());
								continue;
							}
							PairingDiscontinuityProblem pdp = list.getPairingDiscontinuityProblemToFix(Integer.parseInt(fqr.getQueryID())).getPairingDiscontinuityProblem();
							pdp.getPairingDiscontinuityProblemChoice().getFlightRef()
									.setFlight(f);
							pdp.getPairingDiscontinuityProblemChoice().getFlightRef()
									.setFlightID(f.getFlightID());
						}
						else if (qr instanceof SimpleQueryResult)
						{
							SimpleQueryResult sqr = (SimpleQueryResult) qr;
							// Offline transportation first; on null the nonfly lookup runs and
							// records its own error if that fails too.
							OfflineTransportation off = getOfflineTranspoFromResult(sqr, "PairingDiscontinuityProblemToFixList");
							if(off!= null)
							{
								PairingDiscontinuityProblem pdp = list.getPairingDiscontinuityProblemToFix(Integer.parseInt(sqr.getQueryID())).getPairingDiscontinuityProblem();
								pdp.getPairingDiscontinuityProblemChoice().getOfflineRef().setOfflineTransportation(off);
								pdp.getPairingDiscontinuityProblemChoice().getOfflineRef().setOfflineTransportationID(off.getOfflineTransportationID());
							}
							else{
								Nonfly n = getNonflyFromResult(sqr, "PairingDiscontinuityProblemToFixList");
								if(n == null)
								{
									errors.add("Unable get nonfly for"+' '+"PairingDiscontinuityProblemToFixList/PairingDiscontinuityProblemToFix",sqr.getQueryID());
									continue;
								}
								PairingDiscontinuityProblem pdp = list.getPairingDiscontinuityProblemToFix(Integer.parseInt(sqr.getQueryID())).getPairingDiscontinuityProblem();
								pdp.getPairingDiscontinuityProblemChoice().getNonflyRef().setNonfly(n);
								pdp.getPairingDiscontinuityProblemChoice().getNonflyRef().setNonflyID(n.getNonflyID());
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Same structure as the discontinuity resolver, for misconnect problems: required pairing,
	 * then one optional choice queried in order flight, offline, nonfly.
	 */
	private void makeValidPairingMisconnectProblemToFixList(
			PairingMisconnectProblemToFixList list) throws AppSvcProxyException, SolverException
	{

		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumeratePairingMisconnectProblemToFix();
		int i = 0;
		while (e.hasMoreElements())
		{
			PairingMisconnectProblemToFix pmptf = (PairingMisconnectProblemToFix) e.nextElement();
			PairingMisconnectProblem pmp = pmptf.getPairingMisconnectProblem();
			if(pmp.getPairingRef() != null)
			{
				addQuery(pmp.getPairingRef(),queryArray,i, Pairing.class.getSimpleName(),"PairingMisconnectProblemToFixList/PairingMisconnectProblemToFix");
			}
			else
			{
				errors.add("Missing pairing from"+' '+"PairingMisconnectProblemToFixList/PairingMisconnectProblemToFix",i);
			}
			if (pmp.getPairingMisconnectProblemChoice() != null)
			{
				if (pmp.getPairingMisconnectProblemChoice().getFlightRef() != null)
				{
					addQuery(pmp.getPairingMisconnectProblemChoice().getFlightRef(),queryArray,i, Flight.class.getSimpleName(), "PairingMisconnectProblemToFixList/PairingMisconnectProblemToFix");
				}
				else if(pmp.getPairingMisconnectProblemChoice().getOfflineRef() != null)
				{
					addQuery(pmp.getPairingMisconnectProblemChoice().getOfflineRef(),queryArray,i, OfflineTransportation.class.getSimpleName(), "PairingMisconnectProblemToFixList/PairingMisconnectProblemToFix");
				}
				else if (pmp.getPairingMisconnectProblemChoice().getNonflyRef() != null)
				{
					addQuery(pmp.getPairingMisconnectProblemChoice().getNonflyRef(),queryArray,i, Nonfly.class.getSimpleName(), "PairingMisconnectProblemToFixList/PairingMisconnectProblemToFix");
				}
			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"PairingMisconnectProblemToFixList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();
					if (qr != null)
					{
						if (qr instanceof PairingQueryResult)
						{
							PairingQueryResult pqr = (PairingQueryResult) qr;
							Pairing p = getPairingFromResult(pqr, "PairingMisconnectProblemToFixList");
							if(p == null)
							{
								errors.add("Unable to get pairing for"+' '+"PairingMisconnectProblemToFixList/PairingMisconnectProblemToFix",pqr.getQueryID());
								continue;
							}
							PairingMisconnectProblem pmp = list.getPairingMisconnectProblemToFix(Integer.parseInt(pqr.getQueryID())).getPairingMisconnectProblem();
							pmp.getPairingRef().setPairing(p);
							pmp.getPairingRef().setPairingID(p.getPairingID());
						}
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "PairingMisconnectProblemToFixList");
							if(f == null)
							{
								errors.add("Unable to get flight for"+' '+"PairingMisconnectProblemToFixList/PairingMisconnectProblemToFix",fqr.getQueryID());
								continue;
							}
							PairingMisconnectProblem pmp = list.getPairingMisconnectProblemToFix(Integer.parseInt(fqr.getQueryID())).getPairingMisconnectProblem();
							pmp.getPairingMisconnectProblemChoice().getFlightRef()
									.setFlight(f);
							pmp.getPairingMisconnectProblemChoice().getFlightRef()
									.setFlightID(f.getFlightID());
						}
						else if (qr instanceof SimpleQueryResult)
						{
							SimpleQueryResult sqr = (SimpleQueryResult) qr;
							OfflineTransportation off = getOfflineTranspoFromResult(sqr, "PairingMisconnectProblemToFixList");
							if(off != null)
							{
								PairingMisconnectProblem pmp = list.getPairingMisconnectProblemToFix(Integer.parseInt(sqr.getQueryID())).getPairingMisconnectProblem();
								pmp.getPairingMisconnectProblemChoice().getOfflineRef()
										.setOfflineTransportation(off);
								pmp.getPairingMisconnectProblemChoice().getOfflineRef()
										.setOfflineTransportationID(off.getOfflineTransportationID());
							}
							else{
								Nonfly n = getNonflyFromResult(sqr, "PairingMisconnectProblemToFixList");
								if(n == null)
								{
									errors.add("Unable to get nonfly for"+' ' +"PairingMisconnectProblemToFixList/PairingMisconnectProblemToFix",sqr.getQueryID());
									continue;
								}
								PairingMisconnectProblem pmp = list.getPairingMisconnectProblemToFix(Integer.parseInt(sqr.getQueryID())).getPairingMisconnectProblem();
								pmp.getPairingMisconnectProblemChoice().getNonflyRef().setNonfly(n);
								pmp.getPairingMisconnectProblemChoice().getNonflyRef().setNonflyID(n.getNonflyID());
							}
						}
					}
				}
			}
		}

	}

	/**
	 * The flight is required; the subfleet is queried through the profile requirement only when
	 * its ID is missing and a subfleet is present. Positions listed in the requirement are
	 * resolved in place from reference data.
	 */
	private void makeValidProfileRequirementProblemList(ProfileRequirementProblemToFixList list)
			throws AppSvcProxyException, SolverException
	{

		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateProfileRequirementProblemToFix();
		int i = 0;
		while (e.hasMoreElements())
		{
			ProfileRequirementProblemToFix ptf = (ProfileRequirementProblemToFix) e.nextElement();
			ProfileRequirementProblem prp = ptf.getProfileRequirementProblem();
			if(prp.getFlightRef() != null)
			{
				addQuery(prp.getFlightRef(), queryArray, i, Flight.class.getSimpleName(), "ProfileRequirementProblemToFixList/ProfileRequirementProblemToFix");
			}
			else
			{
				errors.add("Missing flight from" + ' ' +"ProfileRequirementProblemToFixList/ProfileRequirementProblemToFix",i);
			}
			if (prp.getProfileRequirement().getSubfleetID() == null && prp.getProfileRequirement().getSubfleet() != null)
			{
				addQuery(prp.getProfileRequirement(), queryArray, i,Subfleet.class.getSimpleName(), "ProfileRequirementProblemToFixList/ProfileRequirementProblemToFix");
			}
			if (prp.getProfileRequirement().getPositions() != null)
			{
				Enumeration prefEnum = prp.getProfileRequirement().getPositions().enumeratePositionRef();
				while (prefEnum.hasMoreElements())
				{
					PositionRef pref = (PositionRef) prefEnum.nextElement();
					if (pref.getPositionID() == null)
					{
						if (pref.getPosition() != null)
						{
							Position position = getPositionFromReference(pref.getPosition());
							// A position not found in reference data is left as given with no
							// error; only a ref with neither ID nor position is reported.
							if (position != null)
							{
								pref.setPosition(position);
								pref.setPositionID(position.getPositionID());
							}

						}
						else
						{
							errors.add("Missing position from"+ ' '+"ProfileRequirementProblemToFixList/ProfileRequirementProblemToFix",i);
						}
					}

				}
			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"ProfileRequirementProblemToFixList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();
					if (qr != null)
					{
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "ProfileRequirementProblemToFixList");
							if(f == null)
							{
								errors.add("Unable to get flight" + ' '+"ProfileRequirementProblemToFixList/ProfileRequirementProblemToFix", fqr.getQueryID());
								continue;
							}
							ProfileRequirementProblem prp = list.getProfileRequirementProblemToFix(Integer.parseInt(fqr.getQueryID())).getProfileRequirementProblem();
							prp.getFlightRef().setFlight(f);
							prp.getFlightRef().setFlightID(f.getFlightID());
						}
						// Simple results here can only come from subfleet queries, the only
						// non-flight query this method sends.
						if (qr instanceof SimpleQueryResult)
						{
							SimpleQueryResult sqr = (SimpleQueryResult) qr;
							Subfleet s = getSubfleetFromResult(sqr, "ProfileRequirementProblemToFixList");
							if(s == null)
							{
								errors.add("Unable to get subfleet"+' '+"ProfileRequirementProblemToFixList/ProfileRequirementProblemToFix", sqr.getQueryID());
								continue;
							}
							ProfileRequirementProblem prp = list.getProfileRequirementProblemToFix(Integer.parseInt(sqr.getQueryID())).getProfileRequirementProblem();
							prp.getProfileRequirement().setSubfleet(s);
							prp.getProfileRequirement().setSubfleetID(s.getSubfleetID());
						}
					}
				}
			}
		}

	}

	/**
	 * Airport entries with an ID are skipped; those with neither ID nor airport are reported with
	 * their index.
	 */
	private void makeValidProtectedAirportList(ProtectedAirportList list)
			throws AppSvcProxyException, SolverException
	{

		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateProtectedAirport();
		int i = 0;
		while (e.hasMoreElements())
		{
			ProtectedAirport pa = (ProtectedAirport) e.nextElement();
			if (pa.getAirportID() == null)
			{
				if(pa.getAirport() != null)
				{
					addQuery(pa, queryArray, i, Airport.class.getSimpleName(), "ProtectedAirportList/ProtectedAirport");
				}
				else
				{
					errors.add("Missing airport for"+' '+ "ProtectedAirportList/ProtectedAirport",i);
				}
			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"ProtectedAirportList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();
					if (qr != null)
					{
						if (qr instanceof SimpleQueryResult)
						{
							SimpleQueryResult sqr = (SimpleQueryResult) qr;
							Airport a = getAirportFromResult(sqr, "ProtectedAirportList");
							if(a == null)
							{
								errors.add("Unable to get airport for"+' '+"ProtectedAirportList/ProtectedAirport", Integer.parseInt(sqr.getQueryID()));
								continue;
							}
							ProtectedAirport protectedAirport = list.getProtectedAirport(Integer.parseInt(sqr.getQueryID()));
							protectedAirport.setAirport(a);
							protectedAirport.setAirportID(a.getAirportID());

						}
					}
				}
			}
		}

	}

	/**
	 * Null entries are reported with their index; non-null refs go to addQuery, which skips those
	 * already holding a crew ID.
	 */
	private void makeValidProtectedCrewList(CrewRefList list) throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateCrewRef();
		int i = 0;
		while (e.hasMoreElements())
		{
			CrewRef ref = (CrewRef) e.nextElement();
			if(ref != null)
			{
				addQuery(ref,queryArray,i,Crew.class.getSimpleName(),"ProtectedCrewList/ProtectedCrew");
			}
			else
			{
				errors.add("Missing crew for"+' '+"ProtectedCrewList/ProtectedCrew",i);
			}
			
			i++;
		}

		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"ProtectedCrewList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();
					if (qr != null)
					{
						if (qr instanceof CrewQueryResult)
						{
							CrewQueryResult cqr = (CrewQueryResult) qr;
							Crew c = getCrewFromResult(cqr, "ProtectedCrewList");
							if(c == null)
							{
								errors.add("Unable to get crew for" + ' '+"ProtectedCrewList/ProtectedCrew", cqr.getQueryID());
								continue;
							}
							CrewRef cr = list.getCrewRef(Integer.parseInt(cqr.getQueryID()));
							cr.setCrew(c);
							cr.setCrewID(c.getCrewID());

						}
					}
				}
			}
		}
	}

	/**
	 * Shared by the protected flight and protected deadhead lists; path names the list in every
	 * message and in the result-count check.
	 */
	private void makeValidProtectedFlightRefList(FlightRefList list, String path)
			throws AppSvcProxyException, SolverException
	{

		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateFlightRef();
		int i = 0;
		while (e.hasMoreElements())
		{
			FlightRef ref = (FlightRef) e.nextElement();
			if(ref != null)
			{
				addQuery(ref, queryArray, i, Flight.class.getSimpleName(), path + "/FlightRef");
			}
			else
			{
				errors.add("Missing flight for"+' '+ path+"/FlightRef",i);
			}
			
			i++;
		}

		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),path,queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();
					if (qr != null)
					{
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, path);
							if(f == null)
							{
								errors.add("Unable to get flight for"+' '+ path+"/FlightRef", fqr.getQueryID());
								continue;
							}
							FlightRef fr = list.getFlightRef(Integer.parseInt(fqr.getQueryID()));
							fr.setFlight(f);
							fr.setFlightID(f.getFlightID());

						}
					}
				}
			}
		}
	}

	/**
	 * Null entries are skipped without an error, unlike the protected crew and flight lists.
	 */
	private void makeValidProtectedPairingList(PairingRefList list) throws AppSvcProxyException, SolverException
	{
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumeratePairingRef();
		int i = 0;
		while (e.hasMoreElements())
		{
			PairingRef ref = (PairingRef) e.nextElement();
			if(ref != null)
			{
				addQuery(ref, queryArray, i, Pairing.class.getSimpleName(), "ProtectedPairingList/ProtectedPairing");
			}
			i++;
		}

		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"ProtectedPairingList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();
					if (qr != null)
					{
						if (qr instanceof PairingQueryResult)
						{
							PairingQueryResult pqr = (PairingQueryResult) qr;
							Pairing p = getPairingFromResult(pqr, "ProtectedPairingList");
							if(p== null)
							{
								errors.add("Unable to get pairing for"+' '+"ProtectedPairingList/ProtectedPairing", pqr.getQueryID());
								continue;
							}
							PairingRef pr = list.getPairingRef(Integer.parseInt(pqr.getQueryID()));
							pr.setPairing(p);
							pr.setPairingID(p.getPairingID());
						}
					}
				}
			}
		}

	}

	/**
	 * Crew is optional, while flight, pairing and training are required. Up to four queries share
	 * the index; training is the only SimpleQueryResult type this method requests.
	 */
	private void makeValidTrainingProblemToFix(TrainingProblemToFixList list)
			throws AppSvcProxyException, SolverException
	{
		
		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateTrainingProblemToFix();
		int i = 0;
		while (e.hasMoreElements())
		{
			TrainingProblemToFix ttf = (TrainingProblemToFix) e.nextElement();
			TrainingProblem tp = ttf.getTrainingProblem();
			if(tp.getCrewRef() != null)
			{
				addQuery(tp.getCrewRef(), queryArray, i, Crew.class.getSimpleName(), "TrainingProblemToFixList/TrainingProblemToFix");
			}
			if(tp.getFlightRef() != null)
			{
				addQuery(tp.getFlightRef(), queryArray, i,Flight.class.getSimpleName(), "TrainingProblemToFixList/TrainingProblemToFix");
			}
			else
			{
				errors.add("Missing flight from" + ' '+"TrainingProblemToFixList/TrainingProblemToFix",i);
			}
			if(tp.getPairingRef() != null)
			{
				addQuery(tp.getPairingRef(),queryArray,i,Pairing.class.getSimpleName(),"TrainingProblemToFixList/TrainingProblemToFix");
			}
			else
			{
				errors.add("Missing pairing from"+' '+"TrainingProblemToFixList/TrainingProblemToFix",i);
			}
			if(tp.getTrainingRef() != null)
			{
				addQuery(tp.getTrainingRef(),queryArray,i,Training.class.getSimpleName(),"TrainingProblemToFixList/TrainingProblemToFix");
			}
			else
			{
				errors.add("Missing training from"+' '+"TrainingProblemToFixList/TrainingProblemToFix",i);
			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"TrainingProblemToFixList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();
					if (qr != null)
					{
						if (qr instanceof CrewQueryResult)
						{
							CrewQueryResult cqr = (CrewQueryResult) qr;
							Crew c = getCrewFromResult(cqr, "TrainingProblemToFixList");
							if (c == null)
							{
								errors.add("Unable to create training query for" + ' ' + "TrainingProblemToFixList/TrainingProblemToFix",	cqr.getQueryID());
								continue;
							}
							TrainingProblem tp = list.getTrainingProblemToFix(Integer.parseInt(cqr.getQueryID())).getTrainingProblem();
							tp.getCrewRef().setCrew(c);
							tp.getCrewRef().setCrewID(c.getCrewID());
						}
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "TrainingProblemToFixList");
							if(f == null)
							{
								errors.add("Unable to get flight for"+ ' '+"TrainingProblemToFixList/TrainingProblemToFix",fqr.getQueryID());
								continue;
							}
							TrainingProblem tp = list.getTrainingProblemToFix(Integer.parseInt(fqr.getQueryID())).getTrainingProblem();
							tp.getFlightRef().setFlight(f);
							tp.getFlightRef().setFlightID(f.getFlightID());
						}
						if (qr instanceof PairingQueryResult)
						{
							PairingQueryResult pqr = (PairingQueryResult) qr;
							Pairing p = getPairingFromResult(pqr, "TrainingProblemToFixList");
							if(p == null)
							{
								errors.add("Unable to get pairing for"+' '+ "TrainingProblemToFixList/TrainingProblemToFix", pqr.getQueryID());
								continue;
							}
							TrainingProblem tp = list.getTrainingProblemToFix(Integer.parseInt(pqr.getQueryID())).getTrainingProblem();
							tp.getPairingRef().setPairing(p);
							tp.getPairingRef().setPairingID(p.getPairingID());
						}
						if (qr instanceof SimpleQueryResult)
						{
							SimpleQueryResult sqr = (SimpleQueryResult) qr;
							Training t = getTrainingFromResult(sqr, "TrainingProblemToFixList");
							if(t == null)
							{
								errors.add("Unable to get training for"+' '+ "TrainingProblemToFixList/TrainingProblemToFix", sqr.getQueryID());
								continue;
							}
							TrainingProblem tp = list.getTrainingProblemToFix(Integer.parseInt(sqr.getQueryID())).getTrainingProblem();
							tp.getTrainingRef().setTraining(t);
							tp.getTrainingRef().setTrainingID(t.getTrainingID());
						}
					}
				}
			}
		}

	}

	/**
	 * Crew and flight are both looked up through the unavailable-crew entry under the plain index
	 * and told apart by result type. The missing-flight error carries no index.
	 */
	private void makeValidUnavailableCrewList(UnavailableCrewList list)
			throws AppSvcProxyException, SolverException
	{

		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateUnavailableCrew();
		int i = 0;
		while (e.hasMoreElements())
		{
			UnavailableCrew uc = (UnavailableCrew) e.nextElement();
			if (uc.getCrewID() == null)
			{
				if(uc.getCrew() != null)
				{
					addQuery(uc, queryArray, i, Crew.class.getSimpleName(), "UnavailableCrewList/UnavailableCrew");
				}
				else{
					errors.add("Missing crew from" + ' '+"UnavailableCrewList/UnavailableCrew",i);
				}
			}
			if (uc.getFlightID() == null)
			{
				if (uc.getFlight() != null)
				{
					addQuery(uc, queryArray, i, Flight.class.getSimpleName(), "UnavailableCrewList/UnavailableCrew");
				}
				else
				{
					errors.add("Missing flight from" + ' '+"UnavailableCrewList.");
				}
			}

			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"UnavailableCrewList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();
					if (qr != null)
					{
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "UnavailableCrewList");
							if(f== null)
							{
								errors.add("Unable to get flight for"+' '+"UnavailableCrewList/UnavailableCrew",fqr.getQueryID());
								continue;
							}
							UnavailableCrew uc = list.getUnavailableCrew(Integer.parseInt(fqr.getQueryID()));
							uc.setFlight(f);
							uc.setFlightID(f.getFlightID());

						}
						if (qr instanceof CrewQueryResult)
						{
							CrewQueryResult cqr = (CrewQueryResult) qr;
							Crew c = getCrewFromResult(cqr, "UnavailableCrewList");
							if(c == null)
							{
								errors.add("Unable to get crew for" + ' '+"UnavailableCrewList/UnavailableCrew",cqr.getQueryID());
								continue;
							}
							UnavailableCrew uc = list.getUnavailableCrew(Integer.parseInt(cqr.getQueryID()));
							uc.setCrew(c);
							uc.setCrewID(c.getCrewID());
						}
					}
				}
			}
		}

	}

	/**
	 * The flight is required; position counts resolve at once under the same index.
	 */
	private void makeValidUncoveredFlightProblemToFix(UncoveredFlightProblemToFixList list)
			throws AppSvcProxyException, SolverException
	{

		List<Query> queryArray = new ArrayList<Query>();
		Enumeration e = list.enumerateUncoveredFlightProblemToFix();
		int i = 0;
		while (e.hasMoreElements())
		{
			UncoveredFlightProblemToFix uptf = (UncoveredFlightProblemToFix) e.nextElement();
			UncoveredFlightProblem ufp = uptf.getUncoveredFlightProblem();
			if(ufp.getFlightRef() != null)
			{
				addQuery(ufp.getFlightRef(), queryArray,i,Flight.class.getSimpleName(),"UncoveredFlightProblemToFixList/UncoveredFlightProblemToFix");
			}
			else
			{
				errors.add("Missing flight from"+' '+"UncoveredFlightProblemToFixList/UncoveredFlightProblemToFix",i);
			}
			if (ufp.getPositionCounts() != null)
			{
				setProblemPositionCounts(i, ufp.getPositionCounts(),"UncoveredFlightProblemToFixList/UncoveredFlightProblemToFix");
			}
			i++;
		}
		QueryResponse resp = null;
		if (queryArray.size() > 0)
		{
			resp = session.performQuery(queryArray.toArray(new Query[queryArray.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
			if (resp != null && resp.getQueryResultList() != null)
			{
				if (!isValidResultList(resp.getQueryResultList(),"UncoveredFlightProblemToFixList",queryArray.size()))
					return;
				Enumeration en = resp.getQueryResultList().enumerateQueryResult();
				while (en.hasMoreElements())
				{
					QueryResult qr = (QueryResult) en.nextElement();
					if (qr != null)
					{
						if (qr instanceof FlightQueryResult)
						{
							FlightQueryResult fqr = (FlightQueryResult) qr;
							Flight f = getFlightFromResult(fqr, "UncoveredFlightProblemToFixList");
							if(f == null)
							{
								errors.add("Unable to get flight for"+' '+"UncoveredFlightProblemToFixList/UncoveredFlightProblemToFix",fqr.getQueryID());
								continue;
							}
							UncoveredFlightProblem ufp = list.getUncoveredFlightProblemToFix(Integer.parseInt(fqr.getQueryID())).getUncoveredFlightProblem();
							ufp.getFlightRef().setFlight(f);
							ufp.getFlightRef().setFlightID(f.getFlightID());
						}
					}
				}
			}
		}
	}

	/**
	 * Resolves each position count lacking an ID against reference data, replacing the stored
	 * position with the reference copy. Errors carry the index i of the owning problem, not of the
	 * count; an unresolved count is skipped and the rest are still processed.
	 */
	private void setProblemPositionCounts(int i, ProblemPositionCountList pcList, String path)
			throws AppSvcProxyException
	{
		Enumeration pEnum = pcList.enumeratePositionCount();
		while (pEnum.hasMoreElements())
		{
			ProblemPositionCount ppc = (ProblemPositionCount) pEnum.nextElement();
			if (ppc.getPositionID() == null)
			{
				if (ppc.getPosition() != null)
				{
					// The stored position may be a PositionMoniker or a full Position.
					Position p = getPositionFromReference(ppc.getPosition());
					if(p == null)
					{
						errors.add("Unable to get position for"+' '+path,i);
						continue;
					}
					ppc.setPosition(p);
					ppc.setPositionID(p.getPositionID());
				}
				else
				{
					errors.add("Missing position from"+' '+ path,i);
				}
			}
		}

	}

}
