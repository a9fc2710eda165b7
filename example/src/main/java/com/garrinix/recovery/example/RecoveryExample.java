/*
 * A command-line walk through the solver proxy. main connects to the host and port given, and
 * registers one RecoveryExample as both solver client and data status listener. It then queues a
 * crew solve, queues and cancels an ops solve, runs a moniker query, and polls both tasks for up
 * to a minute before unregistering. The five callback methods only print what the proxy hands
 * them; the instance keeps no fields, and main builds every request itself.
 */
package com.garrinix.recovery.example;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import com.calebtech.recovery.appsvc.solution.ProxySolution;
import com.calebtech.recovery.model.AirportMoniker;
import com.calebtech.recovery.model.CrewBaseMoniker;
import com.calebtech.recovery.model.CrewProblemsToFix;
import com.calebtech.recovery.model.CrewProtections;
import com.calebtech.recovery.model.CrewSolutionRequest;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightMoniker;
import com.calebtech.recovery.model.FlightRef;
import com.calebtech.recovery.model.FlightRefList;
import com.calebtech.recovery.model.Moniker;
import com.calebtech.recovery.model.OpsSolutionRequest;
import com.calebtech.recovery.model.ProblemList;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.TopLevelObject;
import com.calebtech.recovery.model.TopLevelObjectMap;
import com.calebtech.recovery.model.UncoveredFlightProblem;
import com.calebtech.recovery.model.UncoveredFlightProblemToFix;
import com.calebtech.recovery.model.UncoveredFlightProblemToFixList;
import com.garrinix.recovery.spi.api.IDataStatusListener;
import com.garrinix.recovery.spi.api.ISolverClient;
import com.garrinix.recovery.spi.api.ISolverProxy;
import com.garrinix.recovery.spi.api.ProblemUtility;
import com.garrinix.recovery.spi.api.SolverProxyFactory;
import com.garrinix.recovery.spi.api.Task;
import com.garrinix.recovery.spi.api.UserProfileFilter;
import com.garrinix.recovery.spi.problem.ProblemStartDateTimeComparator;

/**
 * A recovery program's part, in short: registers a client that prints what it receives, solves,
 * cancels, queries and leaves. Arguments: host port [crew base code, default ORD].
 */
public class RecoveryExample implements ISolverClient, IDataStatusListener {

	/**
	 * Prints the count, then one line per item: its ID, and the start time computed from the crew
	 * problem extracted from that item.
	 */
	public void updateCrewProblems(ProblemList problems) {
		System.out.println("Crew problems: " + problems.getProblemListItemCount());
		for (ProblemListItem item : problems.getProblemListItem())
			System.out.println("  " + ProblemUtility.extractProblemID(item) + " starts "
					+ ProblemStartDateTimeComparator.calculateProblemTime(ProblemUtility.extractCrewProblem(item)));
	}

	/**
	 * One line per solution, each tagged with the ID of the task it belongs to; an empty array
	 * prints nothing.
	 */
	public void receiveSolutions(Task task, ProxySolution[] solutions) {
		for (ProxySolution solution : solutions)
			System.out.println("Solution " + solution.getID() + " for task " + task.getTaskID());
	}

	public void notifySolverStatus(String status) {
		System.out.println("Solver status: " + status);
	}

	/**
	 * Prints the status text, not the numeric status that main compares against Task.FINISHED.
	 */
	public void updateTaskStatus(Task task) {
		System.out.println("Task " + task.getTaskID() + ": " + task.getStatusString());
	}

	public void updateDataStatus(Date lastDataLoad, Date latestActualFlight) {
		System.out.println("Data status: last data load " + lastDataLoad + ", latest actual flight " + latestActualFlight);
	}

	/**
	 * Names a UA flight by carrier and number alone; no flight ID is set on the moniker.
	 */
	private static FlightMoniker flight(String number) {
		FlightMoniker flight = new FlightMoniker();
		flight.setCarrierCode("UA");
		flight.setFlightNumber(number);
		return flight;
	}

