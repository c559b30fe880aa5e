/*
 * Copies machines from the old HSQL entity database into the current registry, then restores each
 * machine's RetrieveLog and SyncFields job data and cron schedules from the old Quartz HSQL
 * database. copyMachines runs first and fills machineIdsMap with old id to new id, using one
 * transaction per machine. copyTaskSchedules then walks that map, so only machines that were
 * created get their tasks carried over. Both steps share the scheduler field, which is shut down
 * in finally. An exception from either step is logged and not rethrown, and whatever ids were
 * collected are still published under "machineIds".
 */
package com.syveno.upgradeaccountconsole.upgrade;

import com.syveno.accountconsole.control.ManageMachine;
import com.syveno.accountconsole.control.ManageTask;
import com.syveno.accountconsole.service.Transaction;
import com.syveno.accountconsole.util.TaskUtils;
import com.syveno.accounting.entity.Message;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.quartz.CronTrigger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.Scheduler;

/**
 * This class is part of the upgrade procedure. It is responsible for
 * copying the machines from the old entity database into the local database and
 * copying the machine task schedules from the Quartz database.
 * The old environment can be found in an
 * AC/upgrade/data folder, where the machine data will be found in the
 * entity HSQL database and the quartz trigger information in the quartz
 * HSQL database.
 *
 * @see UpgradeMachines
 *
 */
public class UpgradeMachines12 extends UpgradeMachines {
    /**
     * Assigned in upgrade before copyMachines reads it.
     */
    private String hsqlURL; // location of old entity database
    private Scheduler scheduler;
    /**
     * Keys are the old ids as strings, matching the getTaskName(taskName, oldId) form used to find
     * the old Quartz rows.
     */
    private Map<String, Integer> machineIdsMap = new HashMap<String, Integer>();

    @Override
    public void upgrade(Map<String, Object> upgradeMap) throws Exception {
        String quartzURL;

        hsqlURL = "jdbc:hsqldb:" + acHome + "/apps/AC/upgrade/data/entity/entity";
        quartzURL = "jdbc:hsqldb:" + acHome + "/apps/AC/upgrade/data/quartz/quartz";
        try {
            // Obtained inside the try so the finally block can shut it down; it stays null if
            // getScheduler throws.
            scheduler = getScheduler();

            copyMachines();

            // Must follow copyMachines, which fills the map this step iterates; an exception in
            // copyMachines skips this step entirely.
            copyTaskSchedules(quartzURL);
        }
        catch (Exception e) {
            logger.error("Failed to transfer machines.", e);
        }
        finally {
            if (scheduler != null) {
                scheduler.shutdown();
            }
        }
        upgradeMap.put("machineIds", machineIdsMap);
    }

    private void copyTaskSchedules(String url) throws Exception {
        // Relies on the HSQL driver class loaded by copyMachines, which runs before this.
        Connection from = DriverManager.getConnection(url, "sa", "");
        try {
            copyTaskSchedules(from);
        }
        finally {
            from.close();
        }
    }

    private void copyTaskSchedules(Connection from) throws Exception {
        // Both statements are prepared once and reused with new parameters for every machine and
        // task; the cron query fixes the group, while the job-data query takes it as parameter 2.
        PreparedStatement cronStmt = from.prepareStatement("SELECT cron_expression FROM qrtz_cron_triggers WHERE trigger_name=? AND trigger_group='MachineTasks'");
        PreparedStatement jobDataStmt = from.prepareStatement("SELECT job_data FROM qrtz_job_details WHERE job_name=? AND job_group=?");
        try {
            for (Map.Entry<String, Integer> entry : machineIdsMap.entrySet()) {
                String oldId = entry.getKey();
                Integer newId = entry.getValue();
                // Job data is copied before the schedules, and copyTaskSchedule then looks up the
                // same new job by name.
                copyJobDetail(jobDataStmt, "RetrieveLog", oldId, newId);
                copyJobDetail(jobDataStmt, "SyncFields", oldId, newId);
                copyTaskSchedule(cronStmt, "RetrieveLog", oldId, newId);
                copyTaskSchedule(cronStmt, "SyncFields", oldId, newId);
            }
        }
        finally {
            cronStmt.close();
            jobDataStmt.close();
        }
    }

    /**
     * Merges the old job's serialized data into the new job's data map and re-adds that job; when
     * the old database has no such job, the new job is left untouched.
     */
    private void copyJobDetail(PreparedStatement stmt, String taskName, String oldId, Integer newId) throws Exception {
        Map<String, ?> map = getJobDataMap(stmt, taskName, oldId);
        if (map != null) {
            String jobName = TaskUtils.getTaskName(taskName, newId.intValue());
            JobDetail jobDetail = scheduler.getJobDetail(jobName, "MachineTasks");
            JobDataMap jobDataMap = jobDetail.getJobDataMap();
            jobDataMap.putAll(map);
            // Put after putAll so any machineId carried over from the old map is replaced by the
            // new machine's id.
            jobDataMap.put("machineId", newId);
            Message msg = getMessage(jobDataMap);
            // When getMessage returns null, whatever the old map held under "Message" stays in the
            // merged map unchanged.
            if (msg != null) {
                jobDataMap.put("Message", msg);
            }
            // The replace flag set to true overwrites the stored job with the merged data.
            scheduler.addJob(jobDetail, true);
        }
    }

