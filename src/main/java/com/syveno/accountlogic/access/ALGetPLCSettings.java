/*
 * Returns three PLC-related settings as an XML document built from the system preferences, each
 * with a default. They are the field separator from the "plc" node, the maximum log age from
 * admin/plcsettings and the zero UID/AID permission from admin/jobsubmission. Any Throwable is
 * logged and rethrown as a ServletException, and the output stream is closed in the finally block.
 */
package com.syveno.accountlogic.access;

import com.syveno.accounting.util.DocumentUtils;
import com.syveno.accounting.util.Preferences;
import com.syveno.accounting.util.WebXmlServlet;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Get preferences relate to the PLC system.
 */

public class ALGetPLCSettings extends WebXmlServlet {

   private Log logger = LogFactory.getLog(this.getClass());

   public String getContextName() {
      return "AL";
   }

   public void service(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

      OutputStream out = null;
      try {
         Preferences prefs = Preferences.systemRoot().node("plc");
         Document result = DocumentUtils.newDocument();
         Element root = result.createElement("settings");
         result.appendChild(root);

         // The first setting carries its value in name/value attributes, while the next two are
         // elements holding the value as text, so clients must read both forms.
         Element setting = result.createElement("setting");
         setting.setAttribute("name", "ACCOUNTING_FIELD_SEPARATOR");
         setting.setAttribute("value", prefs.get("field_separator", ";"));
         root.appendChild(setting);

         setting = result.createElement("max_logging_age");
         // The default is "99" when the preference is unset.
         Text textContent = result.createTextNode(Preferences.systemRoot().node("admin").node("plcsettings")
            .get("maximumLogAge", "99"));
         setting.appendChild(textContent);
         root.appendChild(setting);

         setting = result.createElement("AllowZeroUIDAID");
         // The default is "false", so zero values are refused unless configured.
         textContent = result.createTextNode(Preferences.systemRoot().node("admin").node("jobsubmission")
            .get("zeroValuesAllowed", "false"));
         setting.appendChild(textContent);
         root.appendChild(setting);

         // The content type is set before the stream is obtained and written.
         response.setContentType("text/xml; charset=utf-8");
         out = response.getOutputStream();
         DocumentUtils.writeToOutputStream(result, out);
      } catch (Throwable x) {
         logger.fatal("Caught Throwable in ALGetPLCSettings servlet!!", x);
         throw new ServletException(x);
      } finally {
         // Out is null if building the document failed before the stream was obtained.
         if (out != null)
            out.close();
      }
   }
}
