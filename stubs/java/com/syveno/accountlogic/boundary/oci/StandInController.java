/*
 * Stand-in for the printer/scanner controller, a device reached through the native library jni2oci
 * that is not on this machine: one controller simulated in memory, for OCI R2 and R3.
 */
package com.syveno.accountlogic.boundary.oci;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN for the printer/scanner controller (a device, reached through the native library
 * jni2oci, that is not on this machine). It simulates one controller in memory: devices, settings,
 * job-definition settings, R3 attributes and jobs. StandInOci answers the R2 calls and
 * ociimpl.StandInOciAPI the R3 calls over this state.
 * <p>
 * The state is seeded from the plain file controller.properties in the working directory (see
 * that file). A print job arrives while it runs when a file is put into the folder spool/ of the
 * working directory: the file name is the job name, its key=value lines the job's other
 * attributes (type, owner, userid, accountid, accountdata). A job that is (or becomes) runnable is
 * printed. Setting 11633 (accounting licence) is always answered as unlicensed. At its start it
 * writes its SDS log, the Access file oce/apps/sds/sds_log.mdb, from the seed.
 */
public class StandInController
{
    /** Receives what the controller reports: R2 notifications and R3 instances added. */
    public interface Listener
    {
        void notification( int notificationId, int arg1, int arg2 );

        void instanceAdded( int groupId, int copyId, int instanceId );
    }

    public static final String SEED_FILE = "controller.properties";
    public static final String SPOOL_DIR = "spool";
    public static final String SDS_LOG = "oce/apps/sds/sds_log.mdb";

    private static final String[] JOB_KEYS = { "type", "owner", "userid", "accountid", "accountdata" };
    private static final int[]    JOB_ATTRS = { OciConstants.OCI_JOBTYPE, OciConstants.OCI_JOB_OWNER,
            OciConstants.OCI_JOB_USER_ID, OciConstants.OCI_JOB_ACCOUNT_ID, OciConstants.OCI_JOB_FROMHOST };

    private static StandInController sharedInstance;

    private final Map<Integer, Integer> settings = new HashMap<>();
    private final Map<String, Object> jobDefs = new HashMap<>();
    private final Map<Integer, Map<Integer, Object>> devices = new TreeMap<>();
    private final Map<Integer, Integer> deviceTypes = new HashMap<>();
    private final Map<String, Object> network = new HashMap<>();
    private final Map<String, Object> r3 = new HashMap<>();
    private final Map<Integer, Map<Integer, Object>> jobs = new LinkedHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Timer timer = new Timer( "controller stand-in", true );
    private TimerTask panelTimeOut;
    private boolean scannerLocked = false;
    private int nextJobId = 1;
    private int nextAlertId = 1;

    /**
     * The controller of this process, seeded on first use from controller.properties in the
     * working directory; it then watches the spool folder there.
     */
    public static synchronized StandInController sharedInstance()
    {
        if (sharedInstance == null) {
            Properties seed = new Properties();
            try (InputStream in = new FileInputStream( SEED_FILE )) {
                seed.load( in );
            }
            catch (IOException ex) {
                throw new IllegalStateException( "Controller stand-in: cannot read " + new File( SEED_FILE ).getAbsolutePath(), ex );
            }
            try {
                writeSdsLog( new File( SDS_LOG ), seed, new Date() );
            }
            catch (SQLException ex) {
                throw new IllegalStateException( "Controller stand-in: cannot write " + new File( SDS_LOG ).getAbsolutePath(), ex );
            }
            sharedInstance = new StandInController( seed );
            sharedInstance.watchSpool( new File( SPOOL_DIR ) );
        }
        return sharedInstance;
    }

    StandInController( Properties seed )
    {
        Map<Integer, Properties> seedJobs = new TreeMap<>();
        for (String key : seed.stringPropertyNames()) {
            String value = seed.getProperty( key ).trim();
            String[] p = key.split( "\\." );
            switch (p[0]) {
                case "setting":
                    settings.put( Integer.valueOf( p[1] ), Integer.valueOf( value ) );
                    break;
                case "jobdef":
                    jobDefs.put( p[1] + "." + p[2], value( Integer.parseInt( p[2] ), value ) );
                    break;
                case "device":
                    Integer id = Integer.valueOf( p[1] );
                    devices.computeIfAbsent( id, k -> new HashMap<>() );
                    if (p.length == 2)
                        deviceTypes.put( id, Integer.valueOf( value ) );
                    else
                        devices.get( id ).put( Integer.valueOf( p[2] ), value( Integer.parseInt( p[2] ), value ) );
                    break;
                case "network":
                    network.put( p[1] + "." + p[2] + "." + p[3], value( Integer.parseInt( p[3] ), value ) );
                    break;
                case "r3":
                    r3.put( p[1] + "." + p[2] + "." + p[3] + "." + p[4], value( Integer.parseInt( p[4] ), value ) );
                    break;
                case "job":
                    seedJobs.computeIfAbsent( Integer.valueOf( p[1] ), k -> new Properties() )
                            .setProperty( p[2], seed.getProperty( key ) );
                    break;
                case "sds":
                    break;
                default:
                    throw new IllegalArgumentException( "Controller stand-in: unknown seed key " + key );
            }
        }
        for (Properties job : seedJobs.values())
            addJob( job.getProperty( "name" ), job, true );
    }

