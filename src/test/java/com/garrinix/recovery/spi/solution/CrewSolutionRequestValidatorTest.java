/*
 * Builds crew solution requests one section at a time and runs
 * CrewSolutionRequestValidator.makeRequestValid on them through one shared session. The sections
 * are problems to fix, protections, what-ifs, disruptions, offline transportation, fleets,
 * connection times and notification overrides. Monikers are written with the Names helpers, and
 * each is expected to be replaced in place by the ID and object of the world entity it matches,
 * checked with resolved. When monikers cannot be resolved, a SolverException lists each failure
 * with the path of its element. Warnings placed in a problem list are expected to be moved to the
 * matching warning list.
 */
package com.garrinix.recovery.spi.solution;

import static com.garrinix.recovery.spi.Names.airport;
import static com.garrinix.recovery.spi.Names.crew;
import static com.garrinix.recovery.spi.Names.crewRef;
import static com.garrinix.recovery.spi.Names.flight;
import static com.garrinix.recovery.spi.Names.flightRef;
import static com.garrinix.recovery.spi.Names.pairingRef;
import static com.garrinix.recovery.spi.Names.position;
import static com.garrinix.recovery.spi.Names.positionRef;
import static com.garrinix.recovery.spi.Names.resolved;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.calebtech.recovery.appsvc.session.Session;
import com.calebtech.recovery.model.*;
import com.calebtech.recovery.model.types.NonflySegmentCodeEnumeration;
import com.garrinix.recovery.appsvc.client.AppSvcProxySessionWrapper;
import com.garrinix.recovery.appsvc.client.AppSvrProxy;
import com.garrinix.recovery.spi.ApsSupport;
import com.garrinix.recovery.spi.ModelFixtures;
import com.garrinix.recovery.spi.api.SolverException;

/** Each kind of request section has its monikers resolved against the stand-in's world. */
public class CrewSolutionRequestValidatorTest {

	/**
	 * Opened once before all tests and closed after them; every validator in this class uses it.
	 */
	private static Session session;

	@BeforeAll
	static void open() throws Exception {
		ApsSupport.proxy();
		// ApsSupport.proxy() runs first; the session named "validator" is then wrapped so the
		// validator receives a Session.
		session = new AppSvcProxySessionWrapper(AppSvrProxy.getInstance().getSession("validator"));
	}

	@AfterAll
	static void close() throws Exception {
		session.close();
	}

	private static void makeValid(CrewSolutionRequest request) throws Exception {
		// Success must be reported as true; failures in this class surface as a SolverException
		// thrown from this call instead.
		assertTrue(new CrewSolutionRequestValidator(request, session).makeRequestValid());
	}

	/**
	 * One-entry position count list for a position code; the open pairing, overcovered and
	 * uncovered problems use it.
	 */
	private static ProblemPositionCountList counts(String code) {
		ProblemPositionCount count = new ProblemPositionCount();
		count.setPosition(position(code));
		ProblemPositionCountList list = new ProblemPositionCountList();
		list.addPositionCount(count);
		return list;
	}

	/**
	 * Generic, so the same helper fills a CrewLegalityProblem or a CrewLegalityWarning and returns
	 * the caller's own type. The choice is created before its flight ref is set.
	 */
	private static <T extends CrewLegalityProblem> T legality(T problem, String flight, String crew) {
		problem.setCrewLegalityProblemChoice(new CrewLegalityProblemChoice());
		problem.getCrewLegalityProblemChoice().setFlightRef(flightRef(flight));
		problem.setCrewRef(crewRef(crew));
		return problem;
	}

	/**
	 * Warnings also pass through here, which lets a test put a warning into the problem list.
	 */
	private static CrewLegalityProblemToFix legalityFix(CrewLegalityProblem problem) {
		CrewLegalityProblemToFix fix = new CrewLegalityProblemToFix();
		fix.setCrewLegalityProblem(problem);
		return fix;
	}

