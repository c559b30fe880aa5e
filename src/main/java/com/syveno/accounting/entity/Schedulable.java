package com.syveno.accounting.entity;

/**
 * A task that a Schedule runs. It sets the schedule's status back to 0 when it is done.
 */
public interface Schedulable {
    void start(Schedule schedule);
}