    /**
     * The value of an attribute as the controller holds it: text in the UCH and LONGUCH bands, an
     * instance reference {group, copy, instance} in the IREF band, a number otherwise.
     */
    private static Object value( int attributeId, String text )
    {
        int band = OciConstants.getConstantType( attributeId );
        if (band == OciConstants.UCH_OFFSET || band == OciConstants.LONGUCH_OFFSET)
            return text;
        if (band == OciConstants.IREF_OFFSET) {
            String[] p = text.split( "\\." );
            return new int[] { Integer.parseInt( p[0] ), Integer.parseInt( p[1] ), Integer.parseInt( p[2] ) };
        }
        return Integer.valueOf( text );
    }

    /**
     * Writes an SDS log (the controller's consumables database, an Access file) through the
     * JDBC-ODBC bridge: the seed's sds.&lt;table&gt;.&lt;number&gt;=&lt;value&gt; lines go into its tables
     * Consumables, "Parameters" and UsageCounters, the counters as updated at the given time.
     */
    public static void writeSdsLog( File file, Properties seed, Date updated ) throws SQLException
    {
        file.getAbsoluteFile().getParentFile().mkdirs();
        file.delete();
        try {
            Class.forName( "sun.jdbc.odbc.JdbcOdbcDriver" );
        }
        catch (ClassNotFoundException ex) {
            throw new SQLException( ex );
        }
        Properties create = new Properties();
        create.setProperty( "newdatabaseversion", "V2000" );
        try (Connection sds = DriverManager.getConnection( "jdbc:odbc:DRIVER={Microsoft Access Driver (*.mdb)};DBQ=" + file, create );
             Statement statement = sds.createStatement()) {
            statement.execute( "CREATE TABLE Consumables (ConsumableNumber LONG, DateTime DATETIME, Value LONG)" );
            statement.execute( "CREATE TABLE \"Parameters\" (ParameterNumber LONG, Value LONG)" );
            statement.execute( "CREATE TABLE UsageCounters (CounterNumber LONG, DateTime DATETIME, Value LONG)" );
            for (String key : seed.stringPropertyNames()) {
                String[] p = key.split( "\\." );
                if (!p[0].equals( "sds" ))
                    continue;
                boolean counter = !p[1].equals( "Parameters" );
                try (PreparedStatement insert = sds.prepareStatement( "INSERT INTO \"" + p[1] + "\" VALUES (?, " + (counter ? "?, ?)" : "?)") )) {
                    insert.setInt( 1, Integer.parseInt( p[2] ) );
                    if (counter)
                        insert.setTimestamp( 2, new Timestamp( updated.getTime() ) );
                    insert.setInt( counter ? 3 : 2, Integer.parseInt( seed.getProperty( key ).trim() ) );
                    insert.executeUpdate();
                }
            }
        }
    }

    private static String now()
    {
        return new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( new Date() );
    }

    public void addListener( Listener listener )
    {
        listeners.add( listener );
    }

    private void fire( int notificationId, int arg1, int arg2 )
    {
        for (Listener listener : listeners)
            listener.notification( notificationId, arg1, arg2 );
    }

    // -- settings ----------------------------------------------------

    /** @return the setting, or null when the controller has no such setting */
    public synchronized Integer getSetting( int id )
    {
        if (id == 11633)
            return Integer.valueOf( OciConstants.OCI_FALSE );   // never licensed
        return settings.get( id );
    }

    /** A setting changed on the controller's panel: notification 123. */
    public void changeSetting( int id, int value )
    {
        synchronized (this) {
            settings.put( id, value );
        }
        fire( OciConstants.OCI_N_SETTING_CHANGED, id, 0 );
    }

    public synchronized Object getJobDefinition( int jobType, int attributeId )
    {
        return jobDefs.get( jobType + "." + attributeId );
    }