    /**
     * The old Message may be in com.syveno.accountconsole.entity.
     * We try to retrieve that class and map it to Message.
     * 
     * @param dataMap the job data map that is being parsed
     * @return a new message, or null if the map holds none
     */
    private Message getMessage(JobDataMap dataMap) {
        Message message = null;
        Message result = null;
        Object value;

        value = dataMap.get("Message");
        if (value instanceof Message) {
            message = (Message)value;
        }
        else if (value instanceof com.syveno.accountconsole.entity.Message) {
            com.syveno.accountconsole.entity.Message oldMessage = (com.syveno.accountconsole.entity.Message)value;
            message = new Message(oldMessage.getKey(), oldMessage.getParams());
        }
        // Both accepted types are rebuilt into a fresh Message from key and params; an absent
        // value or any other type yields null.
        if (message != null) {
            String key = message.getKey();
            Object[] params = message.getParams();
            result = new Message(key, params);
        }

        return result;
    }

    private Map<String, ?> getJobDataMap(PreparedStatement stmt, String taskName, String oldId) throws Exception {
        Map<String, ?> result = null;
        // The lookup uses the old id, because the rows in the old Quartz tables are named after
        // the old machines.
        String jobName = TaskUtils.getTaskName(taskName, oldId);

        stmt.setString(1, jobName);
        stmt.setString(2, "MachineTasks");

        ResultSet rs = stmt.executeQuery();
        try {
            // Only the first matching row is read; no row gives null, which copyJobDetail treats
            // as nothing to copy.
            if (rs.next()) {
                result = getJobDataMap(rs);
            }
        }
        finally {
            rs.close();
        }

        return result;
    }

    private Map<String, ?> getJobDataMap(ResultSet rs) throws Exception {
        Map<String, ?> result = null;
        // The job_data column holds a Java-serialized map; an object that is not a Map fails the
        // cast with a ClassCastException that propagates out of upgrade's try.
        InputStream in = rs.getBinaryStream(1);

        try {
            ObjectInputStream objIn = new ObjectInputStream(in);
            result = (Map<String, ?>)objIn.readObject();
        }
        finally {
            in.close();
        }
        return result;
    }

    /**
     * A cron expression found for the old trigger replaces the new job's trigger; if none is
     * found, the task is marked unscheduled through ManageTask.
     */
    private void copyTaskSchedule(PreparedStatement stmt, String taskName, String oldId, Integer newId) throws Exception {
        String cronExpr = getCronExpression(stmt, taskName, oldId);
        String triggerName = TaskUtils.getTaskName(taskName, newId.toString());
        JobDetail jobDetail = scheduler.getJobDetail(triggerName, "MachineTasks");
        String name = jobDetail.getName();
        String group = jobDetail.getGroup();

        if (cronExpr != null) {
            // The trigger takes the job's own name and group, so it targets that job.
            CronTrigger trigger = new CronTrigger(name, group, name, group, cronExpr);
            // Removing the existing trigger first matters because Quartz rejects scheduling a
            // trigger whose name already exists.
            scheduler.unscheduleJob(triggerName, group);
            scheduler.scheduleJob(trigger);
            logger.info("Scheduled " + name + ":" + group + " to " + cronExpr);
        }
        else {
            ManageTask taskManager = new ManageTask();
            taskManager.setScheduler(scheduler);
            taskManager.setScheduled(false);
            taskManager.setName(name);
            taskManager.setGroup(group);
            taskManager.edit();
            logger.info("Manual schedule set for " + name + ":" + group);
        }
    }

    private String getCronExpression(PreparedStatement stmt, String taskName, String oldId) throws Exception {
        String result = null;
        // Only parameter 1 is set, because the query fixes the trigger group to MachineTasks.
        String triggerName = TaskUtils.getTaskName(taskName, oldId);

        stmt.setString(1, triggerName);

        ResultSet rs = stmt.executeQuery();
        try {
            if (rs.next()) {
                result = rs.getString(1);
            }
        }
        finally {
            rs.close();
        }

        return result;
    }

    private void copyMachines() throws Exception {
        // Loads the driver named by HSQL_DRIVER before the first DriverManager connection;
        // copyTaskSchedules later depends on this.
        Class.forName(HSQL_DRIVER);
        Connection from = DriverManager.getConnection(hsqlURL, "sa", "");
        Statement stmt = from.createStatement();
        try {
            ResultSet rs = stmt.executeQuery("SELECT id, name, host, autosync FROM Machine");
            try {
                while (rs.next()) {
                    // A machine that fails is logged and skipped inside copyMachine, so the loop
                    // carries on with the rest.
                    copyMachine(rs);
                }
            }
            finally {
                rs.close();
            }
        }
        finally {
            stmt.close();
            from.close();
        }
    }

    private void copyMachine(ResultSet rs) throws Exception {
        Integer oldId = rs.getInt(1);
        String name = rs.getString(2);
        String host = rs.getString(3);
        // Each machine has its own transaction, so a failure rolls back only that machine.
        Transaction transaction = registry.beginTransaction();

        try {
            ManageMachine manager = new ManageMachine();
            manager.setHomeRegistry(registry);
            manager.setHost(host);
            manager.setName(name);
            // Boolean.valueOf gives true only for "true" in any letter case; any other text or
            // null gives false.
            manager.setAutoSync(Boolean.valueOf(rs.getString(4)));
            manager.setScheduler(scheduler);
            Integer newId = manager.create();
            machineIdsMap.put(String.valueOf(oldId), newId);
            transaction.commit();
        }
        catch (Exception e) {
            logger.error("Failed to transfer the machine '" + name + "', '" + host + "'\n", e);
            transaction.rollback();
            // Returns before the success log, and the failure is not passed on to the caller.
            return;
        }

        logger.info("Machine: '" + name + "' is transferred.\n");
    }
}
