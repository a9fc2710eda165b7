/*
 * Tracks solver tasks by ID in a synchronized map and reports job progress to an ISolverClient. A
 * task is registered with addTask; each later updateClient call looks it up by the job's ID, sends
 * any solutions not yet delivered, turns the job status into a task status and sends that. Once
 * the status is terminal, the completion is logged with the elapsed seconds and the task is
 * removed. getInstance gives one lazily made shared manager, but the public constructor also lets
 * separate managers exist, each with its own map.
 */
package com.garrinix.recovery.spi.solution;

import com.calebtech.recovery.appsvc.job.Job;
import com.calebtech.recovery.appsvc.proxy.AppSvcProxyException;
import com.calebtech.recovery.appsvc.session.Session;
import com.calebtech.recovery.appsvc.solution.ProxySolution;
import com.calebtech.recovery.infra.log.Log;
import com.calebtech.recovery.infra.log.SolutionLifeCycleEvent;
import com.calebtech.recovery.infra.log.SolutionLifeCycleEventInfo;
import com.calebtech.recovery.model.types.JobStatusEnumeration;
import com.garrinix.recovery.spi.api.ISolverClient;
import com.garrinix.recovery.spi.api.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TaskManager relates Job with client Task ID and keeps customer informed about Task's progress by updating the
 * ISolverClient
 * 
 */
public class TaskManager {
    private static final Log LOG = Log.getLog(TaskManager.class);
    private static TaskManager instance = null;
    /**
     * Keyed by the trimmed task ID that addTask stores; an entry stays until updateClient sees a
     * terminal status or removeTask is called.
     */
    private Map<String, TaskImpl> taskMap = null; // <TaskID as String, Task Object>

    /**
     * Lazy creation under the class lock, so concurrent first calls share one manager.
     */
    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public TaskManager() {
        super();
        // The synchronized wrapper locks each single call on the map itself, which is also the
        // monitor that addTask and removeTask take with synchronized(taskMap).
        taskMap = Collections.synchronizedMap(new HashMap<String, TaskImpl>());
    }

    public Task getTask(String taskId) {
        return taskMap.get(taskId);
    }

    public void addTask(String taskId) {
        synchronized (taskMap) {
            // TaskImpl trims the ID and starts queued at the current time, so adding an existing
            // ID again replaces the old task and its record of sent solutions.
            TaskImpl task = new TaskImpl(taskId);
            taskMap.put(task.getTaskID(), task);

        }
    }

    public void removeTask(Task task) {
        synchronized (taskMap) {
            // Trimmed to match the key addTask stored; a null task or ID throws
            // NullPointerException.
            taskMap.remove(task.getTaskID().trim());
        }
    }

    public void cancelTask(String taskId) {
        TaskImpl task = taskMap.get(taskId);
        if (task != null) {
            // Only the status changes and the task stays in the map; a later updateClient call
            // replaces it with the job's translated status.
            task.setStatus(Task.CANCELLED);
        }
    }

    public void setTaskStatus(Task task, JobStatusEnumeration status) {
        // Looked up again by ID, so a task no longer in the map is not updated.
        TaskImpl taskImpl = taskMap.get(task.getTaskID());
        if (taskImpl != null) {
            short taskStatus = translateJobStatusToTaskStatus(status);
            taskImpl.setStatus(taskStatus);
        }
    }

    // maps job status to task status
    private short translateJobStatusToTaskStatus(JobStatusEnumeration status) {
        // PENDING maps to queued and COMPLETED_WITH_ERRORS counts as finished; unmapped statuses
        // give no such task.
        if (status.equals(JobStatusEnumeration.PENDING))
            return Task.QUEUED;
        if (status.equals(JobStatusEnumeration.PROCESSING))
            return Task.IN_PROGRESS;
        if (status.equals(JobStatusEnumeration.COMPLETED) || status.equals(JobStatusEnumeration.COMPLETED_WITH_ERRORS))
            return Task.FINISHED;
        if (status.equals(JobStatusEnumeration.FAILED))
            return Task.FAILED;
        if (status.equals(JobStatusEnumeration.CANCELLED))
            return Task.CANCELLED;
        return Task.NO_SUCH_TASK;
    }