    /** Sets a job-definition setting; a change gives notification 122. */
    public void setJobDefinition( int jobType, int attributeId, int value )
    {
        Object old;
        synchronized (this) {
            old = jobDefs.put( jobType + "." + attributeId, value );
        }
        if (!Integer.valueOf( value ).equals( old ))
            fire( OciConstants.OCI_N_JOBDEF_ATTR_CHANGED, jobType, attributeId );
    }

    public synchronized Object getNetworkSetting( int group, int instance, int attributeId )
    {
        return network.get( group + "." + instance + "." + attributeId );
    }

    // -- devices -----------------------------------------------------

    /** @return the device ids of that type, all devices when type is -1 */
    public synchronized List<Integer> getDevices( int type )
    {
        List<Integer> result = new ArrayList<>();
        for (Integer id : devices.keySet())
            if (type == -1 || deviceTypes.get( id ) == type)
                result.add( id );
        return result;
    }

    /** @return the device's attributes, or null for an unknown device */
    public synchronized Map<Integer, Object> getDevice( int id )
    {
        Map<Integer, Object> device = devices.get( id );
        return device == null ? null : new HashMap<>( device );
    }

    /** A device attribute changed (for example the scanner's status 10828): notification 113. */
    public void changeDevice( int id, int attributeId, int value )
    {
        synchronized (this) {
            devices.get( id ).put( attributeId, value );
        }
        fire( OciConstants.OCI_N_DEV_ATTRIBUTE_CHANGED, id, attributeId );
    }

    // -- R3 ----------------------------------------------------------

    /** @return Integer, String or an instance reference {group, copy, instance}; null if absent */
    public synchronized Object getR3( int group, int copy, int instance, int attributeId )
    {
        return r3.get( group + "." + copy + "." + instance + "." + attributeId );
    }

    /**
     * Sets an R3 attribute. The scanner engine's action (group 100, instance 1, attribute 15054)
     * locks (1549) or unlocks (1548) the scanner instead.
     */
    public synchronized void setR3( int group, int copy, int instance, int attributeId, Object value )
    {
        if (group == 100 && instance == 1 && attributeId == 15054)
            setScannerLocked( ((Integer)value).intValue() == 1549 );
        else
            r3.put( group + "." + copy + "." + instance + "." + attributeId, value );
    }

    public synchronized boolean isScannerLocked()
    {
        return scannerLocked;
    }

    /**
     * While the scanner stays unlocked for the panel time-out (setting 1566, minutes), the panel
     * times out.
     */
    private void setScannerLocked( boolean locked )
    {
        scannerLocked = locked;
        if (panelTimeOut != null)
            panelTimeOut.cancel();
        Integer minutes = settings.get( OciConstants.OCI_SCAN_PANELTIMEOUTVAL );
        if (!locked && minutes != null && minutes > 0) {
            panelTimeOut = new TimerTask() {
                public void run() {
                    panelTimedOut();
                }
            };
            timer.schedule( panelTimeOut, minutes * 60000L );
        }
    }

    /**
     * The scanner panel timed out: a new alert (group 111) with code 1547 on the scanner's
     * console.
     */
    public void panelTimedOut()
    {
        int alert;
        synchronized (this) {
            alert = nextAlertId++;
            r3.put( "111.0." + alert + ".41655", r3.get( "100.0.1.41608" ) );
            r3.put( "111.0." + alert + ".11657", 1547 );
        }
        for (Listener listener : listeners)
            listener.instanceAdded( 111, 0, alert );
    }

    // -- jobs --------------------------------------------------------