	/** Fix the uncovered flight UA100 and protect flight UA22, both named by moniker. */
	private static CrewSolutionRequest crewRequest() {
		// The uncovered-flight problem names UA100 only through a moniker inside a FlightRef, and
		// its problem ID UFP-UA100 is set here on the client side.
		FlightRef uncovered = new FlightRef();
		uncovered.setFlight(flight("100"));
		UncoveredFlightProblem problem = new UncoveredFlightProblem();
		problem.setProblemID("UFP-UA100");
		problem.setFlightRef(uncovered);
		UncoveredFlightProblemToFix toFix = new UncoveredFlightProblemToFix();
		toFix.setUncoveredFlightProblem(problem);
		UncoveredFlightProblemToFixList toFixList = new UncoveredFlightProblemToFixList();
		toFixList.addUncoveredFlightProblemToFix(toFix);
		CrewProblemsToFix problemsToFix = new CrewProblemsToFix();
		problemsToFix.setUncoveredFlightProblemToFixList(toFixList);

		// The protection list holds one flight, UA22, again named only by moniker.
		FlightRef protectedFlight = new FlightRef();
		protectedFlight.setFlight(flight("22"));
		FlightRefList protectedFlights = new FlightRefList();
		protectedFlights.addFlightRef(protectedFlight);
		CrewProtections protections = new CrewProtections();
		protections.setProtectedFlightList(protectedFlights);

		// Only the problems to fix and the protections are set on the request.
		CrewSolutionRequest request = new CrewSolutionRequest();
		request.setProblemsToFix(problemsToFix);
		request.setProtections(protections);
		return request;
	}

	public static void main(String[] args) throws Exception {
		// args[0] is the host and args[1] the port. Fewer than two arguments throws
		// ArrayIndexOutOfBoundsException, and a non-numeric port throws NumberFormatException,
		// before the proxy is created.
		ISolverProxy proxy = SolverProxyFactory.createSolverProxy(args[0], Integer.parseInt(args[1]));
		RecoveryExample client = new RecoveryExample();
		CrewBaseMoniker base = new CrewBaseMoniker();
		base.setCode(args.length > 2 ? args[2] : "ORD");
		// Registered under the name example, with a single filter that sets only the crew base;
		// its other four arguments are null.
		proxy.registerClient("example", client, new UserProfileFilter[] { new UserProfileFilter(base, null, null, null, null) });
		// The same object also receives the data status callbacks.
		proxy.registerDataStatusListener(client);

		CrewSolutionRequest request = crewRequest();
		Task crewTask = proxy.crewSolve(request);
		// Reads the flight back out of the request just sent. The cast to Flight assumes crewSolve
		// has put a resolved Flight where the FlightMoniker was, and throws ClassCastException if
		// it has not.
		Flight fixed = (Flight) request.getProblemsToFix().getUncoveredFlightProblemToFixList().getUncoveredFlightProblemToFix(0)
				.getUncoveredFlightProblem().getFlightRef().getFlight();
		System.out.println("Crew solve " + crewTask.getTaskID() + " queued; UA100 resolved to " + fixed.getFlightID());
		// An empty OpsSolutionRequest, queued only so that it can be cancelled straight away.
		Task opsTask = proxy.opsSolve(new OpsSolutionRequest());
		System.out.println("Ops solve " + opsTask.getTaskID() + " queued; cancelling it");
		proxy.cancelTask(opsTask);

		AirportMoniker airport = new AirportMoniker();
		airport.setCode("EWR");
		// Queries the EWR airport and flight UA22 in one call; every object of every returned list
		// is printed with its class name and ID.
		List<List<TopLevelObject>> found = proxy.query(Arrays.<Moniker>asList(airport, flight("22")));
		for (List<TopLevelObject> objects : found)
			for (TopLevelObject object : objects)
				System.out.println("Query found " + object.getClass().getSimpleName() + " " + TopLevelObjectMap.getID(object));

		long end = System.currentTimeMillis() + 60000;
		// Waits while either task's status is below Task.FINISHED, checking every 500 ms. It stops
		// once both are at or above that value, or once the 60 s deadline set above passes,
		// whichever comes first.
		while ((crewTask.getStatus() < Task.FINISHED || opsTask.getStatus() < Task.FINISHED) && System.currentTimeMillis() < end)
			Thread.sleep(500);
		// Unregisters whether or not the tasks finished, so a timed-out task is reported below
		// with whatever status it last had.
		proxy.unregisterClient(client);
		System.out.println("Done: crew task " + crewTask.getStatusString() + ", ops task " + opsTask.getStatusString());
	}
}
