/*
 * Matches a problem against one airport: getProblemStation works out the station a problem belongs
 * to, and isMatch compares that station's code with the configured moniker's code. The station is
 * found by checking the item's problem kinds in a fixed order and taking the first kind whose
 * flight or pairing reference is present. Most kinds use the flight's origin airport, while
 * discontinuity and misconnect problems use a destination. If no kind yields a station, an error
 * is logged and null is returned, which makes isMatch false.
 */
package com.garrinix.recovery.spi.problem.filter;

import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.Airport;
import com.calebtech.recovery.model.AirportMoniker;
import com.calebtech.recovery.model.CrewLegalityProblem;
import com.calebtech.recovery.model.CrewLegalityWarning;
import com.calebtech.recovery.model.CrewProfileRequirementProblem;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightActivityProblem;
import com.calebtech.recovery.model.OpenPairingProblem;
import com.calebtech.recovery.model.OvercoveredFlightProblem;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingDiscontinuityProblem;
import com.calebtech.recovery.model.PairingMisconnectProblem;
import com.calebtech.recovery.model.ProblemListItem;
import com.calebtech.recovery.model.ProfileRequirementProblem;
import com.calebtech.recovery.model.TrainingProblem;
import com.calebtech.recovery.model.UncoveredFlightProblem;
import com.garrinix.recovery.spi.api.ProblemUtility;

public class StationFilter extends ProblemFilter {

	private AirportMoniker airportMoniker;
	
	private static final Log LOG = Log.getLog(StationFilter.class);
	
	public StationFilter(AirportMoniker airportMoniker) {
		this.airportMoniker = airportMoniker;
	}

