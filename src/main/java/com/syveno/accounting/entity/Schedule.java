package com.syveno.accounting.entity;

/**
 * Runs a Schedulable at the times of its frequency, once started, on the thread of the
 * ScheduleController it is added to. The status is 0 while idle; a run that finds it otherwise is
 * skipped.
 */
public class Schedule {
    private DailyFrequency frequency;
    private Schedulable schedulable;
    private int status;
    private long nextRun = -1;

    public void setFrequency(DailyFrequency frequency) {
        this.frequency = frequency;
    }

    public void setSchedulable(Schedulable schedulable) {
        this.schedulable = schedulable;
    }

    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public synchronized int getStatus() {
        return status;
    }

    /** Plans the first run. */
    public synchronized void start() {
        nextRun = frequency.getNextTime(System.currentTimeMillis());
    }

    /** Runs the task when it is due and idle, and plans the next run. */
    void runIfDue(long now) {
        synchronized (this) {
            if (nextRun < 0 || now < nextRun || status != 0) {
                return;
            }
            nextRun = frequency.getNextTime(now);
            status = 1;
        }
        schedulable.start(this);
    }
}
