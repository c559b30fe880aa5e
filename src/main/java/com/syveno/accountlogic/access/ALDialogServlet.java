/*
 * Supplies the generic DialogServlet with the AL dialog content, application path, app code and
 * locale. Content is built at most once per request and cached in the "$content" attribute, with
 * fields taken from a "fields" attribute or, failing that, filtered from the request. The locale
 * is picked from servlet context attributes.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.control.content.DialogContent;
import com.syveno.accounting.servlet.DialogServlet;
import com.syveno.accounting.util.HttpUtils;
import com.syveno.accountlogic.control.content.FileDialogContent;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * ALDialogServlet
 */
public class ALDialogServlet extends DialogServlet
{
    protected DialogContent getContent(HttpServletRequest request)
        throws IOException
    {
        DialogContent content =
            (DialogContent) request.getAttribute( "$content" );
        // Later calls within the same request reuse the cached content, so the form is read only
        // once.
        if ( content == null )
        {
            content = new FileDialogContent();
            Map fields = (Map) request.getAttribute("fields");
            // Fields prepared by a forwarding servlet take precedence over the request's own
            // fields.
            if (fields == null)
            {
                fields = HttpUtils.filterFields(request);
            }
            
            Map form = HttpUtils.getForm( request );
            String modifiedField = (String) form.get("modifiedField");
            String focusField = (String) form.get("focusField");

            content.setFields( fields );
            content.setModifiedField( modifiedField );
            content.setFocusField( focusField );

            // A Boolean TRUE under "clear", such as the one ALActivatePrintjob sets after a
            // successful activation, empties the fields that were just set.
            if ( Boolean.TRUE.equals( request.getAttribute("clear") ) )
            {
                content.clearFields();
            }

            request.setAttribute( "$content", content );
        }
        return content;
    }

    protected String getApplicationPath()
    {
        // The UI style comes from the "ui_style" system property, so by default the path is
        // "/apps/AL/vanilla".
        String uiStyle = System.getProperty("ui_style","vanilla");
        return "/apps/AL/" + uiStyle;
    }

    protected String getAppCode()
    {
        return "AL";
    }

    protected Locale getLocale()
    {
        ServletContext context = getServletContext();

        Boolean firstSelected = (Boolean) context.getAttribute("com.syveno.accountlogic.firstselected");
        // A missing flag means the first locale is used.
        boolean useFirstLocale = (firstSelected == null) ?true:firstSelected.booleanValue();

        Locale firstLocale  = (Locale) context.getAttribute("com.syveno.accountlogic.firstlocale");
        Locale secondLocale = (Locale) context.getAttribute("com.syveno.accountlogic.secondlocale");
        Locale selectedLocale = useFirstLocale ? firstLocale : secondLocale;
        // If the chosen locale attribute is absent, the error is logged and en-US is used.
        if ( selectedLocale == null)
        {
            logger.error("No locale found in servlet context,  defaulting to en-US");
            selectedLocale = Locale.US;
        }
        return selectedLocale;
    }
}
