/*
 * Mutable holder for filter criteria: crew base, fleet, position and airport monikers, a problem
 * class, flags for including warnings and problems, and two category sets. It does no filtering
 * itself; the constructors and setters only store values, and the getters return them. Unset
 * criteria stay null, while both include flags default to true.
 */
package com.garrinix.recovery.spi.api;

import com.calebtech.recovery.model.AirportMoniker;
import com.calebtech.recovery.model.CrewBaseMoniker;
import com.calebtech.recovery.model.FleetMoniker;
import com.calebtech.recovery.model.PositionMoniker;

import java.util.Set;

public class UserProfileFilter {
	private CrewBaseMoniker base = null;
	private FleetMoniker equipment = null;
	private PositionMoniker seat = null;
	private AirportMoniker station = null;
	private Class<?> problemType = null;
	/**
	 * Both flags start true, so a filter built with the default constructor includes warnings and
	 * problems.
	 */
	private boolean includeWarnings = true;
	private boolean includeProblems = true;
	/**
	 * Category token sets stay null unless a constructor or setter supplies one.
	 */
	private Set<String> anyCategories = null;
	private Set<String> allCategories = null;
		
	public UserProfileFilter () {}

	/**
	 * Convenience form that leaves both category sets null and sets both include flags to true.
	 */
	public UserProfileFilter(CrewBaseMoniker crewBaseMoniker, FleetMoniker fleetMoniker, PositionMoniker positionMoniker, AirportMoniker airportMoniker, Class<?> problemType) {
		this(crewBaseMoniker, fleetMoniker, positionMoniker, airportMoniker, problemType, null, null, true, true);
	}
	
	/**
	 * Stores every argument as given. The category sets are kept by reference, so later changes
	 * the caller makes to those sets show through the getters.
	 */
	public UserProfileFilter(CrewBaseMoniker crewBaseMoniker, FleetMoniker fleetMoniker, PositionMoniker positionMoniker, AirportMoniker airportMoniker, Class<?> problemType, Set<String> anyCategories, Set<String> allCategories, boolean includeWarnings, boolean includeProblems) {
		this.base = crewBaseMoniker;
		this.equipment = fleetMoniker;
		this.seat = positionMoniker;
		this.station = airportMoniker;
		this.problemType = problemType;
		this.anyCategories = anyCategories;
		this.allCategories = allCategories;
		this.includeWarnings = includeWarnings;
		this.includeProblems = includeProblems;
	}
	
	public CrewBaseMoniker getCrewBaseMoniker() {
		return base;
	}
	
	public void setBase(CrewBaseMoniker crewBaseMoniker) {
		this.base = crewBaseMoniker;
	}
	
	public FleetMoniker getFleetMoniker() {
		return equipment;
	}
	
	public void setEquipment(FleetMoniker fleetMoniker) {
		this.equipment = fleetMoniker;
	}
	
	public PositionMoniker getPositionMoniker() {
		return seat;
	}
	
	public void setSeat(PositionMoniker positionMoniker) {
		this.seat = positionMoniker;
	}
	
	public AirportMoniker getAirportMoniker() {
		return station;
	}
	
	public void setStation(AirportMoniker airportMoniker) {
		this.station = airportMoniker;
	}

	public Class<?> getProblemType() {
		return problemType;
	}

	public void setProblemType(Class<?> problemType) {
		//TODO: Verify that problemType is class of com.calebtech.recovery.model.AbstractProblem 
		
		this.problemType = problemType;
	}
	
    public void setIncludeWarnings(boolean includeWarnings) {
    	this.includeWarnings = includeWarnings;
    }
    
    public boolean isIncludeWarnings() {
    	return includeWarnings;
    }

    public void setIncludeProblems(boolean includeProblems) {
    	this.includeProblems = includeProblems;
    }
    
    public boolean isIncludeProblems() {
    	return includeProblems;
    }

	public void setAnyCategories(Set<String> anyCategories) {
		this.anyCategories = anyCategories;
	}

	public Set<String> getAnyCategories() {
		return anyCategories;
	}

	public void setAllCategories(Set<String> allCategories) {
		this.allCategories = allCategories;
	}

	public Set<String> getAllCategories() {
		return allCategories;
	}
}
