package com.garrinix.recovery.appsvc.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

import com.calebtech.recovery.model.Position;

/** The app server's entry, bound in its RMI registry. */
public interface AppSvcEntry extends Remote {

	/**
	 * Name the entry is bound under in the RMI registry; clients look it up by this name.
	 */
	String NAME = "AppSvcEntry";

	SessionRef getSession(String userId) throws RemoteException;

	Position[] getAllPositions() throws RemoteException;
}
