package com.syveno.accountlogic.entity;

import com.syveno.accountlogic.control.jobcontroller.AlwaysStrategy;
import com.syveno.accountlogic.control.jobcontroller.JobListenerStrategy;

/**
 * Trivial JobListener implementation, which implements the JobListener interface and offers
 * an additional interface with only three methods to implement: doJobAdded(), doJobChanged()
 * and doJobRemoved().
 * @see JobListener
 */
public abstract class JobListenerImpl implements JobListener {

  /**
   * Defaults to AlwaysStrategy. A null strategy would make every callback throw in mustInvoke.
   */
  private JobListenerStrategy strategy = new AlwaysStrategy();

  public void setJobStrategy(JobListenerStrategy jobStrategy)
  {
    strategy = jobStrategy;
  }

  public void jobAdded(JobEvent evt) {
    if (!mustInvoke(evt)) {
        return;}
    doJobAdded(evt);
  }

  public void jobChanged(JobEvent evt) {
    if (!mustInvoke(evt)) {
        return;}
    doJobChanged(evt);
  }

  public void jobRemoved(JobEvent evt) {
    if (!mustInvoke(evt)) {
        return;}
    doJobRemoved(evt);
  }

  public abstract void doJobAdded(JobEvent evt);

  public abstract void doJobChanged(JobEvent evt);

  public abstract void doJobRemoved(JobEvent evt);

  /**
   * The decision rests on the event's fromRegistry, not on its source, so moves between registries
   * can be filtered.
   */
  private boolean mustInvoke(JobEvent evt)
  {
    JobRegistry registry = evt.getFromRegistry();
    return strategy.doInvokeListeners(registry);
  }

}
