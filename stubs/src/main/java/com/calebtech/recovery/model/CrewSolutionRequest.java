// Stand-in for outside code (recovery model): a small working replacement written for this project.
package com.calebtech.recovery.model;

import com.calebtech.recovery.model.introspect.ModelIntrospector;
import java.io.Serializable;
import org.exolab.castor.xml.ValidationException;

public class CrewSolutionRequest implements Serializable {
	private FleetRefList fleetsToSolve;
	private NotificationTimes notificationTimes;
	private OfflineTransportationList offlineTransportationList;
	private CrewSolutionParameters solutionParameters;
	private CrewProblemsToFix problemsToFix;
	private CrewProtections protections;
	private CrewDisruptions userInputDisruptions;
	private CrewWhatIfs whatIfs;

	public FleetRefList getFleetsToSolve() { return fleetsToSolve; }
	public void setFleetsToSolve(FleetRefList fleetsToSolve) { this.fleetsToSolve = fleetsToSolve; }
	public NotificationTimes getNotificationTimes() { return notificationTimes; }
	public void setNotificationTimes(NotificationTimes notificationTimes) { this.notificationTimes = notificationTimes; }
	public OfflineTransportationList getOfflineTransportationList() { return offlineTransportationList; }
	public void setOfflineTransportationList(OfflineTransportationList offlineTransportationList) { this.offlineTransportationList = offlineTransportationList; }
	public CrewSolutionParameters getSolutionParameters() { return solutionParameters; }
	public void setSolutionParameters(CrewSolutionParameters solutionParameters) { this.solutionParameters = solutionParameters; }
	public CrewProblemsToFix getProblemsToFix() { return problemsToFix; }
	public void setProblemsToFix(CrewProblemsToFix problemsToFix) { this.problemsToFix = problemsToFix; }
	public CrewProtections getProtections() { return protections; }
	public void setProtections(CrewProtections protections) { this.protections = protections; }
	public CrewDisruptions getUserInputDisruptions() { return userInputDisruptions; }
	public void setUserInputDisruptions(CrewDisruptions userInputDisruptions) { this.userInputDisruptions = userInputDisruptions; }
	public CrewWhatIfs getWhatIfs() { return whatIfs; }
	public void setWhatIfs(CrewWhatIfs whatIfs) { this.whatIfs = whatIfs; }

	public void validate() throws ValidationException {
		ModelIntrospector.validateReferences(this);
	}
}
