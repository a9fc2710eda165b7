// Stand-in for outside code (recovery infrastructure): a small working replacement written for this project.
package com.calebtech.recovery.appsvc.data;

import com.calebtech.recovery.appsvc.proxy.AppSvcProxyException;
import com.calebtech.recovery.model.Position;

public interface ReferenceData {

	Position[] getAllPositions() throws AppSvcProxyException;
}