	public boolean isMatch(ProblemListItem problem) {
		Airport problemStation = getProblemStation(problem);

		// Codes are compared with equals, so they must agree exactly. A null moniker, moniker
		// code, station or station code gives no match rather than an exception.
		if (airportMoniker != null && airportMoniker.getCode() != null &&
				problemStation != null && problemStation.getCode() != null &&
				problemStation.getCode().equals(airportMoniker.getCode()))
			return true;
		else
			return false;
	}
	

	
	/**
	 * Static, so it needs no filter instance. The order of the if blocks matters: when an item
	 * carries more than one kind, the first kind with a usable reference wins. A kind whose
	 * reference is missing falls through to the later checks.
	 */
	public static Airport getProblemStation(ProblemListItem problem) {
		
		// ProfileRequirementProblem
		if (problem.getProfileRequirementProblem() != null){
			ProfileRequirementProblem profileRequirementProblem = problem.getProfileRequirementProblem();
			if (profileRequirementProblem.getFlightRef() != null){
				// The referenced flight object is cast to Flight, and its origin airport is
				// returned as the station.
				return ((Flight)profileRequirementProblem.getFlightRef().getFlight()).getOrigAirport();
			}
		}
		
		// CrewLegalityProblem
		if (problem.getCrewLegalityProblem() != null){
			CrewLegalityProblem crewLegalityProblem = problem.getCrewLegalityProblem();
			if (crewLegalityProblem.getCrewLegalityProblemChoice() != null && 
					crewLegalityProblem.getCrewLegalityProblemChoice().getFlightRef() != null){
				return ((Flight)crewLegalityProblem.getCrewLegalityProblemChoice().getFlightRef().getFlight()).getOrigAirport();
			}
		}
		
		// CrewLegalityWarning
		if (problem.getCrewLegalityWarning() != null){
			CrewLegalityWarning crewLegalityWarning = problem.getCrewLegalityWarning();
			if (crewLegalityWarning.getNonflyActivity() != null){
				// A non-flying activity's own airport takes precedence over any flight reference
				// the warning carries.
				return (Airport)crewLegalityWarning.getNonflyActivity().getAirport();
			} else {
				if (crewLegalityWarning.getCrewLegalityProblemChoice() != null &&
						crewLegalityWarning.getCrewLegalityProblemChoice().getFlightRef() != null){
					return ((Flight)crewLegalityWarning.getCrewLegalityProblemChoice().getFlightRef().getFlight()).getOrigAirport();
				}
			}
		}
		
		// CrewProfileRequirementProblem
		if (problem.getCrewProfileRequirementProblem() != null){
			CrewProfileRequirementProblem crewProfileRequirementProblem = problem.getCrewProfileRequirementProblem();
			if (crewProfileRequirementProblem.getFlightRef() != null){
				return ((Flight)crewProfileRequirementProblem.getFlightRef().getFlight()).getOrigAirport();
			}
		}
		
		// FlightActivityProblem
		if (problem.getFlightActivityWarning() != null){
			// Read through getFlightActivityWarning but typed as FlightActivityProblem; its flight
			// origin is used like the other flight kinds.
			FlightActivityProblem flightActivityProblem = problem.getFlightActivityWarning();
			if (flightActivityProblem.getFlightRef() != null){
				return ((Flight)flightActivityProblem.getFlightRef().getFlight()).getOrigAirport();
			}
			
		}
		
		// OpenPairingProblem
		if (problem.getOpenPairingProblem() != null){
			OpenPairingProblem openPairingProblem = problem.getOpenPairingProblem();
			if (openPairingProblem.getPairingRef() != null){
				Pairing pairing = openPairingProblem.getPairingRef().getPairing();
				// A pairing yields only an origin airport ID here, so a new Airport is built from
				// that ID. Its code is the ID's last three characters, so an ID ending in ABC
				// gives code ABC. An ID shorter than three characters makes substring throw.
				Airport airport = new Airport();
				airport.setAirportID(pairing.getOrigAirportID());
				airport.setCode(pairing.getOrigAirportID().substring(pairing.getOrigAirportID().length()-3));
				return airport;
			}
			
		}
		
		// OvercoveredFlightProblem
		if (problem.getOvercoveredFlightProblem() != null){
			OvercoveredFlightProblem overcoveredFlightProblem = problem.getOvercoveredFlightProblem();
			if (overcoveredFlightProblem.getFlightRef() != null){
				return ((Flight)overcoveredFlightProblem.getFlightRef().getFlight()).getOrigAirport();
			}
		}
		
		// PairingDiscontinuityProblem
		if (problem.getPairingDiscontinuityProblem() != null){
			PairingDiscontinuityProblem pairingDiscontinuityProblem = problem.getPairingDiscontinuityProblem();
			if (pairingDiscontinuityProblem.getPairingDiscontinuityProblemChoice() != null &&
					pairingDiscontinuityProblem.getPairingDiscontinuityProblemChoice().getFlightRef() != null){
				// Discontinuity problems use the flight's destination, not its origin. Without a
				// flight choice, the pairing's destination airport is used instead.
				return ((Flight)pairingDiscontinuityProblem.getPairingDiscontinuityProblemChoice().getFlightRef().getFlight()).getDestAirport();
			} else {
				if (pairingDiscontinuityProblem.getPairingRef() != null){
					return (Airport)((Pairing)pairingDiscontinuityProblem.getPairingRef().getPairing()).getDestAirport();
				}
			}
		}
		
//		PairingMisconnectProblem
		if (problem.getPairingMisconnectProblem() != null){
			PairingMisconnectProblem pairingMisconnectProblem = problem.getPairingMisconnectProblem();
			if (pairingMisconnectProblem.getPairingMisconnectProblemChoice() != null &&
					pairingMisconnectProblem.getPairingMisconnectProblemChoice().getFlightRef() != null){
				// Misconnects also use the flight's destination airport, with no pairing fallback.
				return ((Flight)pairingMisconnectProblem.getPairingMisconnectProblemChoice().getFlightRef().getFlight()).getDestAirport();
			}
		}
		
//		UncoveredFlightProblem
		if (problem.getUncoveredFlightProblem() != null){
			UncoveredFlightProblem uncoveredFlightProblem = problem.getUncoveredFlightProblem();
			if (uncoveredFlightProblem.getFlightRef() != null){
				return ((Flight)uncoveredFlightProblem.getFlightRef().getFlight()).getOrigAirport();
			}
		}
		
//		TrainingProblem
		if (problem.getTrainingProblem() != null){
			TrainingProblem trainingProblem = problem.getTrainingProblem();
			if (trainingProblem.getFlightRef() != null){
				return ((Flight)trainingProblem.getFlightRef().getFlight()).getOrigAirport();
			}
		}
		
		
		// Reached when no kind is set, or when every set kind lacks its reference. Callers get
		// null and must handle it.
		LOG.error("Unable to get airport for " + ProblemUtility.extractProblemID(problem));
		return null;
	}


}
