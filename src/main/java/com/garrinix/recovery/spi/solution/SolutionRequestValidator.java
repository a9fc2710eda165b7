/*
 * Prepares a crew solution request and an inter-segment time adjustment list for the solver. The
 * constructor wraps whichever of the two is non-null into an IntegratedSolutionRequest.
 * makeRequestValid passes the crew request to CrewSolutionRequestValidator and resolves the
 * adjustment list itself. The list is resolved in three steps: a crawl with
 * SolutionRequestQueryCreator builds one query per unresolved Moniker, the session runs all
 * queries in one call, and a second crawl with SolutionRequestQueryResultSetter writes the matched
 * objects back by position. Failures from building the queries, matching the results or validating
 * the model all surface as SolverException.
 */
package com.garrinix.recovery.spi.solution;

import com.calebtech.recovery.appsvc.proxy.AppSvcProxyException;
import com.calebtech.recovery.appsvc.session.Session;
import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.model.ATCControlledStation;
import com.calebtech.recovery.model.Aircraft;
import com.calebtech.recovery.model.AircraftQueryResult;
import com.calebtech.recovery.model.Airport;
import com.calebtech.recovery.model.AirportGroup;
import com.calebtech.recovery.model.AirportGroupRelationship;
import com.calebtech.recovery.model.Crew;
import com.calebtech.recovery.model.CrewBase;
import com.calebtech.recovery.model.CrewQueryResult;
import com.calebtech.recovery.model.CrewSolutionRequest;
import com.calebtech.recovery.model.Fleet;
import com.calebtech.recovery.model.FleetCompatibility;
import com.calebtech.recovery.model.Flight;
import com.calebtech.recovery.model.FlightActivity;
import com.calebtech.recovery.model.FlightQueryResult;
import com.calebtech.recovery.model.IntegratedSolutionRequest;
import com.calebtech.recovery.model.InterSegmentTimeAdjustmentList;
import com.calebtech.recovery.model.Maintenance;
import com.calebtech.recovery.model.Market;
import com.calebtech.recovery.model.ModelCrawler;
import com.calebtech.recovery.model.ModelCrawlerException;
import com.calebtech.recovery.model.Nonfly;
import com.calebtech.recovery.model.OfflineTransportation;
import com.calebtech.recovery.model.Pairing;
import com.calebtech.recovery.model.PairingQueryResult;
import com.calebtech.recovery.model.PassengerConnection;
import com.calebtech.recovery.model.Position;
import com.calebtech.recovery.model.Qualification;
import com.calebtech.recovery.model.Query;
import com.calebtech.recovery.model.QueryResponse;
import com.calebtech.recovery.model.QueryResult;
import com.calebtech.recovery.model.SimpleQueryResult;
import com.calebtech.recovery.model.Subfleet;
import com.calebtech.recovery.model.TopLevelObject;
import com.calebtech.recovery.model.Training;
import com.calebtech.recovery.model.XPathExcludes;
import com.calebtech.recovery.util.StopWatch;
import com.garrinix.recovery.spi.api.SolverException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.exolab.castor.xml.ValidationException;

public class SolutionRequestValidator {

    private static final Log LOG = Log.getLog(SolutionRequestValidator.class);

    private Session session = null;
    private CrewSolutionRequest crewRequest = null;
    private InterSegmentTimeAdjustmentList interSegmentTimeAdjustmentList = null;
    private IntegratedSolutionRequest integratedSolutionRequest = null;
    /**
     * Filled by performQuery in response order and handed unchanged to the result setter, which
     * removes entries as it assigns them.
     */
    private List<TopLevelObject> queryResults = new ArrayList<TopLevelObject>();

    /**
     * Shared by the getObjectFromResult overloads; performQuery throws with the joined text once
     * any message is present. The field is never cleared, so messages stay for the life of the
     * instance.
     */
    private RequestErrors errors = new RequestErrors();

    /**
     * Either argument may be null, and only the non-null ones are set on the integrated request.
     */
    public SolutionRequestValidator(CrewSolutionRequest crewRequest, InterSegmentTimeAdjustmentList interSegmentTimeAdjustmentList, Session session) {

        this.crewRequest = crewRequest;
        this.interSegmentTimeAdjustmentList = interSegmentTimeAdjustmentList;
        this.session = session;

        integratedSolutionRequest = new IntegratedSolutionRequest();
        if (this.crewRequest != null) {
            integratedSolutionRequest.setCrewSolutionRequest(this.crewRequest);
        }
        if (interSegmentTimeAdjustmentList != null) {
            integratedSolutionRequest.setInterSegmentTimeAdjustmentList(this.interSegmentTimeAdjustmentList);
        }
    }

    /**
     * Validates the crew request first and then the adjustment list, skipping any part that is
     * null. It returns true whenever it does not throw, so failures are reported only through
     * SolverException.
     */
    public boolean makeRequestValid() throws SolverException {

        if (crewRequest != null) {
            CrewSolutionRequestValidator validator = new CrewSolutionRequestValidator(crewRequest, session);
            validator.makeRequestValid();
        }

        if (interSegmentTimeAdjustmentList != null) {
            makeValid(interSegmentTimeAdjustmentList);
        }
        return true;
    }

