package com.garrinix.recovery.spi.api;

import com.calebtech.recovery.appsvc.solution.ProxySolution;
import com.calebtech.recovery.model.ProblemList;

/**
 * Interface implemented by objects that want to participate in providing
 * problems and accepting solutions from the solver.
 *
 */
public interface ISolverClient {

    /**
     * Called by the solver to retrieve the problems that are to be sent to the
     * solver for analysis.
     *
     * @param problems the list of problems to send to the solver.
     */
    void updateCrewProblems(ProblemList problems);

    /**
     * Called by the solver upon completion of finding potential solutions to a
     * sent request
     *
     * @param task      the task associated with the solutions
     * @param proxySolutions an array of solutions
     */
    void receiveSolutions(Task task, ProxySolution[] proxySolutions);

    /**
     * Provides an update on the status of a solver
     *
     * @param msg an update message
     */
    void notifySolverStatus(String msg);

    /**
     * Provides an update on the status of a task
     *
     * @param task the task whose status changed
     */
    void updateTaskStatus(Task task);

}
