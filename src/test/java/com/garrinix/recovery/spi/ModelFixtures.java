/*
 * Static builders for small, detached model graphs used in unit tests. Times are given as signed
 * minutes relative to T0 and turned into Dates by t. IDs are derived from codes: AP plus the
 * airport code, UA plus the flight number, POS plus the position code. The seg and ref helpers set
 * both the linked object and its ID field, so code reading either one finds the same thing.
 * canceled, withFleet and based change the object passed in and return it, for chaining.
 */
package com.garrinix.recovery.spi;

import java.util.Date;

import com.calebtech.recovery.model.AbstractProblem;
import com.calebtech.recovery.model.Airport;
import com.calebtech.recovery.model.CrewBase;
import com.calebtech.recovery.model.Duties;
import com.calebtech.recovery.model.Duty;
import com.calebtech.recovery.model.Fleet;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightRef;
import com.calebtech.recovery.model.FlightSegment;
import com.calebtech.recovery.model.Nonfly;
import com.calebtech.recovery.model.NonflyRef;
import com.calebtech.recovery.model.NonflySegment;
import com.calebtech.recovery.model.OfflineTransportation;
import com.calebtech.recovery.model.OfflineTransportationRef;
import com.calebtech.recovery.model.OfflineTransportationSegment;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingRef;
import com.calebtech.recovery.model.Position;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.Segment;
import com.calebtech.recovery.model.SegmentWorkCode;
import com.calebtech.recovery.model.SegmentWorkCodes;
import com.calebtech.recovery.model.Segments;
import com.calebtech.recovery.model.SegmentsItem;
import com.calebtech.recovery.model.Subfleet;
import com.calebtech.recovery.model.types.PositionTypeEnumeration;
import com.calebtech.recovery.model.types.SegmentWorkCodeEnumeration;

/** Builds small model graphs for unit tests; times are minutes after T0. */
public final class ModelFixtures {

	public static final long T0 = 1773129600000L; // 2026-03-10T08:00Z

	private ModelFixtures() {
	}

	/**
	 * Multiplies in long arithmetic, so large minute counts do not overflow int. For example,
	 * t(90) is T0 plus 5,400,000 ms, and t(-60) is an hour before T0.
	 */
	public static Date t(int minutes) {
		return new Date(T0 + minutes * 60000L);
	}

	/**
	 * Each call makes a new Airport, so two flights sharing a code hold equal but distinct airport
	 * objects.
	 */
	public static Airport airport(String code) {
		Airport a = new Airport();
		a.setAirportID("AP" + code);
		a.setCode(code);
		return a;
	}

	/** Flight UA{number} with scheduled times only. */
	public static Flight flight(String number, String orig, String dest, int dep, int arr) {
		// No actual times, cancellation flag or subfleet are set; canceled and withFleet add the
		// latter two.
		Flight f = new Flight();
		f.setFlightID("UA" + number);
		f.setCarrierCode("UA");
		f.setFlightNumber(number);
		f.setOrigAirport(airport(orig));
		f.setDestAirport(airport(dest));
		f.setDptDateTimeSch(t(dep));
		f.setArrDateTimeSch(t(arr));
		return f;
	}

	public static Flight canceled(Flight f) {
		f.setIsCanceled(Boolean.TRUE);
		return f;
	}

	public static Flight withFleet(Flight f, String crewFleet, String opsFleet) {
		Fleet fleet = new Fleet();
		fleet.setCrewFleetName(crewFleet);
		fleet.setOpsFleetName(opsFleet);
		Subfleet sf = new Subfleet();
		sf.setFleet(fleet);
		f.setSubfleet(sf);
		return f;
	}

	public static FlightSegment seg(Flight f) {
		FlightSegment s = new FlightSegment();
		s.setFlight(f);
		s.setFlightID(f.getFlightID());
		return s;
	}

	/**
	 * A fresh flight segment whose work code list holds only DH.
	 */
	public static FlightSegment dh(Flight f) {
		FlightSegment s = seg(f);
		SegmentWorkCode code = new SegmentWorkCode();
		code.setCode(SegmentWorkCodeEnumeration.DH);
		s.setSegmentWorkCodes(new SegmentWorkCodes());
		s.getSegmentWorkCodes().addSegmentWorkCode(code);
		return s;
	}

	public static Nonfly nonfly(String id, String orig, String dest, int start, int end) {
		Nonfly n = new Nonfly();
		n.setNonflyID(id);
		n.setLabel(id);
		n.setOrigAirport(airport(orig));
		n.setDestAirport(airport(dest));
		n.setStartDateTime(t(start));
		n.setEndDateTime(t(end));
		return n;
	}

	public static NonflySegment seg(Nonfly n) {
		NonflySegment s = new NonflySegment();
		s.setNonfly(n);
		s.setNonflyID(n.getNonflyID());
		return s;
	}

	/**
	 * Only a duration is set here; the start time comes with the segment, and no end time is
	 * stored on either.
	 */
	public static OfflineTransportation offline(String id, String orig, String dest, int minutes) {
		OfflineTransportation o = new OfflineTransportation();
		o.setOfflineTransportationID(id);
		o.setName(id);
		o.setOrigAirport(airport(orig));
		o.setDestAirport(airport(dest));
		o.setDurationInMinutes(minutes);
		return o;
	}