	/**
	 * Sets only the problems section; every other section of the request stays unset.
	 */
	private static CrewSolutionRequest withProblems(CrewProblemsToFix problems) {
		CrewSolutionRequest request = new CrewSolutionRequest();
		request.setProblemsToFix(problems);
		return request;
	}

	@Test
	public void problemsToFixListsResolveFlightsCrewsPairingsPositionsAndChoices() throws Exception {
		// The profile requirement needs three lookups: the flight, a subfleet by code and each
		// listed position.
		ProfileRequirementProblem profile = new ProfileRequirementProblem();
		profile.setFlightRef(flightRef("100"));
		profile.setProfileRequirement(new ProfileRequirement());
		SubfleetMoniker subfleet = new SubfleetMoniker();
		subfleet.setCode("320A");
		profile.getProfileRequirement().setSubfleet(subfleet);
		profile.getProfileRequirement().setPositions(new PositionRefList());
		profile.getProfileRequirement().getPositions().addPositionRef(positionRef("FA"));
		CrewProfileRequirementProblem crewProfile = new CrewProfileRequirementProblem();
		crewProfile.setCrewRef(crewRef("1002"));
		crewProfile.setFlightRef(flightRef("56"));
		crewProfile.setPairingRef(pairingRef("P200"));
		CrewLegalityProblem legality = new CrewLegalityProblem();
		legality.setCrewLegalityProblemChoice(new CrewLegalityProblemChoice());
		// The choice holds a nonfly moniker with only a segment code and no flight, so the nonfly
		// path of the choice gets resolved.
		NonflyMoniker sick = new NonflyMoniker();
		sick.setCode(NonflySegmentCodeEnumeration.SICK);
		NonflyRef nonflyRef = new NonflyRef();
		nonflyRef.setNonfly(sick);
		legality.getCrewLegalityProblemChoice().setNonflyRef(nonflyRef);
		legality.setCrewRef(crewRef("1001"));
		legality.setPairingRef(pairingRef("P100"));
		legality.setPositionRef(positionRef("CA"));
		OpenPairingProblem open = new OpenPairingProblem();
		open.setPairingRef(pairingRef("P200"));
		open.setPositionCounts(counts("FA"));
		OvercoveredFlightProblem overcovered = new OvercoveredFlightProblem();
		overcovered.setFlightRef(flightRef("22"));
		overcovered.setPositionCounts(counts("CA"));
		PairingDiscontinuityProblem discontinuity = new PairingDiscontinuityProblem();
		discontinuity.setPairingRef(pairingRef("P100"));
		discontinuity.setPairingDiscontinuityProblemChoice(new PairingDiscontinuityProblemChoice());
		discontinuity.getPairingDiscontinuityProblemChoice().setFlightRef(flightRef("56"));
		PairingMisconnectProblem misconnect = new PairingMisconnectProblem();
		misconnect.setPairingRef(pairingRef("P100"));
		misconnect.setPairingMisconnectProblemChoice(new PairingMisconnectProblemChoice());
		// Offline transportation is named only by its name string.
		OfflineTransportationMoniker shuttle = new OfflineTransportationMoniker();
		shuttle.setName("IAD-DCA shuttle");
		OfflineTransportationRef offlineRef = new OfflineTransportationRef();
		offlineRef.setOfflineTransportation(shuttle);
		misconnect.getPairingMisconnectProblemChoice().setOfflineRef(offlineRef);
		TrainingProblem training = new TrainingProblem();
		training.setCrewRef(crewRef("1003"));
		training.setFlightRef(flightRef("100"));
		training.setPairingRef(pairingRef("P200"));
		// A training moniker by name only, resolved through the training ref.
		TrainingMoniker recurrent = new TrainingMoniker();
		recurrent.setName("RECURRENT");
		training.setTrainingRef(new TrainingRef());
		training.getTrainingRef().setTraining(recurrent);
		UncoveredFlightProblem uncovered = new UncoveredFlightProblem();
		uncovered.setFlightRef(flightRef("300"));
		uncovered.setPositionCounts(counts("FO"));

		// Each of the nine problem lists holds one problem, so a single validation covers every
		// problem type.
		CrewProblemsToFix problems = new CrewProblemsToFix();
		problems.setProfileRequirementProblemToFixList(new ProfileRequirementProblemToFixList());
		ProfileRequirementProblemToFix profileFix = new ProfileRequirementProblemToFix();
		profileFix.setProfileRequirementProblem(profile);
		problems.getProfileRequirementProblemToFixList().addProfileRequirementProblemToFix(profileFix);
		problems.setCrewProfileRequirementProblemToFixList(new CrewProfileRequirementProblemToFixList());
		CrewProfileRequirementProblemToFix crewProfileFix = new CrewProfileRequirementProblemToFix();
		crewProfileFix.setCrewProfileRequirementProblem(crewProfile);
		problems.getCrewProfileRequirementProblemToFixList().addCrewProfileRequirementProblemToFix(crewProfileFix);
		problems.setCrewLegalityProblemToFixList(new CrewLegalityProblemToFixList());
		problems.getCrewLegalityProblemToFixList().addCrewLegalityProblemToFix(legalityFix(legality));
		problems.setOpenPairingProblemToFixList(new OpenPairingProblemToFixList());
		OpenPairingProblemToFix openFix = new OpenPairingProblemToFix();
		openFix.setOpenPairingProblem(open);
		problems.getOpenPairingProblemToFixList().addOpenPairingProblemToFix(openFix);
		problems.setOvercoveredFlightProblemToFixList(new OvercoveredFlightProblemToFixList());
		OvercoveredFlightProblemToFix overcoveredFix = new OvercoveredFlightProblemToFix();
		overcoveredFix.setOvercoveredFlightProblem(overcovered);
		problems.getOvercoveredFlightProblemToFixList().addOvercoveredFlightProblemToFix(overcoveredFix);
		problems.setPairingDiscontinuityProblemToFixList(new PairingDiscontinuityProblemToFixList());
		PairingDiscontinuityProblemToFix discontinuityFix = new PairingDiscontinuityProblemToFix();
		discontinuityFix.setPairingDiscontinuityProblem(discontinuity);
		problems.getPairingDiscontinuityProblemToFixList().addPairingDiscontinuityProblemToFix(discontinuityFix);
		problems.setPairingMisconnectProblemToFixList(new PairingMisconnectProblemToFixList());
		PairingMisconnectProblemToFix misconnectFix = new PairingMisconnectProblemToFix();
		misconnectFix.setPairingMisconnectProblem(misconnect);
		problems.getPairingMisconnectProblemToFixList().addPairingMisconnectProblemToFix(misconnectFix);
		problems.setTrainingProblemToFixList(new TrainingProblemToFixList());
		TrainingProblemToFix trainingFix = new TrainingProblemToFix();
		trainingFix.setTrainingProblem(training);
		problems.getTrainingProblemToFixList().addTrainingProblemToFix(trainingFix);
		problems.setUncoveredFlightProblemToFixList(new UncoveredFlightProblemToFixList());
		UncoveredFlightProblemToFix uncoveredFix = new UncoveredFlightProblemToFix();
		uncoveredFix.setUncoveredFlightProblem(uncovered);
		problems.getUncoveredFlightProblemToFixList().addUncoveredFlightProblemToFix(uncoveredFix);

		// All nine lists are resolved by this one call; every check below reads the original
		// problem objects.
		makeValid(withProblems(problems));

		resolved("UA100-2026-03-10", profile.getFlightRef().getFlightID(), profile.getFlightRef().getFlight());
		resolved("S320A", profile.getProfileRequirement().getSubfleetID(), profile.getProfileRequirement().getSubfleet());
		// Positions are held in an array; the first entry is the FA position set above.
		PositionRef fa = profile.getProfileRequirement().getPositions().getPositionRef()[0];
		resolved("POS-FA", fa.getPositionID(), fa.getPosition());
		resolved("C1002", crewProfile.getCrewRef().getCrewID(), crewProfile.getCrewRef().getCrew());
		resolved("UA56-2026-03-10", crewProfile.getFlightRef().getFlightID(), crewProfile.getFlightRef().getFlight());
		resolved("P200", crewProfile.getPairingRef().getPairingID(), crewProfile.getPairingRef().getPairing());
		// A nonfly moniker carrying only the SICK code resolves to a single nonfly.
		resolved("NF1", nonflyRef.getNonflyID(), nonflyRef.getNonfly());
		resolved("C1001", legality.getCrewRef().getCrewID(), legality.getCrewRef().getCrew());
		resolved("P100", legality.getPairingRef().getPairingID(), legality.getPairingRef().getPairing());
		resolved("POS-CA", legality.getPositionRef().getPositionID(), legality.getPositionRef().getPosition());
		resolved("P200", open.getPairingRef().getPairingID(), open.getPairingRef().getPairing());
		// The position inside a position count resolves as well, not just the problem's flight or
		// pairing.
		ProblemPositionCount count = open.getPositionCounts().getPositionCount()[0];
		resolved("POS-FA", count.getPositionID(), count.getPosition());
		resolved("UA22-2026-03-10", overcovered.getFlightRef().getFlightID(), overcovered.getFlightRef().getFlight());
		count = overcovered.getPositionCounts().getPositionCount()[0];
		resolved("POS-CA", count.getPositionID(), count.getPosition());
		resolved("P100", discontinuity.getPairingRef().getPairingID(), discontinuity.getPairingRef().getPairing());
		// The flight inside the discontinuity's choice is resolved, in addition to the pairing on
		// the problem itself.
		FlightRef choice = discontinuity.getPairingDiscontinuityProblemChoice().getFlightRef();
		resolved("UA56-2026-03-10", choice.getFlightID(), choice.getFlight());
		resolved("P100", misconnect.getPairingRef().getPairingID(), misconnect.getPairingRef().getPairing());
		// The offline transportation ref inside the misconnect choice resolves by name.
		resolved("OT1", offlineRef.getOfflineTransportationID(), offlineRef.getOfflineTransportation());
		resolved("C1003", training.getCrewRef().getCrewID(), training.getCrewRef().getCrew());
		resolved("UA100-2026-03-10", training.getFlightRef().getFlightID(), training.getFlightRef().getFlight());
		resolved("P200", training.getPairingRef().getPairingID(), training.getPairingRef().getPairing());
		// The training ref resolves by its name, RECURRENT.
		resolved("TR1", training.getTrainingRef().getTrainingID(), training.getTrainingRef().getTraining());
		resolved("UA300-2026-03-11", uncovered.getFlightRef().getFlightID(), uncovered.getFlightRef().getFlight());
		count = uncovered.getPositionCounts().getPositionCount()[0];
		resolved("POS-FO", count.getPositionID(), count.getPosition());
	}