    public void updateClient(ISolverClient client, Job job, Session session) throws AppSvcProxyException {

        if (client == null || job == null || job.getJobID() == null) {
            return;
        }

        // The job ID is used directly as the key, so jobs with no registered task are ignored, and
        // once a finished task is removed, later updates for that ID return here.
        TaskImpl task = taskMap.get(job.getJobID());
        if (task == null) {
            return;
        }

        // Solutions go out before the status, so a client that gets a finished status in this call
        // has already been sent this round's solutions.
        updateClientWithSolutions(client, job, task, session);
        setTaskStatus(task, job.getStatus());
        // status must be sent regardless if it is complete or not
        updateClientWithTaskStatus(client, task);

        if (task.isComplete()) {
            // log it, for later SPI statistics
            SolutionLifeCycleEventInfo info = new SolutionLifeCycleEventInfo();
            info.setEventTimestamp(new Date());
            info.setJobID(task.getTaskID());
            info.setSolutionLifeCycleEvent(SolutionLifeCycleEvent.SPI_JOB_STATUS);
            info.setStatus(task.getStatusString());
            // Elapsed time here is in whole seconds since the task's start time, cut short by
            // integer division.
            session.logJobDetails(session.getUserID(), info, task.getElapsedSeconds());
            removeTask(task);
        }
    }

    public void updateClientWithTaskStatus(ISolverClient client, TaskImpl task) throws AppSvcProxyException {
        if (client == null || task == null)
            return;
        if (LOG.isDebugEnabled())
            LOG.debug("Task status: " + task.toString());
        client.updateTaskStatus(task);
    }

    public void updateClientWithSolutions(ISolverClient client, Job job, TaskImpl task, Session session)
            throws AppSvcProxyException {
        JobStatusEnumeration status = job.getStatus();
        // Solutions are only checked when the job is processing or when it is completed, with or
        // without errors.
        if (status.equals(JobStatusEnumeration.PROCESSING) || status.equals(JobStatusEnumeration.COMPLETED)
                || status.equals(JobStatusEnumeration.COMPLETED_WITH_ERRORS)) {
            if (task == null)
                return;
            // Inform client of solutions
            ProxySolution[] solutions = job.getSolutions(session);
            // A null or empty solution array sends nothing.
            if (solutions != null && solutions.length > 0) {
                // solutions not yet sent to the client
                List<ProxySolution> unsentSolutions = addSolutions(task, solutions, session);
                if (!unsentSolutions.isEmpty()) {
                    LOG.debug("New solution available for " + job.getJobID());
                    // Only solutions whose IDs the task had not recorded are sent, so polling the
                    // same job again does not resend them.
                    client.receiveSolutions(task, unsentSolutions.toArray(new ProxySolution[0]));
                }
            }
        }
    }

    // returns unregistered solutions
    private List<ProxySolution> addSolutions(TaskImpl task, ProxySolution[] solutions, Session session)
            throws AppSvcProxyException {
        ArrayList<ProxySolution> ret = new ArrayList<ProxySolution>();
        for (ProxySolution solution : solutions) {
            // Known solution IDs are skipped; each new one is logged and then recorded, so it
            // counts as sent even if the receiveSolutions call that follows throws.
            if (!task.hasSolutionID(solution.getID())) {
                // to calculate time elapsed since start of job
                long solutionTimeStamp = System.currentTimeMillis();
                long jobStartMS = task.getStartTime().getTime();
                // Milliseconds from the task's start to now; a start at 10000 ms and a current
                // time of 12500 ms logs 2500.
                long elapsedTimeMS = solutionTimeStamp - jobStartMS;
                // log it, for later SPI statistics
                SolutionLifeCycleEventInfo info = new SolutionLifeCycleEventInfo();
                info.setEventTimestamp(new Date());
                info.setJobID(task.getTaskID());
                info.setSolutionLifeCycleEvent(SolutionLifeCycleEvent.SPI_RECEIVED_SOLUTION);
                info.setSolutionID(solution.getID());
                session.logJobDetails(session.getUserID(), info, elapsedTimeMS);

                task.addSolutionID(solution.getID());
                ret.add(solution);
            }
        }
        return ret;
    }

}