	public static OfflineTransportationSegment seg(OfflineTransportation o, int start) {
		OfflineTransportationSegment s = new OfflineTransportationSegment();
		s.setOfflineTransportation(o);
		s.setOfflineTransportationID(o.getOfflineTransportationID());
		s.setStartDateTime(t(start));
		return s;
	}

	/**
	 * Wraps each segment in its own SegmentsItem, keeping the argument order; only the scheduled
	 * report and release times are set.
	 */
	public static Duty duty(int report, int release, Segment... segments) {
		Duty d = new Duty();
		d.setReportDateTimeScheduled(t(report));
		d.setReleaseDateTimeScheduled(t(release));
		d.setSegments(new Segments());
		for (Segment s : segments) {
			SegmentsItem item = new SegmentsItem();
			// Anything that is neither a flight nor a nonfly segment is cast to
			// OfflineTransportationSegment, so any other Segment type throws ClassCastException.
			if (s instanceof FlightSegment)
				item.setFlightSegment((FlightSegment) s);
			else if (s instanceof NonflySegment)
				item.setNonflySegment((NonflySegment) s);
			else
				item.setOfflineTransportationSegment((OfflineTransportationSegment) s);
			d.getSegments().addSegmentsItem(item);
		}
		return d;
	}

	/**
	 * Every pairing gets the ID and name P1, so two pairings built here share an ID. Airports are
	 * set both as objects and as AP-prefixed IDs.
	 */
	public static Pairing pairing(String orig, String dest, Duty... duties) {
		Pairing p = new Pairing();
		p.setPairingID("P1");
		p.setName("P1");
		p.setOrigAirport(airport(orig));
		p.setOrigAirportID("AP" + orig);
		p.setDestAirport(airport(dest));
		p.setDestAirportID("AP" + dest);
		p.setDuties(new Duties());
		for (Duty d : duties)
			p.getDuties().addDuty(d);
		return p;
	}

	public static Pairing based(Pairing p, String baseCode) {
		CrewBase base = new CrewBase();
		base.setCode(baseCode);
		p.setBase(base);
		return p;
	}

	public static PairingRef ref(Pairing p) {
		PairingRef r = new PairingRef();
		r.setPairing(p);
		r.setPairingID(p.getPairingID());
		return r;
	}

	/**
	 * Unlike the moniker-only refs built in Names, this one holds the Flight itself and its ID.
	 */
	public static FlightRef ref(Flight f) {
		FlightRef r = new FlightRef();
		r.setFlight(f);
		r.setFlightID(f.getFlightID());
		return r;
	}

	public static NonflyRef ref(Nonfly n) {
		NonflyRef r = new NonflyRef();
		r.setNonfly(n);
		r.setNonflyID(n.getNonflyID());
		return r;
	}

	public static OfflineTransportationRef ref(OfflineTransportation o) {
		OfflineTransportationRef r = new OfflineTransportationRef();
		r.setOfflineTransportation(o);
		r.setOfflineTransportationID(o.getOfflineTransportationID());
		return r;
	}

	public static Position position(String code, PositionTypeEnumeration type) {
		Position p = new Position();
		p.setPositionID("POS" + code);
		p.setCode(code);
		p.setType(type);
		return p;
	}

	/** Calls the one-argument method of that name on the bean, e.g. with(p, "setFlightRef", ref(f)). */
	public static <T> T with(T bean, String setter, Object value) {
		// Scans the public methods, inherited ones included, and invokes the first one-parameter
		// method with that name; when several overloads match, which one comes first is not
		// defined.
		for (java.lang.reflect.Method m : bean.getClass().getMethods())
			if (m.getName().equals(setter) && m.getParameterCount() == 1) {
				try {
					// A value of the wrong type makes invoke throw IllegalArgumentException
					// directly. An exception thrown by the setter arrives wrapped in
					// InvocationTargetException and is rewrapped below.
					m.invoke(bean, value);
					return bean;
				} catch (ReflectiveOperationException e) {
					throw new IllegalArgumentException(setter, e);
				}
			}
		throw new IllegalArgumentException(setter);
	}

	/** The problem with the given id, in the list item field named after its class. */
	public static <P extends AbstractProblem> ProblemListItem item(P problem, String id) {
		problem.setProblemID(id);
		// The item setter is named after the problem's simple class name, with
		// FlightActivityProblem replaced by FlightActivityWarning. For example, an
		// UncoveredFlightProblem goes to setUncoveredFlightProblem.
		String kind = problem.getClass().getSimpleName().replace("FlightActivityProblem", "FlightActivityWarning");
		ProblemListItem item = new ProblemListItem();
		try {
			// getMethod needs the exact runtime class as the parameter type, so a subclass with no
			// setter of its own fails here as IllegalArgumentException.
			ProblemListItem.class.getMethod("set" + kind, problem.getClass()).invoke(item, problem);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(kind, e);
		}
		return item;
	}
}
