/*
 * Callbacks for job additions, changes and removals, plus a description.
 */
package com.syveno.accountlogic.entity;

public interface JobListener {

    void jobAdded(JobEvent evt);

    void jobChanged(JobEvent evt);

    void jobRemoved(JobEvent evt);

    String getDescription();

}
