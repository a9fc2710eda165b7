package com.garrinix.recovery.spi.api;

import com.calebtech.recovery.model.CrewSolutionRequest;
import com.calebtech.recovery.model.InterSegmentTimeAdjustmentList;
import com.calebtech.recovery.model.Moniker;
import com.calebtech.recovery.model.OpsSolutionRequest;
import com.calebtech.recovery.model.TopLevelObject;

import java.util.List;

/**
 * Client-facing entry point to the solver. Solve calls hand back a Task at once and deliver
 * results through the ISolverClient registered for them. registerClient comes before any solve
 * whose solutions a client expects, and cancelTask ends with a cancellation solution rather than
 * silence. The data status listener registration takes no argument when unregistering, so each
 * proxy tracks one listener at a time.
 */
public interface ISolverProxy {

    /**
     * Registers interest in the results of the solver with the solver itself.
     *
     * @param userName the user name associated with the client
     * @param client   the client representation
     * @param filters  a list of user profile filters to apply to this client
     */
    void registerClient(String userName, ISolverClient client, UserProfileFilter[] filters);

    /**
     * Unregisters interest in the results of the solver from the solver.
     *
     * @param client the client to unregister
     */
    void unregisterClient(ISolverClient client);

    /**
     * Sends a request for a new pairing solution to the solver. The request will
     * be performed on a background thread.
     *
     * @param crewSolutionRequest the request object
     * @return the task that was instantiated to take care of the request
     * @throws SolverException
     */
    Task crewSolve(CrewSolutionRequest crewSolutionRequest) throws SolverException;

    /**
     * Sends a request for a new pairing solution to the solver. The request will
     * be performed on a background thread.
     *
     * @param crewSolutionRequest the request object
     * @param adjustments         a set of inter-segment time adjustments that will be locally
     *                            applied to the copy of the crew pairing/modifications received from the
     *                            PairService
     * @return the task that was instantiated to take care of the request
     * @throws SolverException
     */
    Task crewSolve(CrewSolutionRequest crewSolutionRequest, InterSegmentTimeAdjustmentList adjustments) throws SolverException;

    /**
     * Cancels a currently executing task. When the task is canceled this will
     * result in a cancellation solution being issued to the client.
     *
     * @param task
     * @throws SolverException
     */
    void cancelTask(Task task) throws SolverException;

    /**
     * Registers a listener to receive an updates on the status of available
     * planning data that the solver can use to solve crew/flight problems.
     *
     * @param listener the interface to call when a data update has occurred that
     *                 could allow the solver to generate new solutions
     * @throws SolverException
     */
    void registerDataStatusListener(IDataStatusListener listener) throws SolverException;

    /**
     * Unregisters interest in changes to the status of the availability of
     * planning data that the solver can use to solve crew/flight problems.
     *
     * @throws SolverException
     */
    void unregisterDataStatusListener() throws SolverException;

    /**
     * Sends a request for a new operations solution to the solver. The request
     * will be performed on a background thread.
     *
     * @param opsSolutionRequest the request object
     * @return the task that was instantiated to take care of the request
     * @throws SolverException
     */
    Task opsSolve(OpsSolutionRequest opsSolutionRequest) throws SolverException;

    /**
     * Sends a request for a new operations solution to the solver. The request
     * will be performed on a background thread.
     *
     * @param opsSolutionRequest  the request object
     * @param adjustments         a set of inter-segment time adjustments that will be locally
     *                            applied to the copy of the flight legs provided by the
     *                            PairService
     * @return the task that was instantiated to take care of the request
     * @throws SolverException
     */
    Task opsSolve(OpsSolutionRequest opsSolutionRequest, InterSegmentTimeAdjustmentList adjustments)
            throws SolverException;

    /**
     * Query for a single TopLevelObject.
     *
     * @param moniker a proxy to the TopLevel object in the database
     * @return the object attached to the moniker
     * @throws Exception if something goes wrong
     */
    <T extends TopLevelObject> List<T> query(Moniker moniker) throws Exception;

    /**
     * Query for several TopLevelObjects.
     *
     * @param monikers proxies to the TopLevel objects in the database
     * @return the objects attached to the monikers
     * @throws Exception if something goes wrong
     */
    <T extends TopLevelObject> List<List<T>> query(List<Moniker> monikers) throws Exception;

}