	@Test
	public void anUnknownPositionKeepsTheNextProblemsIndex() throws Exception {
		// A known flight and crew but an unknown position XX.
		CrewLegalityProblem unknownSeat = legality(new CrewLegalityProblem(), "22", "1001");
		unknownSeat.setPositionRef(positionRef("XX"));
		CrewProblemsToFix problems = new CrewProblemsToFix();
		problems.setCrewLegalityProblemToFixList(new CrewLegalityProblemToFixList());
		problems.getCrewLegalityProblemToFixList().addCrewLegalityProblemToFix(legalityFix(unknownSeat));
		// The second problem has an unknown flight, 999, so its error must carry index 1.
		problems.getCrewLegalityProblemToFixList().addCrewLegalityProblemToFix(legalityFix(legality(new CrewLegalityProblem(), "999", "1002")));

		// Both problems fail, and the second is still checked after the first fails.
		SolverException ex = assertThrows(SolverException.class, () -> makeValid(withProblems(problems)));
		// The text is compared exactly, including the space before "[0]" in the position line and
		// its absence in the flight line.
		assertEquals("Unable to get position from CrewLegalityProblemToFixList/CrewLegalityProblemToFix [0].\n"
				+ "Flight query for CrewLegalityProblemToFixList returns no match.\n"
				+ "Unable to get flight from CrewLegalityProblemToFixList/CrewLegalityProblemToFix[1].\n", ex.getMessage());
	}

