/*
 * Holds one row of a jobs list: a job id, name and date, plus rendered HTML and a visibility flag
 * that are set later. Rows are ordered by date and then by id, while equality and hash use the id
 * alone.
 */
package com.syveno.accountlogic.control.content;

import java.util.Date;

public class JobLine implements Comparable {

    private int jobId;
    private Date date;
    private String jobname;
    private String html;
    private boolean visible;

    JobLine(int jobId_p, String jobName_p, Date date_p) {
        jobId = jobId_p;
        date = date_p;
        jobname = jobName_p;
        // A new line starts visible, and its html stays null until setHTML is called.
        visible = true;
    }
    
    public int getJobId() {
        return jobId;
    }

    public String getJobName() {
        return jobname;
    }

    public Date getDate() {
        return date;
    }

    public void setHTML(String html_p) {
        html = html_p;
    }

	public String getHTML() {
		return html;
	}
	
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible_p) {
        visible = visible_p;
    }

    public int compareTo(Object obj_p) {
        JobLine b = (JobLine)obj_p;
        int n;
        
        // If either date is null, the dates count as equal and the ids decide the order.
        if (date != null && b.date != null) {
            n =  date.compareTo(b.date);
        } else {
            n = 0;
        }

        if (n == 0) {
            // Ties are broken by the id difference: ids 7 and 3 give 4, so 7 sorts after 3.
            n = jobId - b.jobId;
        }
        
        return n;
    } 

    /**
     * Both hashCode and equals look only at jobId, so they agree.
     */
    public int hashCode() {
        return jobId;
    }
                                                                                
    public boolean equals(Object obj_p) {
        if (obj_p == null){
            return false;
        }
        if(obj_p == this){
            return true;
        }
        if(obj_p instanceof JobLine){
            JobLine b = (JobLine)obj_p;
            return (this.jobId == b.jobId);
        }
        return false;
    }
}
