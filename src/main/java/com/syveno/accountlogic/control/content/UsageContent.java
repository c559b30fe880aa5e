/*
 * Streams a resource-counter XML document to an OutputStream in UTF-8. The document has a header,
 * then machine info, an optional identification element, and per-printhead, per-ink,
 * maintenance-cassette and totals elements, then the closing root tag. writeUsageContent is the
 * entry point and runs header, resources and footer in that order. Counter data comes from an
 * SDSContent that is set up before writing and destroyed afterwards. Identification comes from the
 * R2 session, and ink levels come from the R3 session when the stored tank levels are unknown.
 * isAvailable reports whether a write got through all of the counter output.
 */
package com.syveno.accountlogic.control.content;

import com.syveno.accounting.entity.Version;
import com.syveno.accounting.entity.VersionManager;
import com.syveno.accounting.util.DateUtils;
import com.syveno.accounting.util.ProcessingException;
import com.syveno.accountlogic.boundary.oci.OciConstants;
import com.syveno.accountlogic.boundary.oci.OciException;
import com.syveno.accountlogic.boundary.oci.SessionR2;
import com.syveno.accountlogic.boundary.oci3.SessionR3;
import com.syveno.accountlogic.entity.IdentificationInfo;
import com.syveno.accountlogic.entity.InkEntity;
import com.syveno.accountlogic.entity.Maintenancecassette;
import com.syveno.accountlogic.entity.PrintheadEntity;
import com.syveno.accountlogic.entity.UsageTotals;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UsageContent
{
    /**
     * Pattern handed to DateUtils for every lastupdate attribute written by this class.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** The general logger for this class */
    private Log logger = LogFactory.getLog( getClass() );

    /**
     * Host and port are used only to build the schema location URL in the root element.
     */
    private String serverName;

    private int serverPort;
    
    /**
     * When false, no IdentificationInfoContent is created, so the R2 session is not read and no
     * identification element is written.
     */
    private boolean identificationWanted;

    /**
     * Starts false and is only ever set to true, after writeUsageCounters returns normally; a
     * later write that finds the API unsupported does not reset it.
     */
    private boolean isAvailable;

    public UsageContent( String serverName, int serverPort, boolean identificationWanted )
    {
        this.serverName = serverName;
        this.serverPort = serverPort;
        this.identificationWanted = identificationWanted;
    }

    public boolean isAvailable()
    {
        return isAvailable;
    }

    //=========================================================================

    public void writeUsageContent( SessionR2 sessionR2, SessionR3 sessionR3, OutputStream out )
            throws ProcessingException, IOException
    {
        // If getMachineInfo or setup reports the API unsupported, nothing is written between these
        // calls, so the output is then just the XML declaration and an empty resourcecounters
        // element.
        writeHeader( out );
        writeResources( sessionR2, sessionR3, out );
        writeFooter( out );
    }

    //=========================================================================

    private void writeHeader( OutputStream out )
            throws IOException
    {
        logger.debug( "Write header for the Resource Counters XML." );

        // The declared encoding matches writeString, which encodes every fragment as UTF-8.
        writeString( out, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n" );
        writeString( out, new StringBuffer()
                .append( "<resourcecounters xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " )
                .append( "xsi:noNamespaceSchemaLocation=\"http://" ).append( serverName )
                .append( ":" ).append( serverPort ).append( "/apps/AL/ALGetResourceCounters.xsd\">\r\n" )
                .toString() );
    }

    //=========================================================================

    private void writeResources( SessionR2 sessionR2, SessionR3 sessionR3, OutputStream out )
            throws ProcessingException, IOException
    {
        String machineInfo = "";
        IdentificationInfoContent identificationInfoContent = null;
        if( identificationWanted )
        {
            identificationInfoContent = new IdentificationInfoContent( sessionR2 );
        }
        SDSContent sdsContent = new SDSContent();
        InkLevelContent inkLevelContent = new InkLevelContent( sessionR3 );
        try
        {
            // Machine info is read before setup. This call, setup and writeUsageCounters may each
            // throw NotSupportedException, which is logged and ends the method without an error
            // reaching the caller.
            machineInfo = sdsContent.getMachineInfo();
            sdsContent.setup();
            writeUsageCounters( out, machineInfo, sdsContent, inkLevelContent, identificationInfoContent );
            // The counters were written: the machine supports the usage counter API.
            isAvailable = true;
        }
        catch( NotSupportedException e )
        {
            logger.info( "The usage counter API is not supported on this machine." );
            // isAvailable keeps its earlier value and no exception is thrown, so writeUsageContent
            // still writes the footer.
            return;
        }
        finally
        {
            // Runs on every exit path, including the unsupported case and a ProcessingException,
            // so the SDS content is released once it has been created.
            sdsContent.destroy();
        }
    }

    /**
     * Reads printheads, inks, the maintenance cassette and totals from the SDS content, fills in
     * identification and ink levels where it can, then writes the machine info and one resources
     * element. An SQLException from the SDS reads is rethrown wrapped in ProcessingException. A
     * failure in either OCI session only drops the matching part of the XML.
     */
    private void writeUsageCounters( 
            OutputStream out, 
            String machineInfo, 
            SDSContent sdsContent, 
            InkLevelContent inkLevelContent, 
            IdentificationInfoContent identificationInfoContent )
            throws ProcessingException, IOException
    {
        logger.debug( "writeUsageCounters(...) started" );
        
        // These flags decide whether the optional identification and ink sections are written;
        // each stays false when its data could not be obtained.
        IdentificationInfo identificationInfo = null;
        boolean updatedIdentificationInfo = false;
        boolean updatedInkLevels = false;

        // These are being obtained from the database
        try 
        {
            Set printheadEntities = sdsContent.getPrintheadEntities();
            Set inkEntities = sdsContent.getInkEntities();
            Maintenancecassette maintenancecassette = sdsContent.getMaintenancecassette();
            UsageTotals usageTotals = sdsContent.getUsageTotals();
    
            // We get IdentificationInfo from Session (if the data is available)
            if( identificationInfoContent != null )
            {
                try 
                {
                    identificationInfo = identificationInfoContent.getIdentificationInfo();
                    // Sets the printer firmware item from the value stored with the maintenance
                    // cassette, so that value is what writeIdentificationInfo emits under
                    // firmware/printer.
                    identificationInfo.putPrinterInfoItem( 
                            OciConstants.OCI_DEV_FIRMWAREVERSION,
                            maintenancecassette.getPrinterFirmwareVersion() );
                    updatedIdentificationInfo = true;
                } 
                catch( OciException e ) 
                {
                    logger.error( "getIdentificationInfo() threw OciException: " + e );
                    // Only the identification element is lost; the rest of the document is still
                    // written.
                    updatedIdentificationInfo = false;
                }
            }
    
            // If there is no 'real' ink level data in the database, we get it from OCI.
            updatedInkLevels = isInkLevelInfoAvailable( inkEntities );
            // The same set is passed to updateInkEntities and later to writeInkInfo, so the
            // written values are whatever that call leaves in it.
            if( !updatedInkLevels )
            {
                logger.info( "Ink level info not available in SDS database, retrieving from OCI3..." );
                try 
                {
                    inkLevelContent.updateInkEntities( inkEntities );
                    updatedInkLevels = true;
                } 
                catch( com.syveno.accountlogic.boundary.oci3.OciException e ) 
                {
                    // A failed OCI3 fetch is not logged here; the ink elements are simply left
                    // out.
                    updatedInkLevels = false;
                }
            }
    
            // Machine info goes out as given, directly after the root start tag and before
            // identification and resources.
            writeString( out, machineInfo );
            if( updatedIdentificationInfo )
            {
                writeIdentificationInfo( out, identificationInfo );
            }
            else
            {
                logger.warn( "No identification info available, excluded from XML" );
            }
            writeString( out, "<resources>\r\n" );
            writePrintheadInfo( out, printheadEntities );
            if( updatedInkLevels )
            {
                writeInkInfo( out, inkEntities );
            }
            else if( identificationInfoContent != null )
            {
                logger.warn( "No ink level info available, excluded from XML" );
            }
            writeMaintenancecassetteInfo( out, maintenancecassette );
            writeUsageTotalsInfo( out, usageTotals );
            writeString( out, "</resources>\r\n" );

            // The sets are emptied only after all elements are written, because clearing them
            // earlier would leave the printhead and ink sections empty.
            printheadEntities.clear();
            inkEntities.clear();
        } 
        catch( SQLException e ) 
        {
            // The wrapped SQL failure propagates through writeResources, whose finally block still
            // destroys the SDS content.
            throw new ProcessingException( e );
        }
    }

    /**
     * Returns false if any entity has tank level -1, and true for an empty set. For example,
     * levels 40, -1 and 75 give false, which makes the caller ask OCI3 for ink levels.
     */
    private boolean isInkLevelInfoAvailable( Set inkEntities )
    {
        boolean infoAvailable = true;

        for( Iterator iterator = inkEntities.iterator(); iterator.hasNext(); )
        {
            InkEntity entity = (InkEntity)iterator.next();
            if( entity.getTanklevel() == -1 )
            {
                infoAvailable = false;
            }
        }

        return infoAvailable;
    }

    private void writeIdentificationInfo( OutputStream out, IdentificationInfo entity )
            throws IOException
    {
        // A null entity only logs and writes no identification element at all.
        if( entity == null )
        {
            logger.debug( "writeIdentificationInfo(...): identificationInfo is null" );
            return;
        }

        // The Version is appended through StringBuffer.append(Object), so its toString result
        // becomes the accountlogic firmware value.
        Version version = VersionManager.getVersion();

        writeString( out, "<identification>\r\n" );
        // Each item missing from the identification is written as an empty element because of the
        // "" default, so every identification tag appears in the output.
        writeString( out, new StringBuffer().append( "\t" ).append( "<serialnumber>" ).append( 
                entity.getSystemInfoItem( OciConstants.OCI_DEV_SERIAL_NO, "" ) ).append( "</serialnumber>\r\n" ).toString() );
        writeString( out, new StringBuffer().append( "\t" ).append( "<modelname>" ).append( 
                entity.getSystemInfoItem( OciConstants.OCI_DEV_MODELNAME, "" ) ).append( "</modelname>\r\n" ).toString() );
        writeString( out, new StringBuffer().append( "\t" ).append( "<hostname>" ).append( 
                entity.getSystemInfoItem( OciConstants.OCI_SYSTEM_HOSTNAME, "" ) ).append( "</hostname>\r\n" ).toString() );
        writeString( out, new StringBuffer().append( "\t" ).append( "<ipaddress>" ).append( 
                entity.getSystemInfoItem( OciConstants.OCI_TCPIP_ADDRESS, "" ) ).append( "</ipaddress>\r\n" ).toString() );
        writeString( out, new StringBuffer().append( "\t" ).append( "<description>" ).append( 
                entity.getSystemInfoItem( OciConstants.OCI_SYSTEM_DESCRIPTION, "" ) ).append( "</description>\r\n" ).toString() );
        writeString( out, new StringBuffer().append( "\t" ).append( "<location>" ).append( 
                entity.getSystemInfoItem( OciConstants.OCI_SYSTEM_LOCATION, "" ) ).append( "</location>\r\n" ).toString() );
        writeString( out, new StringBuffer().append( "\t" ).append( "<administrator>" ).append( 
                entity.getSystemInfoItem( OciConstants.OCI_SYSTEM_ADMINISTRATOR, "" ) ).append( "</administrator>\r\n" ).toString() );
        writeString( out, "\t<firmware>\r\n" );
        // Controller firmware comes from the controller items, while the printer value below is
        // the one set from the maintenance cassette.
        writeString( out, new StringBuffer().append( "\t\t" ).append( "<controller>" ).append( 
                entity.getControllerInfoItem( OciConstants.OCI_DEV_FIRMWAREVERSION, "" ) ).append( "</controller>\r\n" ).toString() );
        writeString( out, new StringBuffer().append( "\t\t" ).append( "<printer>" ).append( 
                entity.getPrinterInfoItem( OciConstants.OCI_DEV_FIRMWAREVERSION, "" ) ).append( "</printer>\r\n" ).toString() );
        writeString( out, new StringBuffer().append( "\t\t" ).append( "<accountlogic>" ).append( 
                version ).append( "</accountlogic>\r\n" ).toString() );
        writeString( out, "\t</firmware>\r\n" );
        writeString( out, "</identification>\r\n" );
    }

    private void writePrintheadInfo( OutputStream out, Set printheadEntities )
            throws IOException
    {
        logger.debug( new StringBuffer()
                .append( "Write the printhead information for the '" )
                .append( printheadEntities.size() )
                .append( "' printheads." )
                .toString() );

        Iterator iterator = printheadEntities.iterator();
        while( iterator.hasNext() )
        {
            PrintheadEntity entity = (PrintheadEntity)iterator.next();
            // Delegates to the singular overload, which writes one complete printhead element per
            // entity in the set's iteration order.
            writePrintHeadInfo( out, entity );
        }
    }

    private void writePrintHeadInfo( OutputStream out, PrintheadEntity entity )
            throws IOException
    {
        logger.debug( new StringBuffer()
                .append( "writePrintHeadInfo for printhead " )
                .append( entity.getId() )
                .toString() );

        writeString( out, new StringBuffer()
                .append( "<printhead id=\"" ).append( entity.getId() ).append( "\">\r\n" )
                .toString() );
        writeString( out, new StringBuffer()
                .append( "\t<color>" ).append( entity.getColor() ).append( "</color>\r\n" )
                .toString() );
        // Opens totalInk with its date and unit attributes; the value and closing tag follow in
        // the next two writes.
        writeString( out, new StringBuffer()
                .append( "\t<totalInk lastupdate=\"" )
                .append( formatDate( entity.getLastupdate() ) )
                .append( "\" unit=\"" ).append( entity.getUnit() ).append( "\">" )
                .toString() );
        writeString( out, String.valueOf( entity.getTotalink() ) );
        writeString( out, "</totalInk>\r\n" );

        String idString = entity.getIdentification();
        // An identification equal to "NA" leaves the element out; any other value is written as
        // is.
        if( !"NA".equals( idString ) )
        {
            writeString( out, new StringBuffer()
                    .append( "\t<identification>" ).append( idString ).append( "</identification>\r\n" )
                    .toString() );
        }
        writeString( out, "</printhead>\r\n" );
    }

    private void writeInkInfo( OutputStream out, Set inkEntities )
            throws IOException
    {
        logger.debug( new StringBuffer()
                .append( "Write the ink level information for the '" )
                .append( inkEntities.size() )
                .append( "' ink levels." )
                .toString() );

        Iterator iterator = inkEntities.iterator();
        while( iterator.hasNext() )
        {
            InkEntity entity = (InkEntity)iterator.next();
            writeInkInfo( out, entity );
        }
    }

    /**
     * Writes one ink element. systemTotal and tankCapacity use getUnit, while tankLevel uses its
     * own tanklevelunit.
     */
    private void writeInkInfo( OutputStream out, InkEntity entity )
            throws IOException
    {
        logger.debug( new StringBuffer()
                .append( "writeInkInfo for inktank " ).append( entity.getId() )
                .toString() );

        writeString( out, new StringBuffer()
                .append( "<ink id=\"" ).append( entity.getId() ).append( "\">\r\n" )
                .toString() );
        writeString( out, new StringBuffer()
                .append( "\t<systemTotal lastupdate=\"" )
                .append( formatDate( entity.getLastupdate() ) )
                .append( "\" unit=\"" ).append( entity.getUnit() ).append( "\">" )
                .toString() );
        writeString( out, String.valueOf( entity.getSystemtotal() ) );
        writeString( out, "</systemTotal>\r\n" );

        writeString( out, new StringBuffer()
                .append( "\t<tankLevel unit=\"" ).append( entity.getTanklevelunit() ).append( "\">" )
                .toString() );
        // When OCI3 was not reached, any -1 level never gets here, because writeInkInfo is skipped
        // for the whole set.
        writeString( out, String.valueOf( entity.getTanklevel() ) );
        writeString( out, "</tankLevel>\r\n" );

        int tankCapacity = entity.getTankcapacity();
        // A zero or negative capacity omits the tankCapacity element entirely.
        if( tankCapacity > 0 )
        {
            writeString( out, new StringBuffer()
                    .append( "\t<tankCapacity unit=\"" ).append( entity.getUnit() ).append( "\">" )
                    .toString() );
            writeString( out, String.valueOf( tankCapacity ) );
            writeString( out, "</tankCapacity>\r\n" );
        }

        String idString = entity.getIdentification();
        // present is written only together with identification, so both are omitted for "NA".
        if( !"NA".equals( idString ) )
        {
            writeString( out, new StringBuffer()
                    .append( "\t<identification>" ).append( idString ).append( "</identification>\r\n" )
                    .toString() );
            writeString( out, new StringBuffer()
                    .append( "\t<present>" ).append( entity.getPresent() ).append( "</present>\r\n" )
                    .toString() );
        }
        writeString( out, "</ink>\r\n" );
    }

    private void writeString( OutputStream out, String string )
            throws IOException
    {
        // Each fragment becomes its own write call on the stream.
        out.write( string.getBytes( "UTF-8" ) );
    }

    private void writeMaintenancecassetteInfo( OutputStream out, Maintenancecassette entity )
            throws IOException
    {
        logger.debug( "writeMaintenancecassetteInfo" );

        // The filling level is the larger of two integer percentages. With wasted ink 40, filling
        // maximum 80, wipes 350, minimum 200 and maximum 1000, the wasted-ink value is 50, the
        // wipes value is 25, and 50 is written.
        int wastedInkPercentage = entity.getWastedInkPercentage();
        int nrOfWipes = entity.getNumberOfWipes();
        int minNrOfWipes = entity.getMinimumNumberOfWipes();
        int maxNrOfWipes = entity.getMaximumNumberOfWipes();
        int maxFillingLevelPercentage = entity.getMaxFillingLevelPercentage();

        // The wipe maximum is scaled to the filling-level percentage, so 1000 wipes at 80 percent
        // becomes 800. Integer division truncates.
        maxNrOfWipes = ( maxNrOfWipes * maxFillingLevelPercentage ) / 100;
        // Rescales the wasted ink to the allowed maximum: 40 of 80 gives 50. A zero
        // maxFillingLevelPercentage makes this division throw ArithmeticException.
        wastedInkPercentage = ( wastedInkPercentage * 100 ) / maxFillingLevelPercentage;
        // Position of the wipe count between the minimum and the scaled maximum: (350 - 200) * 100
        // / (800 - 200) = 25. When the scaled maximum equals the minimum, the division throws
        // ArithmeticException.
        int nrOfWipesPercentage = ( ( nrOfWipes - minNrOfWipes ) * 100 ) / ( maxNrOfWipes - minNrOfWipes );
        // Whichever measure is further along is reported; if the two are equal, that shared value
        // is written.
        int fillingLevel = ( wastedInkPercentage > nrOfWipesPercentage ) ? wastedInkPercentage : nrOfWipesPercentage;

        writeString( out, "<maintenancecassette>\r\n" );
        writeString( out, new StringBuffer()
                .append( "\t<fillingLevel lastupdate=\"" )
                .append( formatDate( entity.getLastupdate() ) )
                .append( "\" unit=\"percentage\">" ).append( fillingLevel ).append( "</fillingLevel>\r\n" )
                .toString() );
        writeString( out, "</maintenancecassette>\r\n" );
    }

    private void writeUsageTotalsInfo( OutputStream out, UsageTotals entity )
            throws IOException
    {
        logger.debug( "writeUsageTotalsInfo" );

        // Media and ink totals each carry their own lastupdate date and unit.
        writeString( out, "<totals>\r\n" );
        writeString( out, new StringBuffer()
                .append( "\t<media lastupdate=\"" )
                .append( formatDate( entity.getMediaLastupdate() ) )
                .append( "\" unit=\"" ).append( entity.getMediaAmountUnit() ).append( "\">" )
                .append( entity.getMediaTotalAmount() ).append( "</media>\r\n" )
                .toString() );
        writeString( out, new StringBuffer()
                .append( "\t<ink lastupdate=\"" )
                .append( formatDate( entity.getInkLastupdate() ) )
                .append( "\" unit=\"" ).append( entity.getInkAmountUnit() ).append( "\">" )
                .append( entity.getInkTotalAmount() ).append( "</ink>\r\n" )
                .toString() );
        writeString( out, "</totals>\r\n" );
    }
    
    private String formatDate( Date date )
    {
        // Every date in the document passes through here with the same pattern.
        return DateUtils.formatDate( date, DATE_FORMAT );
    }

    private void writeFooter( OutputStream out )
        throws IOException
    {
        logger.debug( "Write footer for the Resource Counters XML." );

        // Closes the root element opened in writeHeader, so it must come after writeResources.
        writeString( out, "</resourcecounters>\r\n" );
    }
}