	@Test
	public void warningsInTheProblemListMoveToTheWarningListAndResolveThere() throws Exception {
		// Built with the same helper, a problem and a warning sit side by side in the problem
		// list.
		CrewLegalityProblem problem = legality(new CrewLegalityProblem(), "22", "1001");
		CrewLegalityWarning warning = legality(new CrewLegalityWarning(), "56", "1002");
		CrewProblemsToFix problems = new CrewProblemsToFix();
		problems.setCrewLegalityProblemToFixList(new CrewLegalityProblemToFixList());
		problems.getCrewLegalityProblemToFixList().addCrewLegalityProblemToFix(legalityFix(problem));
		problems.getCrewLegalityProblemToFixList().addCrewLegalityProblemToFix(legalityFix(warning));

		makeValid(withProblems(problems));

		// Only the real problem is left in the problem list, and it is the same instance, not a
		// copy.
		assertEquals(1, problems.getCrewLegalityProblemToFixList().getCrewLegalityProblemToFixCount());
		assertSame(problem, problems.getCrewLegalityProblemToFixList().getCrewLegalityProblemToFix(0).getCrewLegalityProblem());
		FlightRef flight = problem.getCrewLegalityProblemChoice().getFlightRef();
		resolved("UA22-2026-03-10", flight.getFlightID(), flight.getFlight());
		resolved("C1001", problem.getCrewRef().getCrewID(), problem.getCrewRef().getCrew());
		// The warning list was created by the validator and holds exactly the moved warning
		// instance.
		assertEquals(1, problems.getCrewLegalityWarningToFixList().getCrewLegalityWarningToFix().length);
		assertSame(warning, problems.getCrewLegalityWarningToFixList().getCrewLegalityWarningToFix(0).getCrewLegalityWarning());
		// The warning is resolved in its new list just as it would have been in the old one.
		flight = warning.getCrewLegalityProblemChoice().getFlightRef();
		resolved("UA56-2026-03-10", flight.getFlightID(), flight.getFlight());
		resolved("C1002", warning.getCrewRef().getCrewID(), warning.getCrewRef().getCrew());

		// a problem list left with nothing but warnings is dropped
		problems = new CrewProblemsToFix();
		problems.setCrewLegalityProblemToFixList(new CrewLegalityProblemToFixList());
		problems.getCrewLegalityProblemToFixList().addCrewLegalityProblemToFix(legalityFix(legality(new CrewLegalityWarning(), "100", "1003")));
		makeValid(withProblems(problems));
		// The emptied list is set to null rather than left empty.
		assertNull(problems.getCrewLegalityProblemToFixList());
		// The moved warning's flight is resolved in the warning list even though no problem
		// remained.
		flight = problems.getCrewLegalityWarningToFixList().getCrewLegalityWarningToFix(0).getCrewLegalityWarning()
				.getCrewLegalityProblemChoice().getFlightRef();
		resolved("UA100-2026-03-10", flight.getFlightID(), flight.getFlight());
	}

