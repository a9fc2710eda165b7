package com.garrinix.recovery.appsvc.client;

import java.rmi.RemoteException;

import org.springframework.context.ApplicationContext;
import org.springframework.remoting.RemoteAccessException;

import com.calebtech.recovery.appsvc.proxy.AppSvcProxyException;
import com.calebtech.recovery.appsvc.proxy.AppSvcProxyFactory;
import com.calebtech.recovery.model.Position;

/**
 * The app server proxy factory of this program: it reaches the app server's entry, the RMI client
 * proxy defined in the application context.
 */
public class AppSvrProxy extends AppSvcProxyFactory {

	private final AppSvcEntry entry;

	/**
	 * Private, so instances come only from makeInstance, which also registers them as the shared
	 * instance.
	 */
	private AppSvrProxy(AppSvcEntry entry) {
		this.entry = entry;
	}

	/**
	 * The cast assumes makeInstance set the shared instance; a factory of another class set
	 * through setInstance throws ClassCastException.
	 */
	public static AppSvrProxy getInstance() {
		return (AppSvrProxy) AppSvcProxyFactory.getInstance();
	}

	/**
	 * Makes the shared instance from the entry bean of the context: the bean of that name, or the
	 * only AppSvcEntry bean when the name is null.
	 */
	public static AppSvrProxy makeInstance(String entryBeanName, ApplicationContext context) {
		// getBean by type throws when no AppSvcEntry bean exists or when more than one does.
		AppSvcEntry entry = entryBeanName == null ? context.getBean(AppSvcEntry.class)
				: context.getBean(entryBeanName, AppSvcEntry.class);
		AppSvrProxy proxy = new AppSvrProxy(entry);
		// Replaces any shared instance set before.
		setInstance(proxy);
		return proxy;
	}

	public SessionRef getSession(String userId) throws AppSvcProxyException {
		try {
			return entry.getSession(userId);
		} catch (RemoteException | RemoteAccessException e) {
			throw new AppSvcProxyException("Unable to open a session for " + userId + ": " + e.getMessage(), e);
		}
	}

	public Position[] getAllPositions() throws AppSvcProxyException {
		try {
			return entry.getAllPositions();
		} catch (RemoteException | RemoteAccessException e) {
			throw new AppSvcProxyException("Unable to get the positions: " + e.getMessage(), e);
		}
	}
}
