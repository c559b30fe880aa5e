/*
 * Keeps a list of schedules and, once started, has a Timer call runDue every minute, which offers
 * each schedule the current time so that it runs if it is due; a shared instance is provided.
 */
package com.syveno.accounting.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs the schedules added to it that are due, checking them every minute on one background
 * thread.
 */
public class ScheduleController {
    public static final ScheduleController sharedInstance = new ScheduleController();

    private static final long INTERVAL = 60 * 1000;

    final List schedules = new ArrayList();
    private Timer timer;

    public synchronized void addSchedule(Schedule schedule) {
        schedules.add(schedule);
    }

    /** Starts the background thread, once. */
    public synchronized void start() {
        if (timer == null) {
            // The timer thread is a daemon, so it does not keep the JVM alive; the first check
            // comes one interval after start.
            timer = new Timer("ScheduleController", true);
            timer.schedule(new TimerTask() {
                public void run() {
                    runDue(System.currentTimeMillis());
                }
            }, INTERVAL, INTERVAL);
        }
    }

    void runDue(long now) {
        Object[] due;
        synchronized (this) {
            // Copying the list under the lock lets schedules run outside it, so a long task does
            // not block addSchedule.
            due = schedules.toArray();
        }
        for (int i = 0; i < due.length; i++) {
            ((Schedule) due[i]).runIfDue(now);
        }
    }
}