	@Test
	public void protectionsResolveAirportsCrewsFlightsDeadheadsAndPairings() throws Exception {
		// Five kinds of protection in one request: an airport, a crew, a deadhead flight, two
		// flights and a pairing.
		ProtectedAirport station = new ProtectedAirport();
		station.setAirport(airport("ORD"));
		CrewProtections protections = new CrewProtections();
		protections.setProtectedAirportList(new ProtectedAirportList());
		protections.getProtectedAirportList().addProtectedAirport(station);
		protections.setProtectedCrewList(new CrewRefList());
		protections.getProtectedCrewList().addCrewRef(crewRef("1003"));
		protections.setProtectedDeadheadFlightList(new FlightRefList());
		protections.getProtectedDeadheadFlightList().addFlightRef(flightRef("300"));
		protections.setProtectedFlightList(new FlightRefList());
		protections.getProtectedFlightList().addFlightRef(flightRef("56"));
		protections.getProtectedFlightList().addFlightRef(flightRef("22"));
		protections.setProtectedPairingList(new PairingRefList());
		protections.getProtectedPairingList().addPairingRef(pairingRef("P200"));
		CrewSolutionRequest request = new CrewSolutionRequest();
		request.setProtections(protections);

		makeValid(request);

		resolved("AP-ORD", station.getAirportID(), station.getAirport());
		CrewRef crew = protections.getProtectedCrewList().getCrewRef(0);
		resolved("C1003", crew.getCrewID(), crew.getCrew());
		FlightRef flight = protections.getProtectedDeadheadFlightList().getFlightRef(0);
		resolved("UA300-2026-03-11", flight.getFlightID(), flight.getFlight());
		// The two protected flights keep their order: index 0 is flight 56 and index 1 is flight
		// 22.
		flight = protections.getProtectedFlightList().getFlightRef(0);
		resolved("UA56-2026-03-10", flight.getFlightID(), flight.getFlight());
		flight = protections.getProtectedFlightList().getFlightRef(1);
		resolved("UA22-2026-03-10", flight.getFlightID(), flight.getFlight());
		PairingRef pairing = protections.getProtectedPairingList().getPairingRef(0);
		resolved("P200", pairing.getPairingID(), pairing.getPairing());
	}

