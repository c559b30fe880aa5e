package com.syveno.accounting.entity;

/**
 * Test helper: runs the schedules of the shared schedule controller that are due at a moment, as
 * its thread does when that moment comes.
 */
public class Schedules {
    public static void runDue(long moment) {
        ScheduleController.sharedInstance.runDue(moment);
    }
}
