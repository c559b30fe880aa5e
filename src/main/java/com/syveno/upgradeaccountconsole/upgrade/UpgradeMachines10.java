/*
 * Reads machine definitions from reproductiondevices.xml under acHome and creates a machine for
 * each reproductiondevice element. Each new machine then gets a RetrieveLog and a SyncFields task,
 * scheduled from the element's schedule/frequency attributes. upgrade opens the transaction and
 * the scheduler. copyMachine creates each machine and records its old id against its new id in
 * machineIdsMap. createTask and setSchedule then configure the tasks through the shared scheduler
 * field, and the map is published under "machineIds" once the transaction commits.
 */
package com.syveno.upgradeaccountconsole.upgrade;

import com.syveno.accountconsole.control.ManageMachine;
import com.syveno.accountconsole.control.ManageTask;
import com.syveno.accountconsole.entity.Schedule;
import com.syveno.accountconsole.service.Transaction;
import com.syveno.accountconsole.util.TaskUtils;
import com.syveno.accounting.util.DateUtils;
import com.syveno.accounting.util.DocumentUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.quartz.Scheduler;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is part of the upgrade procedure. It is responsible for
 * converting the machine configuration file into the local database.
 * The old file should be called AC/config/reproductiondevices.xml.
 *
 * @see UpgradeMachines
 *
 */
public class UpgradeMachines10 extends UpgradeMachines {
    /**
     * Set in upgrade and handed to every ManageMachine and ManageTask built during the copy, then
     * shut down in upgrade's finally block.
     */
    private Scheduler scheduler;
    /**
     * Keys are the XML id attributes, values the ids returned by ManageMachine.create; a repeated
     * old id keeps only the last machine's new id.
     */
    private Map<String, Integer> machineIdsMap = new HashMap<String, Integer>();

    @Override
    public void upgrade(Map<String, Object> upgradeMap) throws Exception {
        // One transaction covers every machine in the file, so a failure on any of them rolls back
        // all machines copied here. The exception is rethrown, and the map is then not published.
        Transaction transaction = registry.beginTransaction();

        try {
            // Obtained inside the try so the finally block shuts it down even when copying fails;
            // if getScheduler itself throws, the field stays null, which the check in finally
            // covers.
            scheduler = getScheduler();

            copyMachines();

            transaction.commit();
        }
        catch (Exception e) {
            logger.error("Could not copy the existing machines.", e);
            transaction.rollback();
            throw e;
        }
        finally {
            if (scheduler != null) {
                scheduler.shutdown();
            }
        }

        upgradeMap.put("machineIds", machineIdsMap);
    }

    private void copyMachines() throws Exception {
        String devicesXML = acHome + "/apps/AC/config/reproductiondevices.xml";
        File file = new File(devicesXML);
        // A missing file is not treated as an error: nothing is copied, the transaction commits
        // empty and an empty map is published.
        if (file.exists()) {
            Document doc = DocumentUtils.parseFromFile(file.getAbsolutePath());
            NodeList nodeList = DocumentUtils.getNodeList(doc, "/devices/reproductiondevice");
            for (int i = 0; i < nodeList.getLength(); ++i) {
                Node machineNode = nodeList.item(i);
                copyMachine(machineNode);
            }
        }
    }

    private void copyMachine(Node machineNode) throws Exception {
        String oldId = DocumentUtils.getValue(machineNode, "@id");
        String host = DocumentUtils.getValue(machineNode, "@host");
        String name = DocumentUtils.getValue(machineNode, "@name");
        String stringDate = DocumentUtils.getValue(machineNode, "schedule/lastrun/@date");

        ManageMachine manager = new ManageMachine();
        manager.setHomeRegistry(registry);
        manager.setHost(host);
        manager.setName(name);
        // Auto-sync is switched off for every machine copied from the file, since the XML is not
        // read for it.
        manager.setAutoSync(Boolean.FALSE);
        manager.setScheduler(scheduler);
        // Without a schedule/lastrun/@date attribute the last run is left unset; a present value
        // must match the "yyyy-MM-dd HH:mm" pattern.
        if (stringDate != null) {
            Date date = DateUtils.parseDate(stringDate, "yyyy-MM-dd HH:mm");
            manager.setLastRun(date);
        }

        Integer machineId = manager.create();
        machineIdsMap.put(oldId, machineId);

        logger.info("Machine: '" + name + "' is transferred.");

        // The new id, not the XML id, is passed on so the task names belong to the newly created
        // machine.
        createTasks(machineId, machineNode, scheduler);
    }

    private void createTasks(Integer machineId, Node machineNode, Scheduler scheduler) throws Exception {
        createTask("RetrieveLog", machineId, machineNode, scheduler);
        createTask("SyncFields", machineId, machineNode, scheduler);
    }

    private void createTask(String taskName, Integer machineId, Node machineNode, Scheduler scheduler) throws Exception {
        ManageTask manager = new ManageTask();
        // The base name is combined with the new machine id, so each machine gets its own pair of
        // task names within the MachineTasks group.
        taskName = TaskUtils.getTaskName(taskName, machineId.intValue());
        String frequencyType = DocumentUtils.getValue(machineNode, "schedule/frequency/@type");
        String taskGroup = "MachineTasks";
        boolean weekly;

        manager.setName(taskName);
        manager.setGroup(taskGroup);
        manager.setScheduler(scheduler);
        // Any frequency type other than "manual", including an absent one, is scheduled; only
        // "weekly" gives a weekly schedule, and every other value falls through to daily.
        if (!"manual".equals(frequencyType)) {
            weekly = "weekly".equals(frequencyType);
            setSchedule(manager, machineNode, weekly);
            manager.setScheduled(true);
        }
        else {
            manager.setScheduled(false);
        }

        manager.edit();
    }

    private void setSchedule(ManageTask manager, Node machineNode, boolean weekly) throws Exception {
        int min = DocumentUtils.getIntValue(machineNode, "schedule/frequency/@min");
        int hour = DocumentUtils.getIntValue(machineNode, "schedule/frequency/@hours");

        if (weekly) {
            manager.setScheduleOption(Schedule.ScheduleOption.WEEKLY.getValue());
        }
        else {
            manager.setScheduleOption(Schedule.ScheduleOption.DAILY.getValue());
        }
        manager.setHour(hour);
        manager.setMinutes(min);

        // The @day attribute is read only for weekly schedules; a daily schedule ignores it.
        if (weekly) {
            String day = DocumentUtils.getValue(machineNode, "schedule/frequency/@day");
            manager.setDay(convertDay(day));
        }
    }

    /**
     * Maps a lowercase three-letter day name to 1-7 with Sunday as 1, for example "wed" is at
     * index 3 and gives 4; any other value, including "Mon" or null, gives -1.
     */
    private int convertDay(String day) {
        String[] daynames = { "sun", "mon", "tue", "wed", "thu", "fri", "sat" };

        for (int i = 0; i < daynames.length; ++i) {
            if (daynames[i].equals(day)) {
                return i + 1;
            }
        }
        return -1;
    }
}