	@Test
	public void anUnknownProtectedAirportIsReportedAgainstItsElement() throws Exception {
		CrewProtections protections = new CrewProtections();
		protections.setProtectedAirportList(new ProtectedAirportList());
		// LAX has no match in the world while ORD does, so only the element at index 0 fails.
		for (String code : new String[] { "LAX", "ORD" }) {
			ProtectedAirport station = new ProtectedAirport();
			station.setAirport(airport(code));
			protections.getProtectedAirportList().addProtectedAirport(station);
		}
		CrewSolutionRequest request = new CrewSolutionRequest();
		request.setProtections(protections);

		SolverException ex = assertThrows(SolverException.class, () -> makeValid(request));
		// A count line followed by a path line, and nothing for the ORD element, which resolved.
		assertEquals("Airport moniker from ProtectedAirportList has 0 matches.\n"
				+ "Unable to get airport for ProtectedAirportList/ProtectedAirport [0].\n", ex.getMessage());
	}

	@Test
	public void whatIfsResolveSwapsAdditionsCancellationsDelaysDiversionsAndTokenOverrides() throws Exception {
		// Aircraft are named by tail number.
		AircraftMoniker spare = new AircraftMoniker();
		spare.setTail("N202UA");
		EquipmentSwap swap = new EquipmentSwap();
		swap.setNextFlight(flight("56"));
		swap.setPrevFlight(flight("22"));
		swap.setSpareAircraft(spare);
		AircraftMoniker aircraft = new AircraftMoniker();
		aircraft.setTail("N101UA");
		SubfleetMoniker subfleet = new SubfleetMoniker();
		subfleet.setCode("73G");
		// An addition names no flight to look up: only its aircraft, its two airports and a
		// subfleet code.
		FlightAddition addition = new FlightAddition();
		addition.setAircraft(aircraft);
		addition.setOrigAirport(airport("ORD"));
		addition.setDestAirport(airport("DEN"));
		addition.setSubfleet(subfleet);
		FlightCancellation cancellation = new FlightCancellation();
		cancellation.setFlight(flight("200"));
		FlightDelay delay = new FlightDelay();
		delay.setFlight(flight("100"));
		ContinuationFlight continuation = new ContinuationFlight();
		continuation.setOrigAirport(airport("DCA"));
		continuation.setDestAirport(airport("IAD"));
		// The diversion nests a continuation list, whose airports must be resolved as well.
		FlightDiversion diversion = new FlightDiversion();
		diversion.setFlight(flight("22"));
		diversion.setNewDestAirport(airport("DCA"));
		diversion.setContinuationFlights(new ContinuationFlightList());
		diversion.getContinuationFlights().addContinuationFlight(continuation);
		FlightFlightTokensOverride tokens = new FlightFlightTokensOverride();
		tokens.setFlight(flight("300"));
		CrewWhatIfs whatIfs = new CrewWhatIfs();
		whatIfs.setEquipmentSwapList(new EquipmentSwapList());
		whatIfs.getEquipmentSwapList().addEquipmentSwap(swap);
		whatIfs.setFlightAdditionList(new FlightAdditionList());
		whatIfs.getFlightAdditionList().addFlightAddition(addition);
		whatIfs.setFlightCancellationList(new FlightCancellationList());
		whatIfs.getFlightCancellationList().addFlightCancellation(cancellation);
		whatIfs.setFlightDelayList(new FlightDelayList());
		whatIfs.getFlightDelayList().addFlightDelay(delay);
		whatIfs.setFlightDiversionList(new FlightDiversionList());
		whatIfs.getFlightDiversionList().addFlightDiversion(diversion);
		whatIfs.setFlightTokensOverrideList(new FlightFlightTokensOverrideList());
		whatIfs.getFlightTokensOverrideList().addFlightTokensOverride(tokens);
		CrewSolutionRequest request = new CrewSolutionRequest();
		request.setWhatIfs(whatIfs);

		makeValid(request);

		// Both flights and the spare aircraft of the swap are resolved.
		resolved("UA56-2026-03-10", swap.getNextFlightID(), swap.getNextFlight());
		resolved("UA22-2026-03-10", swap.getPrevFlightID(), swap.getPrevFlight());
		resolved("N202UA", swap.getSpareAircraftID(), swap.getSpareAircraft());
		resolved("N101UA", addition.getAircraftID(), addition.getAircraft());
		resolved("AP-ORD", addition.getOrigAirportID(), addition.getOrigAirport());
		resolved("AP-DEN", addition.getDestAirportID(), addition.getDestAirport());
		resolved("S73G", addition.getSubfleetID(), addition.getSubfleet());
		resolved("UA200-2026-03-10", cancellation.getFlightID(), cancellation.getFlight());
		resolved("UA100-2026-03-10", delay.getFlightID(), delay.getFlight());
		// The diverted flight and its new destination resolve on the diversion itself; the next
		// two lines check the nested continuation.
		resolved("UA22-2026-03-10", diversion.getFlightID(), diversion.getFlight());
		resolved("AP-DCA", diversion.getNewDestAirportID(), diversion.getNewDestAirport());
		resolved("AP-DCA", continuation.getOrigAirportID(), continuation.getOrigAirport());
		resolved("AP-IAD", continuation.getDestAirportID(), continuation.getDestAirport());
		resolved("UA300-2026-03-11", tokens.getFlightID(), tokens.getFlight());
	}