    private void makeValid(InterSegmentTimeAdjustmentList tas) throws SolverException {
        
        SolutionRequestQueryCreator queryCreator = new SolutionRequestQueryCreator();

        try {
            StopWatch queryWatch = new StopWatch("Create queries");
            // First crawl: collects the queries and any conversion errors. Both crawls pass the
            // same flag and the same list, and the order of results depends on them visiting
            // properties in the same order.
            ModelCrawler.crawl(queryCreator, false, tas);
            LOG.debug(queryWatch.toString());

            RequestErrors errors = queryCreator.getErrors();
            // Errors from building the queries stop processing here, before any query is sent, and
            // their joined text becomes the exception message.
            if (errors == null || errors.getCount() == 0) {

                List<Query> requestQueries = queryCreator.getRequestQueries();
                // When there are no Monikers to resolve, no query is sent and the list goes
                // straight to validation.
                if (requestQueries != null && !requestQueries.isEmpty()) {

                    queryWatch = new StopWatch("Perform query");
                    performQuery(requestQueries);
                    LOG.debug(queryWatch.toString());

                    // Exactly one result per query is required, because results are assigned by
                    // position. For example, 3 queries with 2 results would pair objects with the
                    // wrong properties, so the request is rejected here.
                    if (queryResults == null || queryResults.size() != requestQueries.size()) {
                        throw new SolverException("Query request count and query result count don't match.");
                    }

                    SolutionRequestQueryResultSetter realizer = new SolutionRequestQueryResultSetter(queryResults);
                    queryWatch = new StopWatch("Assign query results");
                    // Second crawl: assigns the results in the order they were collected.
                    ModelCrawler.crawl(realizer, false, tas);
                    LOG.debug(queryWatch.toString());
                }
                // Validation runs after resolution, and also when there was nothing to query.
                tas.validate();
            } else {
                throw new SolverException(errors.getErrors());
            }
        } catch (ValidationException ex) {
            throw new SolverException(ex.getMessage());
        } catch (AppSvcProxyException ex) {
            throw new SolverException(ex.getMessage());
        } catch (ModelCrawlerException ex) {
            throw new SolverException(ex.getMessage());
        }
    }

    /**
     * Sends all queries in one session call, with XPathExcludes.CREW_SCENARIO_OBJECT_POOL as the
     * exclusion argument. It then unwraps each result into its single top-level object and appends
     * that object to queryResults.
     */
    private void performQuery(List<Query> requestQueries) throws AppSvcProxyException, SolverException {

        if (requestQueries != null && requestQueries.size() > 0) {

            QueryResponse response = session.performQuery(requestQueries.toArray(new Query[requestQueries.size()]), XPathExcludes.CREW_SCENARIO_OBJECT_POOL);
            // A null response or a null result list adds nothing; the count check in makeValid
            // then rejects the request.
            if (response != null) {

                if (response.getQueryResultList() != null) {

                    Enumeration<? extends QueryResult> results = response.getQueryResultList().enumerateQueryResult();
                    while (results.hasMoreElements()) {

                        QueryResult qres = results.nextElement();
                        if (qres != null) {

                            // A result of a type not checked below leaves o null, which is only
                            // logged; the later count check catches the shortfall.
                            Object o = null;

                            if (qres instanceof SimpleQueryResult) {
                                o = getObjectFromResult((SimpleQueryResult) qres);
                            }
                            if (qres instanceof AircraftQueryResult) {
                                o = getObjectFromResult((AircraftQueryResult) qres);
                            }
                            if (qres instanceof CrewQueryResult) {
                                o = getObjectFromResult((CrewQueryResult) qres);
                            }
                            if (qres instanceof FlightQueryResult) {
                                o = getObjectFromResult((FlightQueryResult) qres);
                            }
                            if (qres instanceof PairingQueryResult) {
                                o = getObjectFromResult((PairingQueryResult) qres);
                            }

                            if (o != null) {
                                // Objects are appended in response order, and the result setter
                                // relies on that order.
                                queryResults.add((TopLevelObject) o);
                            } else {
                                LOG.debug("No query result for " + qres.getQueryID());
                            }
                        }
                    }
                }
            }

            // Errors from the unwrapping helpers are raised only after every result has been
            // processed, so one exception lists all of them.
            if (errors != null && errors.getCount() > 0) {
                throw new SolverException(errors.getErrors());
            }
        }
    }

        
        /**
         * Accepts exactly one item. Zero or several matches, or a null single item, record an
         * error and return null.
         */
        private Pairing getObjectFromResult(PairingQueryResult result) {
            if (result.getQueryResultItemCount() == 1) {
                if (result.getQueryResultItem(0) != null) {
                    return (Pairing) result.getQueryResultItem(0).getPairing();
                } else {
                    errors.add("Pairing query for " + result.getQueryID() + " returns no match.");
                    return null;
                }
            } else {
                errors.add("Pairing query from " + result.getQueryID() + " returns " + result.getQueryResultItemCount() + " matches.");
                return null;
            }
        }

