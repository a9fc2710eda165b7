// Stand-in for the recovery application server (APS): a plain program that serves a world file over RMI.
package com.calebtech.recovery.appsvc.server;

import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.Position;
import com.calebtech.recovery.model.TopLevelObject;
import com.garrinix.recovery.appsvc.client.AppSvcEntry;
import com.garrinix.recovery.appsvc.client.SessionRef;

/**
 * The app server's entry, exported in an RMI registry on the given port of this machine's loopback
 * address. It re-reads the world file when the file changes: that is a data load, which gives the
 * problem list a new version and sets the last data load time.
 * <p>
 * Start: {@code java -cp ... com.calebtech.recovery.appsvc.server.AppServer PORT WORLD_FILE}.
 */
public class AppServer implements AppSvcEntry {

	private static final Log LOG = Log.getLog(AppServer.class);

	private static final RMIServerSocketFactory LOOPBACK = port -> new ServerSocket(port, 0,
			InetAddress.getLoopbackAddress());

	private final File worldFile;
	private final Registry registry;
	private final SolverStandIn solver = new SolverStandIn();
	private final List<ServerSession> sessions = new ArrayList<ServerSession>();
	private World world;
	private long worldStamp;
	private int version = 0;
	private Date lastDataLoadTime;

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), new File(args[1]));
		LOG.info("App server stand-in listening on port " + args[0] + " with world " + args[1]);
		Thread.currentThread().join();
	}

	public static AppServer start(int port, File worldFile) throws IOException {
		System.setProperty("java.rmi.server.hostname", InetAddress.getLoopbackAddress().getHostAddress());
		return new AppServer(port, worldFile);
	}

	private AppServer(int port, File worldFile) throws IOException {
		this.worldFile = worldFile;
		world();
		registry = LocateRegistry.createRegistry(port, null, LOOPBACK);
		registry.rebind(NAME, UnicastRemoteObject.exportObject(this, 0, null, LOOPBACK));
	}

	/** Unexports the entry, the sessions and the registry. */
	public synchronized void stop() throws NoSuchObjectException {
		for (ServerSession session : sessions)
			UnicastRemoteObject.unexportObject(session, true);
		UnicastRemoteObject.unexportObject(this, true);
		UnicastRemoteObject.unexportObject(registry, true);
		solver.shutdown();
	}

	public synchronized SessionRef getSession(String userId) throws RemoteException {
		ServerSession session = new ServerSession(this, userId);
		sessions.add(session);
		return (SessionRef) UnicastRemoteObject.exportObject(session, 0, null, LOOPBACK);
	}

	synchronized void closeSession(ServerSession session) throws NoSuchObjectException {
		sessions.remove(session);
		UnicastRemoteObject.unexportObject(session, true);
	}

	public Position[] getAllPositions() {
		return objectsOf(Position.class).toArray(new Position[0]);
	}

	/** The world as the file now holds it; a changed file is read again. */
	synchronized World world() {
		long stamp = worldFile.lastModified() ^ worldFile.length();
		if (world == null || stamp != worldStamp) {
			try (InputStream in = new BufferedInputStream(new FileInputStream(worldFile));
					XMLDecoder decoder = new XMLDecoder(in)) {
				world = (World) decoder.readObject();
			} catch (IOException | RuntimeException e) {
				throw new IllegalStateException("Unable to read world file " + worldFile + ": " + e, e);
			}
			worldStamp = stamp;
			version++;
			lastDataLoadTime = new Date();
			LOG.info("Data load " + version + ": " + world.getObjects().size() + " objects, "
					+ world.getCrewProblems().getProblemListItemCount() + " crew problems");
		}
		return world;
	}

	synchronized String problemListVersion() {
		world();
		return String.valueOf(version);
	}

	synchronized Date lastDataLoadTime() {
		world();
		return lastDataLoadTime;
	}

	/** The latest actual departure or arrival time of the world's flights. */
	Date latestActualFlightTime() {
		Date latest = null;
		for (Flight flight : objectsOf(Flight.class)) {
			for (Date time : new Date[] { flight.getDptDateTimeAct(), flight.getArrDateTimeAct() })
				if (time != null && (latest == null || time.after(latest)))
					latest = time;
		}
		return latest;
	}

	<T> List<T> objectsOf(Class<T> type) {
		List<T> result = new ArrayList<T>();
		for (TopLevelObject object : world().getObjects())
			if (type.isInstance(object))
				result.add(type.cast(object));
		return result;
	}

	SolverStandIn solver() {
		return solver;
	}
}