	@Test
	public void disruptionsResolveStationOvernightsAndUnavailableCrews() throws Exception {
		// Disruptions: one overnight by airport code, one already holding an airport object, and a
		// crew made unavailable on a flight.
		RemoveStationOvernight overnight = new RemoveStationOvernight();
		overnight.setAirport(airport("SFO"));
		UnavailableCrew unavailable = new UnavailableCrew();
		unavailable.setCrew(crew("1002"));
		unavailable.setFlight(flight("100"));
		CrewDisruptions disruptions = new CrewDisruptions();
		disruptions.setRemoveStationOvernightList(new RemoveStationOvernightList());
		disruptions.getRemoveStationOvernightList().addRemoveStationOvernight(overnight);
		// a full airport object needs no lookup: its ID is copied to the element
		RemoveStationOvernight held = new RemoveStationOvernight();
		held.setAirport(ModelFixtures.airport("ORD"));
		disruptions.getRemoveStationOvernightList().addRemoveStationOvernight(held);
		disruptions.setUnavailableCrewList(new UnavailableCrewList());
		disruptions.getUnavailableCrewList().addUnavailableCrew(unavailable);
		CrewSolutionRequest request = new CrewSolutionRequest();
		request.setUserInputDisruptions(disruptions);

		makeValid(request);

		resolved("AP-SFO", overnight.getAirportID(), overnight.getAirport());
		// The expected ID is the one the ModelFixtures airport carries, not the world's ORD ID, so
		// the object was kept rather than looked up.
		resolved("APORD", held.getAirportID(), held.getAirport());
		// An unavailable crew resolves both its crew and its flight.
		resolved("C1002", unavailable.getCrewID(), unavailable.getCrew());
		resolved("UA100-2026-03-10", unavailable.getFlightID(), unavailable.getFlight());
	}