    /**
     * A job arrives: notification 103. Seeded jobs wait on hold; other print jobs are held when
     * the print destination (job definition 2005/12075) is on hold, and printed otherwise.
     */
    public int addJob( String name, Properties attributes, boolean hold )
    {
        int id;
        int type;
        boolean runnable;
        synchronized (this) {
            id = nextJobId++;
            Map<Integer, Object> job = new HashMap<>();
            job.put( OciConstants.OCI_JOBID, id );
            job.put( OciConstants.OCI_JOBSTATUS, OciConstants.OCI_JOBSTATUS_RECEIVED );
            job.put( OciConstants.OCI_JOB_NAME, name );
            job.put( OciConstants.OCI_JOB_COMPLETIONID, 0 );
            job.put( OciConstants.OCI_JOB_CREATIONTIME, now() );
            job.put( OciConstants.OCI_JOBTYPE, OciConstants.OCI_JOBTYPE_PRINTJOB );
            job.put( OciConstants.OCI_JOB_USER_ID, "" );
            job.put( OciConstants.OCI_JOB_ACCOUNT_ID, "" );
            for (int i = 0; i < JOB_KEYS.length; i++) {
                String value = attributes.getProperty( JOB_KEYS[i] );
                if (value != null)
                    job.put( JOB_ATTRS[i], value( JOB_ATTRS[i], value.trim() ) );
            }
            type = ((Integer)job.get( OciConstants.OCI_JOBTYPE )).intValue();
            runnable = !hold && (type != OciConstants.OCI_JOBTYPE_PRINTJOB
                    || !Integer.valueOf( OciConstants.OCI_DESTINATION_ONHOLD ).equals( jobDefs.get( "2005.12075" ) ));
            job.put( OciConstants.OCI_JOB_SCHED_ATTR, runnable ? OciConstants.OCI_SCHED_RUNNABLE : OciConstants.OCI_SCHED_ONHOLD );
            jobs.put( id, job );
        }
        fire( OciConstants.OCI_N_JOB_NEWJOB, id, type );
        if (runnable)
            print( id );
        return id;
    }

    public synchronized List<Integer> getJobs()
    {
        return new ArrayList<>( jobs.keySet() );
    }

    /** @return the job's attributes, or null for an unknown job */
    public synchronized Map<Integer, Object> getJob( int id )
    {
        Map<Integer, Object> job = jobs.get( id );
        return job == null ? null : new HashMap<>( job );
    }

    /**
     * Sets a job attribute: notification 105 for the status, 106 for the scheduling, 107 for the
     * others. A job that is then runnable and not delivered is printed.
     */
    public boolean setJobAttribute( int id, int attributeId, int value )
    {
        boolean print;
        synchronized (this) {
            Map<Integer, Object> job = jobs.get( id );
            if (job == null)
                return false;
            job.put( attributeId, value );
            print = job.get( OciConstants.OCI_JOB_SCHED_ATTR ).equals( OciConstants.OCI_SCHED_RUNNABLE )
                    && !job.get( OciConstants.OCI_JOBSTATUS ).equals( OciConstants.OCI_JOBSTATUS_DELIVERED );
        }
        if (attributeId == OciConstants.OCI_JOBSTATUS)
            fire( OciConstants.OCI_N_JOB_STATUS_CHANGED, id, value );
        else if (attributeId == OciConstants.OCI_JOB_SCHED_ATTR)
            fire( OciConstants.OCI_N_JOB_SCHED_CHANGED, id, value );
        else
            fire( OciConstants.OCI_N_JOB_ATTR_CHANGED, id, attributeId );
        if (print)
            print( id );
        return true;
    }

    /** How long printing a job takes, in milliseconds. */
    private static final long PRINT_TIME = 1000;

    /**
     * Prints the job, which takes the print time: then it is delivered (105) and gets its
     * completion time (107), unless it was deleted meanwhile.
     */
    private void print( final int id )
    {
        timer.schedule( new TimerTask() {
            public void run()
            {
                synchronized (StandInController.this) {
                    Map<Integer, Object> job = jobs.get( id );
                    if (job == null)
                        return;
                    job.put( OciConstants.OCI_JOBSTATUS, OciConstants.OCI_JOBSTATUS_DELIVERED );
                    job.put( OciConstants.OCI_JOB_COMPLETIONTIME, now() );
                }
                fire( OciConstants.OCI_N_JOB_STATUS_CHANGED, id, OciConstants.OCI_JOBSTATUS_DELIVERED );
                fire( OciConstants.OCI_N_JOB_ATTR_CHANGED, id, OciConstants.OCI_JOB_COMPLETIONTIME );
            }
        }, PRINT_TIME );
    }

    /** Deletes the job: notification 104. */
    public boolean deleteJob( int id )
    {
        synchronized (this) {
            if (jobs.remove( id ) == null)
                return false;
        }
        fire( OciConstants.OCI_N_JOB_DELETED, id, 0 );
        return true;
    }

    /**
     * Every second, each file in the spool folder becomes a job named after the file, and the
     * file is removed.
     */
    private void watchSpool( final File spool )
    {
        spool.mkdirs();
        timer.schedule( new TimerTask() {
            public void run() {
                File[] files = spool.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    Properties attributes = new Properties();
                    try (InputStream in = new FileInputStream( files[i] )) {
                        attributes.load( in );
                    }
                    catch (IOException ex) {
                        continue;
                    }
                    if (files[i].delete())
                        addJob( files[i].getName(), attributes, false );
                }
            }
        }, 1000, 1000 );
    }
}
