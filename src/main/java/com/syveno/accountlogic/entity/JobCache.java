/*
 * Keeps a job-id-to-name map, filled by initialize and maintained by updateName and removeJob, and
 * uses it only to resolve names to ids; each Job it returns is fetched fresh from the session with
 * the full Job.KEYS attribute list.
 */
package com.syveno.accountlogic.entity;

import com.syveno.accountlogic.boundary.oci.JobGetInfo;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JobCache {

    private SessionR2 session;

    /**
     * Maps jobids to jobnames
     */
    private Map jobnamesMap;

    public JobCache(SessionR2 session) {
        this.session = session;
        jobnamesMap = new HashMap();
    }

    public void initialize(Collection jobs) {
        // Clearing first drops ids absent from the new collection.
        jobnamesMap.clear();
        for (Iterator iterator = jobs.iterator(); iterator.hasNext(); ) {
            Job job = (Job)iterator.next();
            jobnamesMap.put(new Integer(job.getId()), job.getName());
        }
    }

    /**
     * Returns null for a null name, an unknown name, or before initialize; with duplicate names
     * the HashMap iteration order decides which id is used.
     */
    public Job getJobByName(String jobname) throws OciException {
        // Linear search over all cached entries
        if (jobname == null)
            return null;
        for (Iterator iterator = jobnamesMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Integer jobid = (Integer)entry.getKey();
            String name = (String)entry.getValue();
            if (jobname.equals(name))
                return getJobById(jobid.intValue());
        }
        return null;
    }

    public Job getJobById(int jobid) throws OciException {
        Integer[] keys = Job.KEYS;
        int[] attributes = new int[keys.length];
        for (int i=0; i<keys.length; i++)
            attributes[i] = keys[i].intValue();
        JobGetInfo cmd = new JobGetInfo(jobid, attributes);
        // The command's result is cast to a Map and wrapped directly, so the job never comes from
        // the cache.
        Map result = (Map)session.execute(cmd);
        return new Job(result);
    }

    public void updateName(int jobid) throws OciException {
        Job job = getJobById(jobid);
        jobnamesMap.put(new Integer(jobid), job == null ? null: job.getName());
    }

    public void removeJob(int jobId) {
        jobnamesMap.remove(new Integer(jobId));
    }

}
