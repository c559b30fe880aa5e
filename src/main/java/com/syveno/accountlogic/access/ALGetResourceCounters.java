package com.syveno.accountlogic.access;

import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.boundary.oci3.SessionR3;
import com.syveno.accountlogic.control.LicenseManager;
import com.syveno.accountlogic.control.ResourceController;
import com.syveno.accountlogic.entity.License;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * servlet interface for retrieving tracking information about the resource usage
 */
public class ALGetResourceCounters extends AppXSLTransformerServlet {

   /**
    * interface to the logger
    */
   private Log logger = LogFactory.getLog(this.getClass());

   /**
    * indicator if a request is already being processed. Set true while processing, false if done 
    */
   private volatile boolean isBusy;

   /* (non-Javadoc)
    * @see javax.servlet.http.HttpServlet#service(javax.servlet.http.HttpServletRequest,
    *                                             javax.servlet.http.HttpServletResponse)
    */
   public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

      // get handle to the servlet context
      ServletContext context = super.getServletContext();

      // go no further if the AccountLogic is not licensed
      if (!isLicensed(context)) {
         // Without a valid license the client gets 404 with no body.
         logger.warn("The usage counters are not returned because Account Logic is not licensed.");
         response.setStatus(HttpServletResponse.SC_NOT_FOUND);
         isBusy = false;
         return;
      }

      // if a request is already being processed, then give feedback that the request is still being processed
      response.setBufferSize(16384);
      // The 16 KB buffer is set before the stream is obtained. It holds the XML until it is
      // flushed, so resetBuffer in the catch blocks can still discard output that has not gone
      // out.
      OutputStream out = new PrintStream(response.getOutputStream(), false, "UTF-8");
      // A request arriving while another one is running gets 202 and a plain text message instead
      // of the counters.
      // The check and the setting of the flag are one step, so two requests cannot both pass.
      synchronized (this) {
         if (isBusy == true) {
            String result = "API is already invoked, please wait...";
            response.setStatus(HttpServletResponse.SC_ACCEPTED);
            out.write(result.getBytes());
            out.flush();
            out.close();
            return;
         }

         // indicate that this request is being processed
         isBusy = true;
      }

      // get the resource usage information
      try {
         response.setContentType("text/xml;charset=utf-8");
         logger.info("Get usage counters information.");
         writeUsageInfo(request, context, out);
         // Last-Modified only reaches the client if the response has not been committed yet, i.e.
         // the XML still fits in the buffer.
         response.setDateHeader("Last-Modified", new Date().getTime());
      } catch (IOException e) {
         logger.error("Could not write to the response.");
         response.setHeader("Allow", "HEAD,GET");
         response.setStatus(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
         // Discards the partly written XML so the 503 carries no half document. Status and headers
         // are kept.
         response.resetBuffer();
      } catch (Exception e) {
         logger.error("Failed to get usage counters, check if SDS database is available. " + e);
         response.setHeader("Allow", "HEAD,GET");
         response.setStatus(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
         response.resetBuffer();
      } finally {
         out.flush();
         out.close();
         // Cleared only after the output has been flushed and closed, so a new request is accepted
         // only then, and also when the request failed (the PrintStream throws no IOException).
         isBusy = false;
      }
      logger.info("Finished retrieving usage counters information.");
   }

   /**
    * writes the current state of the usage counters to the outputstream
    *
    * @param request
    * @param context
    * @param out 
    * @throws ProcessingException
    * @throws IOException
    */
   private void writeUsageInfo(HttpServletRequest request, ServletContext context, OutputStream out)
      throws ProcessingException, IOException {

      // get the sessions to R2 and R3
      SessionR2 sessionR2 = (SessionR2) context.getAttribute("oci.session.r2");
      // Both sessions are taken from the servlet context as they are and handed to the
      // ResourceController.
      SessionR3 sessionR3 = (SessionR3) context.getAttribute("oci.session.r3");

      // get the identification parameter
      String identification = request.getParameter("identification");

      // create resource controller, using the information from the request and session objects      
      ResourceController controller = new ResourceController(
                              sessionR2,
                              sessionR3,
                              request.getServerName(),
                              request.getServerPort(),
                              "1".equals(identification));

      // write resource usage information to the output stream
      controller.writeUsage(out);
   }

   /**
    * indicates if this AL is activated by a valid license
    *
    * @param context
    * @return boolean
    */
   private boolean isLicensed(ServletContext context) {

      // Stays false when the context has no license manager, the manager has no license, or the
      // license is not valid.
      boolean isLicensed = false;

      // get handle to the license manager
      LicenseManager manager = (LicenseManager) context.getAttribute("com.syveno.accountlogic.LicenseManager");
      if (manager != null) {

         // get the license and ask if it is valid
         License license = manager.getLicense();
         if (license != null) {
            isLicensed = license.isValid();
         }
      }
      return isLicensed;
   }
}
