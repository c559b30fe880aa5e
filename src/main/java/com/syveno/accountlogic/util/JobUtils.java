package com.syveno.accountlogic.util;

import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.entity.JobRegistry;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * Job naming and the marker files of jobs whose account data is stored. An account job is named
 * after its print job with the account prefix in front; a marker file in the temp folder
 * (<code>&lt;rootpath&gt;tmp/</code>) tells that a job's account data is logged.
 */
public class JobUtils {

    /** @return the temp folder, ending with a separator; it is created when missing */
    public static String getTempDirectory() {
        File dir = new File(Preferences.systemRoot().get("rootpath", "/oce/webapps/apps/AL/"), "tmp");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    public static String getTempFilename(Job job) {
        return "job" + job.getId() + ".tmp";
    }

    public static void createJobTempFile(Job job) throws IOException {
        new File(getTempDirectory() + getTempFilename(job)).createNewFile();
    }

    public static void removeJobTempFile(Job job) {
        new File(getTempDirectory() + getTempFilename(job)).delete();
    }

    /** @return whether the account data of the job is stored (its marker file exists) */
    public static boolean isAccountDataAvailable(Job job) {
        return new File(getTempDirectory() + getTempFilename(job)).exists();
    }

    public static boolean isAccountJob(String prefix, Job job) {
        String name = job.getName();
        return name != null && name.startsWith(prefix);
    }

    public static boolean isPrintJob(String prefix, Job job) {
        return !isAccountJob(prefix, job);
    }

    /** @return the name of the account job that belongs to the print job */
    public static String getAccountJobName(String prefix, Job printJob) {
        return prefix + printJob.getName();
    }

    /** @return the name of the print job that the account job belongs to */
    public static String getPrintJobName(String prefix, Job accountJob) {
        return accountJob.getName().substring(prefix.length());
    }

    /** @return the job of that name in the registry, or null */
    public static Job findJob(String name, JobRegistry registry) throws Exception {
        for (Iterator it = registry.getAllJobs().iterator(); it.hasNext();) {
            Job job = (Job) it.next();
            if (name.equals(job.getName())) {
                return job;
            }
        }
        return null;
    }

    private JobUtils() {
    }
}
