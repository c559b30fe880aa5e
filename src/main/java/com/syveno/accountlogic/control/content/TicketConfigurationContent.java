/*
 * Builds a ticket XML document that describes job ticket settings. It holds an ojt element with
 * one setting, whose name, xpath and maxlength come from system preferences with defaults. It also
 * holds a submission element that shows which submission strategies the JobGuard has enabled, and
 * the separate-file part adds the account prefix and a maximum job name length. setJobGuard must
 * be called before getDocument, because the submission part reads the enabled strategies from the
 * JobGuard.
 */
package com.syveno.accountlogic.control.content;

import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.control.jobwatcher.JobGuard;

import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TicketConfigurationContent {

    /** jobguard. */
    private JobGuard jobGuard;

    /** constructor. */
    public TicketConfigurationContent()
    {
    }

    /** set jobguard.
     * @param jobGuard_p jobguard
     */
    public void setJobGuard(final JobGuard jobGuard_p)
    {
        jobGuard = jobGuard_p;
    }

    /**
     * ProcessingException is rethrown unchanged. Any other exception, including a
     * NullPointerException when no JobGuard was set, is wrapped.
     */
    public Document getDocument() throws ProcessingException  {
        try {
		    return makeDocument();
        } catch (ProcessingException ex) {
            throw ex;
		} catch (Exception ex) {
		    throw new ProcessingException(ex);
		}
	}

    private Document makeDocument() throws Exception {
        Document ticketconfdoc = DocumentUtils.newDocument();
        Node ticketconfigurationnode = ticketconfdoc.createElement("ticket");
        // create ojt info
        Node ojtnode = createOJTElement(ticketconfdoc);
        ticketconfigurationnode.appendChild(ojtnode);
        // create submission info
    	Node submissionnode = createSubmissionElement(ticketconfdoc);
        ticketconfigurationnode.appendChild(submissionnode);
        // The root element is attached only after both children are built.
        ticketconfdoc.appendChild(ticketconfigurationnode);
        return ticketconfdoc;
    }

    private Node createOJTElement(Document document) {

		Preferences preferences = Preferences.systemRoot();
        
        Element settingnode;
        Node ojtnode = document.createElement("ojt");

        // <ojt><setting>
        settingnode = document.createElement("setting");
		// Each attribute falls back to its default when the preference is absent, and the stored
		// values are not checked.
		settingnode.setAttribute("name", preferences.get("ojt_jobattribute","HostName"));
		settingnode.setAttribute("xpath", preferences.get("ojt_xpath","/info/accountlogic"));
		settingnode.setAttribute("maxlength", preferences.get("ojt_maxlength","254"));
		ojtnode.appendChild(settingnode);
		
		return ojtnode;
    }
    
    private Node createSubmissionElement(Document document) {
    
        // <ticket><submission>
        // get enabled strategies from jobguard
        Set enabledstrategies = jobGuard.getEnabledStrategies();
        // Strategy names are matched exactly against InSameSimple and SeparateJob.
        boolean isEnabledInSameFile = enabledstrategies.contains("InSameSimple");
        boolean isEnabledInSeparateFile = enabledstrategies.contains("SeparateJob");

        Element element;

        Node submissionnode = document.createElement("submission");
        // <submission><insamefile>
    	element = document.createElement("insamefile");
    	// insamefile reports simple or false, whereas inseparatefile below reports true or false.
    	element.setAttribute("supported", isEnabledInSameFile ? "simple" : "false");
        submissionnode.appendChild(element);        
    	// <submission><inseparatefile>
    	Node inseparatefilenode = createInSeparateFileElement(document, isEnabledInSeparateFile);
    	submissionnode.appendChild(inseparatefilenode);
		return submissionnode;
	}

    private Node createInSeparateFileElement(Document document, boolean isEnabledInSeparateFile)
    {
        Preferences preferences = Preferences.systemRoot();

        Element element, inseparatefilenode;
        inseparatefilenode = document.createElement("inseparatefile");

        inseparatefilenode
            .setAttribute( "supported",
                        isEnabledInSeparateFile ? "true" : "false" );

        // <ticket><submission><inseparatefile><accountprefix>
        element = document.createElement("accountprefix");
        // The default prefix ends with a space. InvalidJobsContent reads the same accountprefix
        // key but has no default.
        element.appendChild( document.createTextNode(
            preferences.get("accountprefix","[accountinfo] ")
        ) );
        inseparatefilenode.appendChild(element);

    	// <inseparatefile><jobname>
    	element = document.createElement("jobname");
        String jnlength =
            preferences.get("jobname_maxlength", "120");
        try {
            int length = Integer.parseInt(jnlength);
            // A configured length below 120 is raised to 120, and a value that is not a number
            // becomes 120. For example, 80 gives 120, while 200 is kept as written.
            if (length < 120) {
                jnlength = "120";
            }
        } catch(NumberFormatException nfe) {
            jnlength = "120";
        }
        element.setAttribute("maxlength", jnlength);
    	inseparatefilenode.appendChild(element);

		return inseparatefilenode;
    }

}
