/*
 * Wraps one job's attribute map, keyed by integer constants resolved by name at class load, and
 * reads typed values from it. Prebuilt enumerate commands fetch all jobs or all stored jobs
 * through a session. collect wraps each enumerated value map in a Job and closes the enumeration,
 * and the filter helpers narrow the results by name, status or id. Callers also set local state on
 * each job: its lifecycle, a completion id override, a completion-time flag and the owning
 * registry.
 */
package com.syveno.accountlogic.entity;

import com.syveno.accountlogic.boundary.oci.EnumerateJobs;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.OciEnumeration;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class Job extends OciEntity {

  /**
   * Lifecycle values; a new instance starts at CREATING and only setLifecycle changes it.
   */
  public static final int DELETED = -1;
  public static final int CREATING = 0;
  public static final int NEWBORN = 1;
  public static final int CREATED = 2;

  private int lifecycle = CREATING;

  /**
   * Each key is resolved by constant name; an unknown name raises a RuntimeException during class
   * initialisation, so the class fails to load.
   */
  public static final Integer KEY_JOBID            = key("OCI_JOBID");
  public static final Integer KEY_JOBSCHED         = key("OCI_JOB_SCHED_ATTR");
  public static final Integer KEY_JOBNAME          = key("OCI_JOB_NAME");
  public static final Integer KEY_ACCOUNTDATA      = key("OCI_JOB_FROMHOST");
  public static final Integer KEY_STATUS           = key("OCI_JOBSTATUS");
  public static final Integer KEY_COMPLETIONID     = key("OCI_JOB_COMPLETIONID");
  public static final Integer KEY_USERID           = key("OCI_JOB_USER_ID");
  public static final Integer KEY_ACCOUNTID        = key("OCI_JOB_ACCOUNT_ID");
  public static final Integer KEY_CREATIONTIME     = key("OCI_JOB_CREATIONTIME");
  public static final Integer KEY_COMPLETIONTIME   = key("OCI_JOB_COMPLETIONTIME");
  public static final Integer KEY_TYPE             = key("OCI_JOBTYPE");
  public static final Integer KEY_OWNER           = key("OCI_JOB_OWNER");

  /**
   * Attribute list requested by both enumerate commands and by JobCache.getJobById; it must stay
   * above findAllCmd, because static fields initialise in textual order and cmd reads this array.
   */
  public static final Integer[] KEYS = new Integer[] {
      KEY_JOBID, KEY_STATUS, KEY_JOBSCHED, KEY_JOBNAME,
      KEY_ACCOUNTDATA, KEY_COMPLETIONID,
      KEY_USERID, KEY_ACCOUNTID,
      KEY_CREATIONTIME, KEY_COMPLETIONTIME, KEY_TYPE, KEY_OWNER};

  /**
   * Subset checked by isComplete; owner, accounting data and completion time may be absent.
   */
  public static final Integer[] REQUIRED_KEYS = new Integer[] {
      KEY_JOBID, KEY_STATUS, KEY_JOBSCHED, KEY_JOBNAME,
      KEY_COMPLETIONID,
      KEY_USERID, KEY_ACCOUNTID,
      KEY_CREATIONTIME, KEY_TYPE};

  public static final Set REQUIRED_SET = new HashSet();
  public static final Set KEY_SET = new HashSet();

  private static final EnumerateJobs findAllCmd = cmd(OciConstants.OCI_JOB_ENUMTYPE_ALL);

  private static final EnumerateJobs findAllStoredCmd = cmd(OciConstants.OCI_JOB_ENUMTYPE_ALLSTOREDJOBS);

  static {
    for (int i=0; i<REQUIRED_KEYS.length; i++)
      REQUIRED_SET.add(REQUIRED_KEYS[i]);

    for (int i=0; i<KEYS.length; i++)
      KEY_SET.add(KEYS[i]);
  }

  private static EnumerateJobs cmd(int enumType) {
    int[] attributes = new int[KEYS.length];
    for (int i=KEYS.length; --i >= 0; )
      attributes[i] = KEYS[i].intValue();
    return new EnumerateJobs(enumType, attributes);
  }

  public Job(Map data) {
    // The job id entry is the primary key, so equals and hashCode compare only that value.
    super(KEY_JOBID, data);
  }


  public String getOwner() {
    return getStringValue(KEY_OWNER);
  }

  public int getId() {
    return getIntValue(KEY_JOBID);
  }

  public int getStatus() {
    return getIntValue(KEY_STATUS);
  }

  public int getSchedule() {
    return getScheduling();
  }

  public int getScheduling() {
    return getIntValue(KEY_JOBSCHED);
  }

  public String getName() {
    return getStringValue(KEY_JOBNAME);
  }

  public String getAccountingData() {
    return getStringValue(KEY_ACCOUNTDATA);
  }

  public String getUserId() {
    return getStringValue(KEY_USERID);
  }

  public String getAccountId() {
    return getStringValue(KEY_ACCOUNTID);
  }

  public Date getCreationTime() {
    return getDateValue(KEY_CREATIONTIME);
  }

  public Date getCompletionTime() {
    return getDateValue(KEY_COMPLETIONTIME);
  }

  public int getType() {
    return getIntValue(KEY_TYPE);
  }

  /**
   * Builds a fixed XML fragment from the user and account ids; for user u1 and account a2 it
   * returns <info><accountlogic><_UID>u1</_UID><_AID>a2</_AID></accountlogic></info>, and an
   * absent id appears as the text null.
   */
  public String getSimpleAccountingData() {
    StringBuffer buf = new StringBuffer(256);
    buf.append("<info>");
    buf.append("<accountlogic>");
    buf.append("<_UID>");
    buf.append(getStringValue(KEY_USERID));
    buf.append("</_UID>");
    buf.append("<_AID>");
    buf.append(getStringValue(KEY_ACCOUNTID));
    buf.append("</_AID>");
    buf.append("</accountlogic>");
    buf.append("</info>");
    return new String(buf);
  }

  /**
   * -1 means no override is set, so getCompletionId falls back to the map value.
   */
  private int completionId = -1;


  public void setCompletionId(int completionId)
  {
    this.completionId = completionId;
  }

  /**
   * Example: after setCompletionId(7) this returns 7 whatever the map holds; setting -1 restores
   * the map value, or 0 if that entry is absent.
   */
  public int getCompletionId() {

    int cmpId;
    if (completionId != -1)
      cmpId = completionId;
    else
      cmpId = getIntValue(KEY_COMPLETIONID);

    return cmpId;
  }

  private boolean isUpdated = false;

  public void setCompletionTimeUpdated(boolean isUpdated) {
    this.isUpdated = isUpdated;
  }

  public boolean getCompletionTimeUpdated(){
    return this.isUpdated;
  }

  public int getLifecycle() {
    return lifecycle;
  }

  public void setLifecycle(int lifecycle) {
    this.lifecycle = lifecycle;
  }

  private JobRegistry registry;

  public void setRegistry(JobRegistry registry)
  {
    this.registry = registry;
  }

  public JobRegistry getRegistry()
  {
    return registry;
  }


  /**
   * Reads until next() returns false, wrapping each value map as-is; it does not close the
   * enumeration.
   */
  public static List collect(OciEnumeration enumeration) throws OciException {
    List result = new ArrayList();
    while (enumeration.next()) {
      Map data = enumeration.getValueMap();
      Job job = new Job(data);
      result.add(job);
    }
    return result;
  }

  public static Collection collect(SessionR2 session, EnumerateJobs cmd) throws OciException {
    Logger logger = Logger.getLogger("oce.accountlogic");
    OciEnumeration enumeration = session.execute(cmd);
    // The finally block closes the enumeration even when collecting throws.
    try {
      return collect(enumeration);
    } finally {
      logger.debug("Close enumeratejobs");
      enumeration.close();
    }
  }

  public static Collection findAll(SessionR2 session) throws OciException {
    return collect(session, findAllCmd);
  }

  public static Collection findAllStored(SessionR2 session) throws OciException {
    return collect(session, findAllStoredCmd);
  }

  public static List filterByName(Collection jobs, String name) {
    return filter(jobs, KEY_JOBNAME, name);
  }

  /**
   * Boxes the status because filter compares map values with equals.
   */
  public static List filterByStatus(Collection jobs, int status) {
    return filter(jobs, KEY_STATUS, new Integer(status));
  }

  public static Job findById(Collection jobs, int jobId) {
    List list = filter(jobs, KEY_JOBID, new Integer(jobId));
    // Returns the first match in iteration order, or null when none matches.
    return list.isEmpty() ? null : (Job)list.get(0);
  }

  /**
   * Formats ' title=value;' with strings quoted and absent entries shown as <null>.
   */
  private void appendProperty(StringBuffer buf, String title, Object key) {
    Object value = data.get(key);
    buf.append(' ');
    buf.append(title);
    buf.append('=');
    if (value == null) {
      buf.append("<null>");
    } else if (value instanceof String) {
      buf.append('"');
      buf.append(value);
      buf.append('"');
    } else {
      buf.append(value);
    }
    buf.append(';');
  }

  private void appendConstProperty(StringBuffer buf, String title, Object key, String prefix) {
    buf.append(' ');
    buf.append(title);
    buf.append('=');
    Integer value = (Integer)data.get(key);
    String constantName;
    if (value != null) {
      // The entry must be an Integer, or the cast above throws ClassCastException; the number
      // becomes a constant name under the given prefix, and an absent value prints as ?.
      constantName = OciConstants.guessConstantName(value.intValue(), prefix);
    } else {
      constantName = "?";
    }
    buf.append(constantName);
    buf.append(';');
  }

  /**
   * Checks only that every required key is present; a key mapped to null still counts.
   */
  public boolean isComplete() {
    return data.keySet().containsAll(REQUIRED_SET);
  }

  public Set getMissingAttributes() {
    // Copies REQUIRED_SET so the shared static set stays unchanged; the result is empty exactly
    // when isComplete is true.
    Set result = new HashSet(REQUIRED_SET);
    result.removeAll(data.keySet());
    return result;
  }

  /**
   * Replaces the base form with id, name, status and scheduling names, completion id and, when
   * set, the registry name followed by a newline.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer(256);
    buf.append("Job {");
    appendProperty(buf, "id", KEY_JOBID);
    appendProperty(buf, "name", KEY_JOBNAME);
    appendConstProperty(buf, "status", KEY_STATUS, "OCI_JOBSTATUS_");
    appendConstProperty(buf, "scheduling", KEY_JOBSCHED, "OCI_SCHED_");
    appendProperty(buf,"completion-id", KEY_COMPLETIONID);
    if(registry != null )
      buf.append("registry : "+ registry.getName() + "\n");
    buf.append("}");
    return new String(buf);
  }

}
