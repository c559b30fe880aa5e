/*
 * At startup, deletes each file in the job temp directory whose name is not the temp filename of a
 * job in the JobController's ready registry. setup builds the set of expected names, collects the
 * unmatched file names, and passes them to removeFiles, which rebuilds each path.
 */
package com.syveno.accountlogic.control.startup;

import com.syveno.accountlogic.control.jobcontroller.JobController;
import com.syveno.accountlogic.entity.Job;
import com.syveno.accountlogic.entity.JobRegistry;
import com.syveno.accountlogic.util.JobUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.ServletContext;

public class RemoveJobTempFiles extends AbstractStep
{

	public RemoveJobTempFiles() {}
	
	public void setup (ServletContext servletContext) throws Exception
	{
		File tmpDir = new File (JobUtils.getTempDirectory ());
		assert tmpDir.isDirectory ();
		File[] tmpFiles = tmpDir.listFiles();
		//delete those files that belong to no job in the ready registry
		int j = 0;

		// The array is sized for the case where every file is unmatched; only the first j slots
		// are filled.
		String[] removeFilenames = new String [tmpFiles.length];
		JobController controller = (JobController)servletContext.getAttribute ("com.syveno.accountlogic.JobController");
		JobRegistry registry = controller.getReady ();
		
		Collection jobs = registry.getAllJobs();
		Set expectedFilenames = getExpectedFilenames (jobs);
		
		for (int i = 0; i < tmpFiles.length; ++i)
		{
			String filename = tmpFiles[i].getName();
			if (!expectedFilenames.contains (filename))
			{
				removeFilenames[j] = filename;			
				++j;
			}
		}
		removeFiles (removeFilenames);
	}

	private void removeFiles (String[] removeFilenames)
	{
		for (int i = 0; i < removeFilenames.length; ++i)
		{
			// The directory string and the name are joined with no separator added, so the
			// directory string must end in one.
			File file = new File (JobUtils.getTempDirectory () +  removeFilenames[i]);
			file.delete ();
		}	
	}

	/**
	 * Files are matched by File.getName, so a job's file is kept only if getTempFilename yields
	 * that bare name.
	 */
	private Set getExpectedFilenames (Collection jobs)
	{
		Set expectedFilenames = new HashSet ();
		Iterator iterator = jobs.iterator ();
		while (iterator.hasNext ())
		{
			Job job = (Job)iterator.next ();
			expectedFilenames.add (JobUtils.getTempFilename (job));
		}
		
		return expectedFilenames;
	}

} // End class RemoveJobTempFiles