        /**
         * A flight result is nested two levels deep: there must be exactly one choice, and inside
         * it exactly one item holding the flight. For example, one choice with two items records
         * "returns 2 matches", and no choices records "returns no match".
         */
        private Flight getObjectFromResult(FlightQueryResult result) {

            if (result.getQueryResultItemChoice() != null && result.getQueryResultItemChoice().length != 0) {
                if (result.getQueryResultItemChoice().length > 1) {
                    errors.add("Flight query from " + result.getQueryID() + " returns " + result.getQueryResultItemChoiceCount() + " matches.");
                    return null;
                }
                if (result.getQueryResultItemChoice()[0].getFlightQueryResponseItemChoiceItemCount() == 1) {
                    Flight flight = (Flight) result.getQueryResultItemChoice()[0].getFlightQueryResponseItemChoiceItem()[0].getFlightQueryResultItem().getFlight();
                    if (flight != null) {
                        return flight;
                    } else {
                        errors.add("Flight query for " + result.getQueryID() + " returns no match.");
                        return null;
                    }
                } else {
                    errors.add("Flight query from " + result.getQueryID() + " returns " + result.getQueryResultItemChoice()[0].getFlightQueryResponseItemChoiceItemCount() + " matches.");
                    return null;
                }
            } else {
                // This branch has no return of its own; control falls through to the shared return
                // of null below.
                errors.add("Flight query for " + result.getQueryID() + " returns no match.");
            }

            return null;
        }

        /**
         * Follows the same rule as for pairings: exactly one non-null item is accepted, and
         * anything else records an error and returns null.
         */
        private Crew getObjectFromResult(CrewQueryResult result) {
            if (result.getQueryResultItemCount() == 1) {
                if (result.getQueryResultItem(0) != null) {
                    return (Crew) result.getQueryResultItem(0).getCrew();
                } else {
                    errors.add("Crew query for " + result.getQueryID() + " returns no match.");
                    return null;
                }
            } else {
                errors.add("Crew query from " + result.getQueryID() + " returns " + result.getQueryResultItemCount() + " matches.");
                return null;
            }
        }

        /**
         * Follows the same single-item rule as for crew and pairings.
         */
        private Aircraft getObjectFromResult(AircraftQueryResult result) {
            if (result.getQueryResultItemCount() == 1) {
                if (result.getQueryResultItem(0) != null) {
                    return (Aircraft) result.getQueryResultItem(0).getAircraft();
                } else {
                    errors.add("Aircraft query for " + result.getQueryID() + " returns no match.");
                    return null;
                }
            } else {
                errors.add("Aircraft query from " + result.getQueryID() + " returns " + result.getQueryResultItemCount() + " matches.");
                return null;
            }
        }

        /**
         * Accepts a single top-level object of one of the listed model types. Any other type,
         * including a null object, is recorded as an unknown result, and any count other than one
         * is recorded with that count.
         */
        private TopLevelObject getObjectFromResult(SimpleQueryResult result) {
            if (result.getTopLevelObjectsCount() == 1) {
                TopLevelObject object = (TopLevelObject) result.getTopLevelObjects(0);
                if (object instanceof Airport) {
                    return object;
                } else if (object instanceof AirportGroup) {
                    return object;
                } else if (object instanceof AirportGroupRelationship) {
                    return object;
                } else if (object instanceof ATCControlledStation) {
                    return object;
                } else if (object instanceof CrewBase) {
                    return object;
                } else if (object instanceof Fleet) {
                    return object;
                } else if (object instanceof FleetCompatibility) {
                    return object;
                } else if (object instanceof FlightActivity) {
                    return object;
                } else if (object instanceof Maintenance) {
                    return object;
                } else if (object instanceof Market) {
                    return object;
                } else if (object instanceof Nonfly) {
                    return object;
                } else if (object instanceof OfflineTransportation) {
                    return object;
                } else if (object instanceof PassengerConnection) {
                    return object;
                } else if (object instanceof Position) {
                    return object;
                } else if (object instanceof Qualification) {
                    return object;
                } else if (object instanceof Subfleet) {
                    return object;
                } else if (object instanceof Training) {
                    return object;
                } else {
                    errors.add("Unknown result " + object);
                    return null;
                }
            } else {
                errors.add("Query from " + result.getQueryID() + " returns " + result.getTopLevelObjectsCount() + " matches.");
                return null;
            }
        }

    /**
     * Appends the key to the xpath after a slash, lower-casing only its first character; for
     * example, "/req" and "FlightActivity" give "/req/flightActivity". An empty key throws
     * StringIndexOutOfBoundsException.
     */
    public static String createModelXpath(String xPath, String key) {
        StringBuilder sb = new StringBuilder();
        sb.append(xPath);
        sb.append("/");
        sb.append(key.substring(0,1).toLowerCase());
        sb.append(key.substring(1));
        return sb.toString();
    }
}