	@Test
	public void offlineTransportationResolvesBothAirports() throws Exception {
		// An offline transportation entry needs both its origin and destination airports resolved.
		OfflineTransportationBase offline = new OfflineTransportationBase();
		offline.setOrigAirport(airport("EWR"));
		offline.setDestAirport(airport("ORD"));
		CrewSolutionRequest request = new CrewSolutionRequest();
		request.setOfflineTransportationList(new OfflineTransportationList());
		request.getOfflineTransportationList().addOfflineTransportation(offline);

		makeValid(request);

		resolved("AP-EWR", offline.getOrigAirportID(), offline.getOrigAirport());
		resolved("AP-ORD", offline.getDestAirportID(), offline.getDestAirport());
	}

	@Test
	public void fleetsToSolveResolveByFleetName() throws Exception {
		// A fleet is named only by its crew fleet name.
		FleetMoniker fleet = new FleetMoniker();
		fleet.setCrewFleetName("320");
		FleetRef ref = new FleetRef();
		ref.setFleet(fleet);
		CrewSolutionRequest request = new CrewSolutionRequest();
		request.setFleetsToSolve(new FleetRefList());
		request.getFleetsToSolve().addFleetRef(ref);

		makeValid(request);

		resolved("F320", ref.getFleetID(), ref.getFleet());
	}

	@Test
	public void connectionTimesResolveTheirAirport() throws Exception {
		// The airport sits inside an AirportRef held by the connection time, and it is resolved
		// there.
		ConnectionTime time = new ConnectionTime();
		time.setAirportRef(new AirportRef());
		time.getAirportRef().setAirport(airport("DEN"));
		CrewSolutionRequest request = new CrewSolutionRequest();
		request.setSolutionParameters(new CrewSolutionParameters());
		request.getSolutionParameters().setConnectionTimes(new ConnectionTimeList());
		request.getSolutionParameters().getConnectionTimes().addConnectionTime(time);

		makeValid(request);

		resolved("AP-DEN", time.getAirportRef().getAirportID(), time.getAirportRef().getAirport());
	}

	@Test
	public void notificationOverridesResolveTheirCrew() throws Exception {
		// An individual notification override names its crew directly, without a ref wrapper.
		IndividualNotification notification = new IndividualNotification();
		notification.setCrew(crew("1003"));
		CrewSolutionRequest request = new CrewSolutionRequest();
		request.setNotificationTimes(new NotificationTimes());
		request.getNotificationTimes().addIndividualOverride(notification);

		makeValid(request);

		resolved("C1003", notification.getCrewID(), notification.getCrew());
	}
}
