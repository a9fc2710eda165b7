package com.garrinix.recovery.spi;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.function.Supplier;

import com.calebtech.recovery.appsvc.server.AppServer;
import com.calebtech.recovery.appsvc.session.Session;
import com.calebtech.recovery.appsvc.solution.ProxySolution;
import com.calebtech.recovery.model.ProblemList;
import com.calebtech.recovery.model.SolversStatusList;
import com.garrinix.recovery.spi.api.IDataStatusListener;
import com.garrinix.recovery.spi.api.ISolverClient;
import com.garrinix.recovery.spi.api.ISolverProxy;
import com.garrinix.recovery.spi.api.SolverProxyFactory;
import com.garrinix.recovery.spi.api.Task;

/**
 * Runs the APS stand-in for the test JVM on one free loopback port, with a copy of the sample world
 * (the app server proxy is a singleton, so every proxy of the JVM reaches that port).
 */
public final class ApsSupport {

	/** Longest wait for a callback: one poll interval of the library (10 s) and some slack. */
	public static final long POLL_WAIT_MS = 25000;
	public static final File SAMPLE_WORLD = new File("stubs/data/world.xml");

	private static int port;
	private static File world;
	private static AppServer server;

	private ApsSupport() {
	}

	/** Starts the stand-in if it is not running and returns a proxy for it. */
	public static synchronized ISolverProxy proxy() throws Exception {
		if (server == null) {
			// The port and world file are set up once per JVM; a restart after stopServer reuses
			// both, with any world written since.
			if (world == null) {
				// Port 0 makes the system pick a free port; the socket is closed so the server can
				// bind that port.
				try (ServerSocket socket = new ServerSocket(0)) {
					port = socket.getLocalPort();
				}
				world = File.createTempFile("world", ".xml");
				world.deleteOnExit();
				writeWorld(sampleWorld());
			}
			server = AppServer.start(port, world);
		}
		// A new proxy on each call, all reaching the same port.
		return SolverProxyFactory.createSolverProxy("localhost", port);
	}

	public static synchronized void stopServer() throws Exception {
		if (server != null)
			server.stop();
		server = null;
	}

	public static String sampleWorld() throws IOException {
		return Files.readString(SAMPLE_WORLD.toPath());
	}

	/** Replaces the served world file; the stand-in reads it again on its next answer. */
	public static synchronized void writeWorld(String xml) throws IOException {
		long before = world.lastModified();
		Files.writeString(world.toPath(), xml);
		// The modification time moves at least 2 s past the previous one, so a reader comparing
		// times sees a change even on a coarse file-system clock. Example: before 10000, now
		// 10500, so it is set to 12000.
		world.setLastModified(Math.max(System.currentTimeMillis(), before + 2000));
	}

	/**
	 * A session of no server: getSolverStatusList gives the lists in turn (the last one from then
	 * on) and every other call answers null.
	 */
	public static Session scriptedSession(SolversStatusList... lists) {
		// With lists A, B the answers run A, B, B, ...; with no lists peek gives null.
		Deque<SolversStatusList> answers = new ArrayDeque<SolversStatusList>(Arrays.asList(lists));
		return (Session) Proxy.newProxyInstance(Session.class.getClassLoader(), new Class<?>[] { Session.class },
				(self, method, args) -> !method.getName().equals("getSolverStatusList") ? null
						: answers.size() > 1 ? answers.poll() : answers.peek());
	}

	/** Waits, bounded, until the supplier gives a non-null value. */
	public static <T> T await(String what, long millis, Supplier<T> supplier) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			T value = supplier.get();
			if (value != null)
				return value;
			// Polls every 100 ms; with millis of zero or less the supplier is never called.
			Thread.sleep(100);
		}
		// fail throws, so the return below is never reached; it is there only for the compiler.
		fail("Timed out waiting for " + what);
		return null;
	}

	/** A client and data status listener that records every callback. */
	public static class RecordingClient implements ISolverClient, IDataStatusListener {

		/**
		 * Callbacks may arrive on library threads while the test reads, so all access goes through
		 * the client's lock; read through copy().
		 */
		public final List<ProblemList> problemLists = new ArrayList<ProblemList>();
		public final List<String> solverStatus = new ArrayList<String>();
		public final List<String> taskStatus = new ArrayList<String>();
		public final List<String> solutions = new ArrayList<String>();
		public final List<Date[]> dataStatus = new ArrayList<Date[]>();

		public synchronized void updateCrewProblems(ProblemList problems) {
			problemLists.add(problems);
		}

		public synchronized void receiveSolutions(Task task, ProxySolution[] proxySolutions) {
			for (ProxySolution solution : proxySolutions)
				solutions.add(task.getTaskID() + ":" + solution.getID());
		}

		public synchronized void notifySolverStatus(String msg) {
			solverStatus.add(msg);
		}

		public synchronized void updateTaskStatus(Task task) {
			taskStatus.add(task.getTaskID() + ":" + task.getStatusString());
		}

		public synchronized void updateDataStatus(Date lastDataLoad, Date latestActualFlight) {
			// Both dates are kept in one array, in argument order.
			dataStatus.add(new Date[] { lastDataLoad, latestActualFlight });
		}

		/** A copy of the list, taken under the client's lock. */
		public synchronized <T> List<T> copy(List<T> list) {
			return new ArrayList<T>(list);
		}
	}
}
