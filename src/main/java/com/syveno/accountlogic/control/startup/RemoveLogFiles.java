/*
 * Creates a RemoveLogs task from the R2 session stored in the servlet context and hands it to the
 * shared ScheduleController. The schedule is added and the controller started before the schedule
 * itself is started. If the session attribute is missing, setup throws before anything is
 * scheduled.
 */
package com.syveno.accountlogic.control.startup;

import com.syveno.accounting.entity.DailyFrequency;
import com.syveno.accounting.entity.Schedule;
import com.syveno.accounting.entity.ScheduleController;
import com.syveno.accountlogic.control.RemoveLogs;

import javax.servlet.ServletContext;

public class RemoveLogFiles extends AbstractStep
{
	/**
	 * Sets up the scheduler daily at around 2.15 AM to remove the logs.
	 **/
	public void setup (ServletContext servletContext) throws Exception
	{
		RemoveLogs control = new RemoveLogs (getOCI2Session (servletContext));
		
		Schedule schedule = new Schedule ();
		schedule.setFrequency (new DailyFrequency (2, 15));
		schedule.setSchedulable (control);
		
		ScheduleController.sharedInstance.addSchedule (schedule);
		ScheduleController.sharedInstance.start();
		schedule.start();
	}
	
}
