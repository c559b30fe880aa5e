package com.syveno.accountlogic.boundary.oci;

import java.lang.reflect.Field;

/**
 * Constant table for the OCI boundary. It holds result codes, notification ids, attribute ids and
 * enumeration values as plain ints in one shared number space, plus reflection helpers that
 * convert between a constant's name and its value. Values are not unique across groups: 852 is
 * both OCI_DEV_STATUS_STANDBY and OCI_USER_KOS, and 0 is both ACC_INT_OFFSET and OCI_OK. So a
 * number on its own does not identify its constant. Attribute ids also encode a band (see
 * ENUM_OFFSET), which getConstantType recovers from the number.
 */
public class OciConstants
{
  /**
   * Band of plain integer ids. Ids written without an offset, such as OCI_JOB_NB_PAGES = 217,
   * belong here, and getConstantType returns 0 for them.
   */
  public final static int ACC_INT_OFFSET = 0;
  /**
   * Not a band that getConstantType checks. Ids from 9000 upwards, like OCI_N_SETMEMORY_FULL =
   * 9001, are still reported as band 0. The value equals MINIMUM_NOTIFICATION_ID_R1 and
   * OCI_N_FEEDINFO_CONFIG_CHANGED, so guessConstantName(9000) returns all three names.
   */
  public final static int R1_OFFSET = 9000;

  /**
   * Band starts, 10000 apart. An attribute id is a band start plus a base id, e.g. OCI_FEEDTYPE =
   * 10000 + 1200 = 11200. Base ids must stay below 10000 or the sum lands in the next band. The
   * same base id may appear in two bands as two distinct ids: OCI_USER_COUNTLOG is 461 and
   * OCI_USER_USERNAME is 20461. getConstantType lists these six values.
   */
  public final static int ENUM_OFFSET = 10000;
  public final static int UCH_OFFSET = 20000;
  public final static int LONGUCH_OFFSET = 30000;
  public final static int IREF_OFFSET = 40000;
  /**
   * No constant in this class uses this band, but getConstantType still reports 50000 for ids from
   * 50000 to 59999.
   */
  public final static int GREF_OFFSET = 50000;
  public final static int UINT_OFFSET = 60000;

  /**
   * Result codes. Only 0 and 1 mean success, and 1 also means an enumeration has delivered its
   * last entry. A loop reading a list therefore has to stop on OCI_ENUMEND rather than report it
   * as a failure. OCI_OK shares 0 with ACC_INT_OFFSET.
   */
  public final static int OCI_OK = 0;
  public final static int OCI_ENUMEND = 1;  // Request successful, but list complete.
  public final static int OCI_EFAIL = 2;  // Protocol failed, reason unknown.



  public final static int OCI_ECONN = 3;  // No connection.



  public final static int OCI_ESESSIONID = 4;  // Invalid session ID.
  public final static int OCI_EDEVICEID = 5;  // Invalid device ID.
  public final static int OCI_EEXISTS = 6;  // Already exists.
  public final static int OCI_ECONNFAILED = 7;  // Connection failed.
  public final static int OCI_EUSER = 8;  // Invalid login name.
  public final static int OCI_EPASS = 9;  // Invalid password.
  public final static int OCI_EPARAM = 10;  // Invalid parameter.

  public final static int OCI_ECONNLOST = 11;  // Connection lost.
  public final static int OCI_EAUTH = 12;  // Invalid authenticity.
  public final static int OCI_EJOBID = 13;  // Invalid job ID.
  public final static int OCI_EATTRID = 14;  // Invalid attribute ID.
  public final static int OCI_EENUMTYPE = 15;  // Invalid enumeration type.
  public final static int OCI_EHANDLE = 16;  // Invalid handle.
  public final static int OCI_EFEED = 17;  // Feed does not exist.
  public final static int OCI_ENOTIFICATION = 18;  // Notification failed.
  public final static int OCI_EVALUE = 19;  // Invalid attribute value.
  public final static int OCI_EMODE = 20;  // Operation Mode conflict
  public final static int OCI_EMEM = 21;  // Memory allocation error
  public final static int OCI_ENOTSUP = 22;  // Operation not supported by this version.


  public final static int OCI_ENOPROTOCOL = 23;  // No cupsd connection.
  public final static int OCI_EHOSTUNKNOWN = 24;  // Host not known.
  public final static int OCI_ETOOMANYSESSIONS = 25;  // Too many sessions.
  public final static int OCI_EATTR_RESULT = 26;  // Attr get failed.
  public final static int OCI_EUNKNOWN = 27;  // Unknown error got by CUPS API.

  public final static int OCI_EBUSY = 28; //CUPS daemon is busy
  public final static int OCI_EREQUEST = 29; //CUPS daemon is unable to handle our request

  public final static int OCI_ELANGID = 30; //Language id requested was not found

  public final static int OCI_EJOBTYPE = 31; //Job type not supported

  public final static int OCI_EINSTANCE = 32;
  public final static int OCI_EDEPEND = 33;
  public final static int OCI_EPEN = 34;

  public final static int OCI_EVERSION = 35;

  public final static int OCI_ETRANSAC = 36;  //addvanced job mgt is not started

  public final static int OCI_ENETWORK = 37;

  public final static int OCI_ESEGMENTID = 38;

  public final static int OCI_ETYPE = 39;

  public final static int OCI_ETOOMANYDATA = 40;	// There were too many data during streaming
  
  public final static int OCI_EEOF = 41;	// The underlying stream returned an EOF 

  //New error codes existing on the new OCI 
  public final static int OCI_ESPACELEFT = 42;
  public final static int OCI_ECONFIG = 43;


  /**
   * These are restart kinds, not errors, and they sit above the last error code, 43. The numbers
   * 44 to 59 have no constant.
   */
  public final static int OCI_RESTART_CTRL = 60;  // Restart software of the controller only.
  public final static int OCI_REBOOT_PC = 61;  // Restart hardware of both controller and System.

  /**
   * These are attribute values, not Java booleans. True and false are 80 and 81, not 1 and 0, so a
   * test must compare against these constants. OCI_FREE_TRIAL (84) has the same value as
   * OCI_G_SUPPLY.
   */
  public final static int OCI_TRUE = 80;// Common boolean values 
  public final static int OCI_FALSE = 81;
  public final static int OCI_ENABLED = 82;
  public final static int OCI_DISABLED = 83;
  public final static int OCI_FREE_TRIAL = 84;
  public final static int OCI_TRIAL_EXPIRED = 85;

  /**
   * Not the same as OCI_EUNKNOWN (27) or OCI_OTHER (-1); the three cannot be used in place of one
   * another.
   */
  public final static int OCI_UNKNOWN = 90;
  /**
   * Lower bound of the notification ids, inclusive. It equals OCI_N_SHUTDOWN, the first id. The
   * range runs to MAXIMUM_NOTIFICATION_ID, and 129 has no constant, so a plain check from 100 to
   * 134 also accepts 129.
   */
  public final static int MINIMUM_NOTIFICATION_ID  = 100; 
  public final static int OCI_N_SHUTDOWN = 100;  // System shutting down.
  public final static int OCI_N_RESTART = 101;  // System restarted.
  public final static int OCI_N_TEST_FUNCTION = 102;  // For notification test only.
  public final static int OCI_N_JOB_NEWJOB = 103;  // New Job created.
  public final static int OCI_N_JOB_DELETED = 104;  // Job deleted.
  public final static int OCI_N_JOB_STATUS_CHANGED = 105;  // Job status changed.
  public final static int OCI_N_JOB_SCHED_CHANGED = 106;  // Job reschedulded (priority, schedGroup).
  public final static int OCI_N_JOB_ATTR_CHANGED = 107;  // Other job attr changed.
  public final static int OCI_N_JOB_MANFEED = 108;  // Job is waiting for manual feeding.
  public final static int OCI_N_FEEDINFO_ATTR_CHANGED = 109;  // Feed info attribute changed.

  public final static int OCI_N_FEEDINFO_LEVEL_CHANGED = 110;  // Feed info level changed.


  public final static int OCI_N_SETMEMORY_ZONE = 111;  // Setmemory zone (green,orange, red) changed.
  public final static int OCI_N_SETMEMORY_USED = 112;  // Setmemory used changed.
  public final static int OCI_N_DEV_ATTRIBUTE_CHANGED = 113;  // Device attribute changed (data in notification).

  public final static int OCI_N_SETTINGS_SESSION_STARTED = 114;  // Client session started: all settings must be closed (total is dirty at upperlevel)
  public final static int OCI_N_SETTINGS_SESSION_ENDED = 115;  // Client session ended: all values information is now valid according to what has been set
  public final static int OCI_N_JOB_SPOOL_SIZE = 116;
  public final static int OCI_N_JOB_SM_SIZE = 117;
  public final static int OCI_N_MOVE_JOB = 118;
  public final static int OCI_N_NETWORK_ATTR_CHANGED = 119;
  public final static int OCI_N_LANG_ATTR_CHANGED = 120;
  public final static int OCI_N_PENINFO_CONFIG_CHANGED = 121;
  public final static int OCI_N_JOBDEF_ATTR_CHANGED = 122;
  public final static int OCI_N_SETTING_CHANGED = 123;
  public final static int OCI_N_JOB_NB_PAGES = 124;
  public final static int OCI_N_JOB_NB_SETS = 125;
  public final static int OCI_N_JOB_SORT_METHOD = 126;
  public final static int OCI_N_JOB_CUR_PRINTING_PAGE = 127;
  public final static int OCI_N_JOB_CUR_PRINTING_SET = 128;
  public final static int OCI_N_JOBSEGMENT_ATTR_CHANGED = 130;
  public final static int OCI_N_JOBSEGMENT_CANCELED = 131;

  public final static int OCI_N_JOB_MEDIA_REQUEST = 132;
  public final static int OCI_N_SCANNER_TEMPLATE_ATTR_CHANGED = 133;
  public final static int OCI_N_JOB_ACCOUNTINGDATA = 134;

  /**
   * Must equal the highest OCI_N_ id above. A notification added after 134 without raising this
   * value falls outside the range, and the R1 notifications have their own bounds at 9000 to 9002.
   * 134 is also OCI_PLAIN.
   */
  public final static int MAXIMUM_NOTIFICATION_ID  = 134; 

  /**
   * Job attribute ids: band start plus a base id in the 200s. Ids without an offset (200, 215 to
   * 218, 220, 221, 225) are plain integers. The OCI_N_JOB_ notification ids of similar name are
   * different numbers: OCI_N_JOB_SPOOL_SIZE is 116 while OCI_JOB_SPOOL_SIZE is 215.
   */
  public final static int OCI_JOBID = 200;

  /**
   * Attribute ids carry the band, and the values they take do not. OCI_JOBSTATUS is 10201, while
   * the OCI_JOBSTATUS_ values further down are plain numbers from 250.
   */
  public final static int OCI_JOBSTATUS = ENUM_OFFSET + 201;
  public final static int OCI_JOB_SCHED_ATTR = ENUM_OFFSET + 202;
  public final static int OCI_JOB_OWNER = UCH_OFFSET + 203;
  public final static int OCI_JOB_NAME = UCH_OFFSET + 204;
  public final static int OCI_JOB_CREATIONTIME = UCH_OFFSET + 205;
  public final static int OCI_JOB_USES_MANFEED = ENUM_OFFSET + 206;
  public final static int OCI_JOBTYPE = ENUM_OFFSET + 207;
  public final static int OCI_JOB_FROMHOST = LONGUCH_OFFSET + 208;
  public final static int OCI_JOB_REASON = ENUM_OFFSET + 209;
  public final static int OCI_JOB_PASSWORD = UCH_OFFSET + 210;
  public final static int OCI_JOB_CHANNEL_ID = ENUM_OFFSET +211;
  public final static int OCI_JOB_QUEUE_NAME = LONGUCH_OFFSET + 212;
  public final static int OCI_JOB_STARTING_TIME = UCH_OFFSET + 213;
  public final static int OCI_JOB_UNTIL_TIME = UCH_OFFSET + 214;
  /**
   * No band offset, so getConstantType returns 0 for this id.
   */
  public final static int OCI_JOB_SPOOL_SIZE   = 215;
  public final static int OCI_JOB_SM_SIZE = 216;
  public final static int OCI_JOB_NB_PAGES = 217;
  public final static int OCI_JOB_NB_SETS = 218;
  public final static int OCI_JOB_SORT_METHOD= ENUM_OFFSET + 219;
  public final static int OCI_JOB_CUR_PRINTING_PAGE = 220;
  public final static int OCI_JOB_CUR_PRINTING_SET = 221;
  public final static int OCI_JOB_COMPLETIONTIME = UCH_OFFSET+222;
  public final static int OCI_JOB_ACCOUNT_ID = UCH_OFFSET+223;
  public final static int OCI_JOB_USER_ID = UCH_OFFSET+224;
  public final static int OCI_JOB_COMPLETIONID = 225;

  /**
   * The OCI_REASON_ values; 230 to 245 with no gaps, and none carries a band offset.
   */
  public final static int OCI_REASON_RECEPTION_FAILURE = 230;  // Reason for job end: failure during reception.
  public final static int OCI_REASON_PROCESSING_FAILURE = 231;  // Reason for job end: failure during processing.
  public final static int OCI_REASON_SPOOLFULL_FAILURE = 232;  // Reason for job end: spool full failure.
  public final static int OCI_REASON_SETMEMFULL_FAILURE = 233;  // Reason for job end: setmemory full failure.
  public final static int OCI_REASON_MANFEED_TIMEOUT = 234;  // Reason for job end: waiting time for manual feeding expired.
  public final static int OCI_REASON_MEDIA_UNAVAIL = 235;  // Reason for job end: media unavailable.
  public final static int OCI_REASON_USER_REQUEST = 236;  // Reason for job end: user request.
  public final static int OCI_REASON_UNKNOWN = 237;  // Reason for job end: unknown.
  public final static int OCI_REASON_OK = 238;	// Reason for job end: Here just to prevent problems
  public final static int OCI_REASON_GENERATING_FAILURE = 239;	// Reason for job end: generating failure.
  public final static int OCI_REASON_TEMPSTORAGEFULL_FAILURE = 240;	//Reason for job end: The temporary scan spool file storage is full
  public final static int OCI_REASON_DESTINATION_NOT_AVAILABLE = 241;	// Reason for job end: The final destination is not reachable
  public final static int OCI_REASON_MEDIA_REQUEST_TIMEOUT = 242;
  public final static int OCI_REASON_PAPER_FILLED = 243;
  public final static int OCI_REASON_JOB_ABORTED = 244;
  public final static int OCI_REASON_COLOR_PLOT_UNREACHABLE = 245;	// Reason for job end: Color plot service unavailable

  /**
   * The OCI_JOBSTATUS_ values, 250 to 262. 250 is also OCI_MULTIPARTFORM and 262 is also OCI_NONE,
   * so reverse lookups need the "OCI_JOBSTATUS_" prefix.
   */
  public final static int OCI_JOBSTATUS_RECEIVING = 250;  // Job reception started.
  public final static int OCI_JOBSTATUS_RECEIVED = 251;  // Job reception complete.
  public final static int OCI_JOBSTATUS_PROCESSING = 252;  // Job processing started.
  public final static int OCI_JOBSTATUS_PROCESSED = 253;  // Job processed.
  public final static int OCI_JOBSTATUS_PRINTING = 254;  // Job printing started.
  public final static int OCI_JOBSTATUS_ACTIVE = 255;  // Job printed.
  public final static int OCI_JOBSTATUS_DELIVERING = 256;  // Job delivering started.
  public final static int OCI_JOBSTATUS_DELIVERED = 257;  // Job delivered.

  public final static int OCI_JOBSTATUS_ABORTING = 258;  // Job aborting.
  public final static int OCI_JOBSTATUS_ABORTED = 259;  // Job aborted.
  public final static int OCI_JOBSTATUS_GENERATING	= 260;	// Job Generating started.
  public final static int OCI_JOBSTATUS_GENERATED	= 261;	// Job generated.
  public final static int OCI_JOBSTATUS_FALLBACK_DELIVERED = 262;	// Job in Fallback directory

  public final static int OCI_DEMO_PLOT = 280;
  public final static int OCI_DUMP_CONFIG = 281;

  public final static int OCI_SCHED_ONHOLD = 300;  // Job on hold.
  public final static int OCI_SCHED_RUNNABLE = 301;  // Job runnable.
  public final static int OCI_SCHED_HOLDPENDING = 302;  // Hold on job pending.
  public final static int OCI_SCHED_INTERRUPTED = 303;  // Job currently interrupted.

  public final static int OCI_SCHED_MOVED_TO_TOP = 304;
  public final static int OCI_SCHED_PARKPENDING = 305;
  public final static int OCI_SCHED_PARKED = 306;
  public final static int OCI_SCHED_INTERRUPT	= 307;	// The job requested to interrupt the current job
  public final static int OCI_SCHED_INTERRUPTING = 308;	// The job requested to interrupt another job

  public final static int OCI_JOBTYPE_PRINTJOB = 350;
  public final static int OCI_JOBTYPE_SCANJOB = 351;
  public final static int OCI_JOBTYPE_COPYJOB = 352;

  public final static int OCI_MATRIX_JOB = 360;

  public final static int OCI_CONN_TEST = ENUM_OFFSET + 400;
  public final static int OCI_CONN_TYPE = ENUM_OFFSET + 401;
  public final static int OCI_CONN_SERVERVERSION = UCH_OFFSET + 402;
  public final static int OCI_CONN_CLIENTVERSION = UCH_OFFSET + 403;
  public final static int OCI_CONN_LIBVERSION = UCH_OFFSET + 404;

  public final static int OCI_CONN_LOCAL = 420;
  public final static int OCI_CONN_REMOTE = 421;

  public final static int OCI_SESS_CONNID = 441;
  public final static int OCI_SESS_UID = 442;

  public final static int OCI_USER_RIGHTS = 460;
  public final static int OCI_USER_COUNTLOG = 461;
  /**
   * Shares the base 461 with OCI_USER_COUNTLOG, but as 20461 it is a different int.
   */
  public final static int OCI_USER_USERNAME = UCH_OFFSET + 461;


  /**
   * OCI_JOB_DUPLEX and OCI_JOB_STAPLE carry ENUM_OFFSET (10530, 10532), while their neighbours
   * 531, 533 and 534 are plain.
   */
  public final static int OCI_JOB_DUPLEX = ENUM_OFFSET + 530;
  public final static int OCI_JOB_PRINTED = 531;

  public final static int OCI_JOB_STAPLE = ENUM_OFFSET + 532;

  public final static int OCI_JOB_HALFTONE = 533;
  public final static int OCI_JOB_COPIES = 534;

  public final static int OCI_JOB_FILENAME = LONGUCH_OFFSET + 535;
  public final static int OCI_JOB_FILESIZE = 536;

  public final static int OCI_CHANNEL_CENTRONICS = 540;  // Job was received directly on LPT port.
  public final static int OCI_CHANNEL_FTP = 541;  // Job was received over FTP protocol.
  public final static int OCI_CHANNEL_LPD = 542;  // Job was received over LPD protocol.
  public final static int OCI_CHANNEL_PSERVER = 543;  // Job was received over PServer protocol.
  public final static int OCI_CHANNEL_SMB = 544;  // Job was received over SMB protocol.
  public final static int OCI_CHANNEL_PAP = 545;  // Job was received over PAP protocol.

  public final static int OCI_JOB_ENUMTYPE_ALL = 560;
  public final static int OCI_JOB_ENUMTYPE_MYJOBS = 561;
  public final static int OCI_JOB_ENUMTYPE_RUNNING = 562;
  public final static int OCI_JOB_ENUMTYPE_MYRUNNING = 563;
  public final static int OCI_JOB_ENUMTYPE_ALLSTOREDJOBS = 564;
  public final static int OCI_JOB_ENUMTYPE_MYSTOREDJOBS = 565;

  /**
   * Segment attributes 600 to 621 follow the band rule. OCI_FILENAME is 30603 and OCI_FILESIZE is
   * the plain 610.
   */
  public final static int OCI_SEGMENTID = 600;  // Scanner job ID.
  public final static int OCI_STATUS = ENUM_OFFSET + 601;
  public final static int OCI_WITH_CHECKPLOT = ENUM_OFFSET + 602;
  public final static int OCI_FILENAME = LONGUCH_OFFSET + 603;
  public final static int OCI_WANTED_DESTINATION_LOCATION  = LONGUCH_OFFSET + 604;
  public final static int OCI_FINAL_DESTINATION_LOCATION  = LONGUCH_OFFSET + 605;
  public final static int OCI_X_RESOLUTION = 606;
  public final static int OCI_Y_RESOLUTION = 607;
  public final static int OCI_X_FILEBITMAPSIZE  = 608;
  public final static int OCI_Y_FILEBITMAPSIZE  = 609;
  public final static int OCI_FILESIZE  = 610;
  public final static int OCI_ORIGINAL_FORMAT   = ENUM_OFFSET  + 611;
  public final static int OCI_ORIGINAL_LENGTH   = 612;
  public final static int OCI_ORIGINAL_WIDTH    = 613;
  public final static int OCI_FILETIMEDATE    = UCH_OFFSET + 614;
  public final static int OCI_FILEFORMAT    = ENUM_OFFSET + 615;
  public final static int OCI_FILEORGANISATION  = ENUM_OFFSET + 616;
  public final static int OCI_FILECOMPRESSION = ENUM_OFFSET + 617;
  public final static int OCI_SEGMENT_REASON  = ENUM_OFFSET + 618;

  public final static int OCI_WANTED_DESTINATION_NAME          = UCH_OFFSET + 619;
  public final static int OCI_SPOOLER_FILENAME  = LONGUCH_OFFSET + 620;
  public final static int OCI_FINAL_FILENAME    = LONGUCH_OFFSET + 621;

  public final static int OCI_SEGMENTSTATUS_INITIATED = 650;
  public final static int OCI_SEGMENTSTATUS_PROCESSING = 651;
  public final static int OCI_SEGMENTSTATUS_PROCESSED = 652;
  public final static int OCI_SEGMENTSTATUS_GENERATING = 653;
  public final static int OCI_SEGMENTSTATUS_GENERATED = 654;
  public final static int OCI_SEGMENTSTATUS_DELIVERING = 655;
  public final static int OCI_SEGMENTSTATUS_DELIVERED = 656;
  public final static int OCI_SEGMENTSTATUS_FALLBACK_DELIVERED = 657;
  public final static int OCI_SEGMENTSTATUS_ABORTED = 658;

  public final static int OCI_FORMAT_TIFF = 670;
  public final static int OCI_FORMAT_CALS = 671;
  public final static int OCI_FORMAT_PDF = 672;
  public final static int OCI_FORMAT_JPEG = 673;
  public final static int OCI_FORMAT_JPEG2000 = 674;

  public final static int OCI_ORGANISATION_RAW = 680;
  public final static int OCI_ORGANISATION_STRIPPED = 681;
  public final static int OCI_ORGANISATION_TILED = 682;

  public final static int OCI_COMPRESSION_NONE = 690;
  public final static int OCI_COMPRESSION_GROUP3_1D = 691;
  public final static int OCI_COMPRESSION_GROUP4 = 692;
  public final static int OCI_COMPRESSION_PACKBITS = 693;
  public final static int OCI_COMPRESSION_GROUP3_2D	= 694;
  public final static int OCI_COMPRESSION_LZW = 695;



  public final static int OCI_DEVTYPE_SYSTEM = 800;
  public final static int OCI_DEVTYPE_CONTROLLER = 801;
  public final static int OCI_DEVTYPE_PRINTER = 802;
  public final static int OCI_DEVTYPE_SCANNER = 803;
  public final static int OCI_DEVTYPE_FOLDER = 804;
  public final static int OCI_DEVTYPE_REINFORCER = 805;
  public final static int OCI_DEVTYPE_BELTUNIT = 806;
  public final static int OCI_DEVTYPE_HCT = 807;
  public final static int OCI_DEVTYPE_CDT = 808;
  public final static int OCI_DEVTYPE_HCS = 809;
  public final static int OCI_DEVTYPE_PUNCHINGUNIT = 810;
  public final static int OCI_DEVTYPE_LCE = 811;
  public final static int OCI_DEVTYPE_CFU = 812;
  public final static int OCI_DEVTYPE_SORTERUNIT = 813;
  public final static int OCI_DEVTYPE_STAPLEUNIT = 814;
  public final static int OCI_DEVTYPE_ODT = 815;
  public final static int OCI_DEVTYPE_INPUT = 816;
  public final static int OCI_DEVTYPE_OUTPUT = 817;


  /*
Device info
   */

  public final static int OCI_DEV_SERIAL_NO = UCH_OFFSET + 820;	// Serial number.
  public final static int OCI_DEV_MODELNAME = UCH_OFFSET + 821;	// Manufacturer model code.
  public final static int OCI_DEV_FIRMWAREVERSION = UCH_OFFSET + 822; // Version of firmware
  public final static int OCI_DEV_TYPE = ENUM_OFFSET + 823;			// Attr for this devInfo
  public final static int OCI_DEV_PARENT_ID = 824;		// Id of parent devInfo (identifies this devInfo in case OCI_DEV_TYPE is undefined).
  public final static int OCI_DEV_PRESENT = ENUM_OFFSET + 825;	// Device is installed.
  public final static int OCI_DEV_DISABLED = ENUM_OFFSET + 826;	// Device can be switched disabled.
  public final static int OCI_DEV_LINE_STATUS = ENUM_OFFSET + 827;	// Operational status indicator.
  public final static int OCI_DEV_STATUS = ENUM_OFFSET + 828;	// Current status if previous entry is bi or tristate.
  public final static int OCI_DEV_NUM_ERROR = 829; // If is has errors, how much?
  public final static int OCI_DEV_NUM_WARNING = 830;	// If it has warnings, how much?
  public final static int OCI_DEV_NUM_WAITING = 831;	// If it has waitings, how much?
/*
First, define the values for status OCI_DEV_LINE_STATUS, 
*/
  public final static int OCI_DEV_LINE_STATUS_OFFLINE = 840;	// Switched offline.
  public final static int OCI_DEV_LINE_STATUS_ONLINE = 841;	// Switched off online.
  public final static int OCI_DEV_LINE_STATUS_OFFLINE_BLINK = 842;	// Switching to offline.
  public final static int OCI_DEV_LINE_STATUS_ONLINE_BLINK = 843;	// Switching to online.

//Now, define the values for status OCI_DEV_STATUS
  public final static int OCI_DEV_STATUS_POWEROFF = 850;	// Power switched off
  public final static int OCI_DEV_STATUS_INITIALIZE = 851;	// Short period after power on or restart.
  public final static int OCI_DEV_STATUS_STANDBY = 852;	// Standby.
  public final static int OCI_DEV_STATUS_RUN = 853;	// In Active Printing (running) state.
  public final static int OCI_DEV_STATUS_LOW_POWER = 854;	// Sleeping.
  public final static int OCI_DEV_STATUS_ASLEEP = 855;	// Slept.
  public final static int OCI_DEV_STATUS_COLD = 856;	// Support for restart warm.
  public final static int OCI_DEV_STATUS_WARMING_UP = 857;	// Support for restart warm.
  public final static int OCI_DEV_STATUS_SHUTTING_DOWN = 858;	// Support for restart warm.
  public final static int OCI_DEV_STATUS_RESTARTING = 859;	// Support for restart warm.
  public final static int OCI_DEV_STATUS_CALIBRATING = 860;	// Support for calibration mode.
  public final static int OCI_DEV_STATUS_PROGRAMMING = 861;	// Support for programming mode.
  public final static int OCI_DEV_STATUS_ADJUSTING = 862;	// Corresponds to adjusting motor parameters.
/*
	Now, define the values for status OCI_DEV_NUM_ERROR
	No more than 16 different errors are concurrently foreseen.
 */
  public final static int OCI_DEV_NO_ERROR = 870;
  public final static int OCI_DEV_ERR_DOOR_OPEN = 871;
  public final static int OCI_DEV_ERR_NO_TONER = 872;
  public final static int OCI_DEV_ERR_PAPER_JAM = 873;
  public final static int OCI_DEV_ERR_PAPER_OUT = 874;
  public final static int OCI_DEV_ERR_OUT_OF_MEMORY = 875;
  public final static int OCI_DEV_ERR_FATAL = 876;
  public final static int OCI_DEV_ERR_SERVICE_REQUESTED = 877;	// e.g. maintenance.
  public final static int OCI_DEV_ERR_FULL = 878;	// e.g. ASR full.
  public final static int OCI_DEV_ERR_EMPTY = 879;	// e.g. ASR empty.
  public final static int OCI_DEV_ERR_SPOOL_FULL = 880;	// e.g. Hard disk spool full, when reasons cannot be further discriminated.
  public final static int OCI_DEV_ERR_SETMEM_FULL = 881;	// e.g. setmemory full, when reasons cannot be further discriminated.
  public final static int OCI_DEV_ERR_CHECKING = 882;	// e.g. ASR checking.
  public final static int OCI_DEV_ERR_OTHER = 883;
  public final static int OCI_DEV_ERR_REPLACE_CASSETTE = 884; // replace filter in web printer
/*
	Now, define the values for status OCI_DEV_NUM_WARNING
	No more than 16 different warnings are concurrently foreseen.
 */
  public final static int OCI_DEV_NO_WARNING = 890;
  public final static int OCI_DEV_WARN_TONER_LOW = 891;
  public final static int OCI_DEV_WARN_PAPER_LOW = 892;
  public final static int OCI_DEV_WARN_MANUAL_FEED = 893;
  public final static int OCI_DEV_WARN_PAPER_OUT = 894;
  public final static int OCI_DEV_WARN_PAPER_PROBLEM = 895;	// Paper jammed.
  public final static int OCI_DEV_WARN_DOOR_OPEN = 896;
  public final static int OCI_DEV_WARN_ALMOST_FULL = 897;	// e.g. ASR almost full.
  public final static int OCI_DEV_WARN_FULL = 898;	// e.g. ASR full.
  public final static int OCI_DEV_WARN_ALMOST_EMPTY = 899;	// e.g. ASR almost empty.
  public final static int OCI_DEV_WARN_SETMEM_ALMOST_FULL = 900;	// Setmemory is almost full.
  public final static int OCI_DEV_WARN_SPOOL_ALMOST_FULL = 901;	// Hard disk spool is almost full
  public final static int OCI_DEV_WARN_MOVING_ONLINE = 902;	// Set to online.
  public final static int OCI_DEV_WARN_MOVING_OFFLINE = 903;	// Set to offline.
  public final static int OCI_DEV_WARN_SETMEM_FULL = 904;	// Setmemory is full.
  public final static int OCI_DEV_WARN_SPOOL_FULL = 905;	// Hard disk spool is full
  public final static int OCI_DEV_WARN_SCANDIRS_FULL = 906;	// All directories where scan files are located are full
  public final static int OCI_DEV_WARN_FALLBACK_MODE_ACTIVE = 907;	// FTP, or other, is down.
  public final static int OCI_DEV_WARN_REPLACE_CASSETTE = 908;	// replace filter in web printer
/*
Now, define the values for status OCI_DEV_NUM_WAITING
No more than 16 different waitings are concurrently foreseen.
*/	
  public final static int OCI_DEV_NO_WAITING = 910;
  public final static int OCI_DEV_WAIT_MANUAL_FEED = 911;	// Job waiting for manual feed.
  public final static int OCI_DEV_WAIT_PAPER = 912;	// Job waiting for paper (feed or roll change).
  public final static int OCI_DEV_WAIT_MEDIA_TYPE = 913;	// Job waiting for change in ASR handling or ASR type.
  public final static int OCI_DEV_WAIT_DELIVERING_UNIT = 914;	// Job waiting for delivering unit (e.g. Sorter)
  public final static int OCI_DEV_WAIT_ORIGINAL_SCAN = 915;	// Job waiting for original scan (e.g. scanner)
/*
	Define some attribute specific to controller, below OCI_DEV_ERR_FATAL start
	the device (controller) related errors, while above start the system related errors.
	*/
  public final static int OCI_SYSTEM_HOSTNAME = UCH_OFFSET + 920;	// Name of host system.
  public final static int OCI_SYSTEM_DESCRIPTION = UCH_OFFSET + 921;	// Descptn/repetition intended.
  public final static int OCI_SYSTEM_LOCATION = UCH_OFFSET + 922;	// Physical location.
  public final static int OCI_SYSTEM_ADMINISTRATOR = UCH_OFFSET + 923;	// Name of administrator.
  public final static int OCI_SYSTEM_KEY_OPERATOR = UCH_OFFSET + 924;	// Name of key operator (reserved to scan clients).
  public final static int OCI_SYSTEM_GUI_PRESENT = ENUM_OFFSET + 930;	// Shows if the system has a GUI implemented.
  public final static int OCI_SYSTEM_OPERATING_MODE = ENUM_OFFSET + 931;
  public final static int OCI_SYSTEM_STARTUP_MODE = ENUM_OFFSET + 932;

  public final static int OCI_SYS_MODE_NORMAL = 940;	// Operation System's mode
  public final static int OCI_SYS_MODE_MINIMAL = 941;
  public final static int OCI_SYS_MODE_SDS = 942;

  /*
Resource info
   */

  public final static int OCI_SETMEMORY_SIZE = 950;	// Total size of mem.
  public final static int OCI_SETMEMORY_USED = 951;	// Currently used size.
  public final static int OCI_SETMEMORY_ZONE = ENUM_OFFSET + 952;	// Zone where usage is at the time, in bytes.
  public final static int OCI_SETMEMORY_GREENZONE = 953;	// Starting point of green zone.
  public final static int OCI_SETMEMORY_ORANGEZONE = 954;	// Starting point of orange zone.
  public final static int OCI_SETMEMORY_REDZONE = 955;	// Starting point of red zone.
  public final static int OCI_AVAILABLE_DISK_SIZE = 956; // Available disk space on /tempstre
  public final static int OCI_MAX_STF_DIR_SIZE = 957;	// Max size of /tempstre/stf directory
  public final static int OCI_OLDERSTF_CLEANUP = 958;	// If directory is full remove antecedent's ? 

  public final static int OCI_CTRL_MEMORY_SIZE = 960;	// Total size of controller's physical memory in MB
  public final static int OCI_CTRL_REDUCTION_BOARD_NBR = 961; // Size of reduction board in MB

  public final static int OCI_PRINT_MIN_LENGTH = 970;	// Shortest length of paper that is physically printable.
  public final static int OCI_DEW_PREVENTOR_PRESENT = ENUM_OFFSET + 971;	// Dew preventor available on the printer
/*****
define some attributes specific to printer
*****/
  public final static int OCI_PRINT_SPEED_UNIT = ENUM_OFFSET + 980;	// Unit defining following value.
  public final static int OCI_PRINT_NOMINAL_SPEED = 981;	// Speed value.
  public final static int OCI_PRINT_X_RESOLUTION = 982;	// Horizontal print resolution.
  public final static int OCI_PRINT_Y_RESOLUTION = 983;	// Vertical print resolution.

  public final static int OCI_SPEED_CMS = 990;
  public final static int OCI_SPEED_PPM = 991;

  public final static int OCI_TONER_LEVEL = ENUM_OFFSET + 1000;
  public final static int OCI_TONER_OK = 1001;	// Level ok.
  public final static int OCI_TONER_LOW = 1002;	// Level low.
  public final static int OCI_TONER_EMPTY = 1003;	// Level empty.

  public final static int OCI_FEEDROLL_QTY = 1010;	// Quantity of ASR's which are rolls.
  public final static int OCI_FEEDSHEET_QTY = 1011;	// Quantity of ASR's which are sheet feeders.
  public final static int OCI_MANUALFEED_QTY = 1012;	// Quantity of ASR's which are manual feeders.

  public final static int OCI_DRYING_STATUS = ENUM_OFFSET + 1014;	// If rolls are drying or not.

  public final static int OCI_NOT_DRYING = 1015;
  public final static int OCI_DRYING = 1016;
  public final static int OCI_DRYING_END_OF_ROLL = 1017;

  public final static int OCI_SCAN_WIDTH = ENUM_OFFSET + 1020;	// Horizontal print width.

  public final static int OCI_SCAN_SPEED_UNIT = ENUM_OFFSET + 1030;; // Unit defining following value.
  public final static int OCI_SCAN_NOMINAL_SPEED = 1031; // Speed value.
  public final static int OCI_SCAN_X_RESOLUTION = 1032; // Horizontal print resolution.
  public final static int OCI_SCAN_Y_RESOLUTION = 1033; // Vertical print resolution.

/*****
Define some attributes specific to scanner
*****/

  public final static int OCI_BELTUNIT_NUMBELTS = 1040;

/*****
Define some attributes specific to input and feeders
*****/
  public final static int OCI_INPUT_INDEX = 1050;

/*****
Define some attributes specific to output and deliverers
*****/
  public final static int OCI_OUTPUT_INDEX = 1060;

/*
The existence of an ASR is given implicitely by the existence of the enumType.
An enum of this type is normally needed to specify the feeder used when creating the job.
However, ASR feeders defined with special handling do not have to be included in the list.
 */
  public final static int OCI_FEEDTYPE = ENUM_OFFSET + 1200;
  public final static int OCI_FEEDSIZE = ENUM_OFFSET + 1201;
  public final static int OCI_FEEDORIENTATION = ENUM_OFFSET + 1202;
  public final static int OCI_FEEDHANDLING = ENUM_OFFSET + 1203;

/* Describing the media type loaded in the feeder. */
  public final static int OCI_FEEDMEDIA = ENUM_OFFSET + 1204;

/* Feeder status, e.g. online, empty, disabled. */
  public final static int OCI_FEEDSTATUS = ENUM_OFFSET + 1205;

/* General textual description of feeder, e.g. "High capacity, lower feedtray". */
  public final static int OCI_FEEDDESCRIPTION = UCH_OFFSET + 1206;

/* Maximum number of ASR available in the feeder. */
  public final static int OCI_FEEDMAXCAPACITY = 1207;

// Current number of sheets available in the feeder.
  public final static int OCI_FEEDCURRENTLEVEL = 1208;

  public final static int OCI_MEDIACOLOR = UCH_OFFSET  + 1209;   // Color of media available at feeder 
  public final static int OCI_MEDIAWEIGHT = 1210;   // Weight of media in gr/m2 / lb available at feeder 
// Type of media available at feeder 

  public final static int OCI_MEDIASPECIALTY = ENUM_OFFSET + 1211;
  /**
   * Feed sizes run from 1230 to 1266. The names after 1266 reuse values from this list rather than
   * adding new ones.
   */
  public final static int OCI_FEEDSIZE_A0 = 1230; 
  public final static int OCI_FEEDSIZE_A1 = 1231; 
  public final static int OCI_FEEDSIZE_A2 = 1232; 
  public final static int OCI_FEEDSIZE_A3 = 1233; 
  public final static int OCI_FEEDSIZE_A4 = 1234; 
  public final static int OCI_FEEDSIZE_A5 = 1235; 
  public final static int OCI_FEEDSIZE_E_SMALL = 1236;
  public final static int OCI_FEEDSIZE_D_SMALL = 1237;
  public final static int OCI_FEEDSIZE_C_SMALL = 1238;
  public final static int OCI_FEEDSIZE_B_SMALL = 1239;
  public final static int OCI_FEEDSIZE_A_SMALL = 1240;
  public final static int OCI_FEEDSIZE_E_LARGE = 1241;
  public final static int OCI_FEEDSIZE_D_LARGE = 1242;
  public final static int OCI_FEEDSIZE_C_LARGE = 1243;
  public final static int OCI_FEEDSIZE_B_LARGE = 1244;
  public final static int OCI_FEEDSIZE_A_LARGE = 1245;
  public final static int OCI_FEEDSIZE_ISOB1 = 1246;	// ISO B1 defined in ISO 216:1991.
  public final static int OCI_FEEDSIZE_ISOB2 = 1247;	// ISO B2 defined in ISO 216:1991.
  public final static int OCI_FEEDSIZE_500MM = 1248;	// 500mm wide roll.
  public final static int OCI_FEEDSIZE_700MM = 1249;	// 700mm wide roll.
  public final static int OCI_FEEDSIZE_30INCH = 1250;	// 30 inch wide roll.
  public final static int OCI_FEEDSIZE_COMMERCIAL = 1251;	// 75x127 mm, defined in ISO 269:1985.
  public final static int OCI_FEEDSIZE_FOLIO = 1252;	// 210x330 mm, defined in ISO 7184:1990.
  public final static int OCI_FEEDSIZE_LEDGER = 1253;
  public final static int OCI_FEEDSIZE_LEGAL = 1254;
  public final static int OCI_FEEDSIZE_LEGAL_SMALL = 1255;
  public final static int OCI_FEEDSIZE_STATEMENT = 1256;
  public final static int OCI_FEEDSIZE_UKFOOLSCAP = 1257;
  public final static int OCI_FEEDSIZE_UKQUARTO = 1258;
  public final static int OCI_FEEDSIZE_GOV_LETTER = 1259;
  public final static int OCI_FEEDSIZE_8_5x10_INCH = 1260;
  public final static int OCI_FEEDSIZE_8_5x12_INCH = 1261;
  public final static int OCI_FEEDSIZE_JIS_B1 = 1262;	// JIS B1 defined in JIS P 0138-1961.
  public final static int OCI_FEEDSIZE_JIS_B2 = 1263;	// JIS B2 defined in JIS P 0138-1961.
  public final static int OCI_FEEDSIZE_JIS_B3 = 1264;	// JIS B3 defined in JIS P 0138-1961.
  public final static int OCI_FEEDSIZE_JIS_B4 = 1265;	// JIS B4 defined in JIS P 0138-1961.
  public final static int OCI_FEEDSIZE_JIS_B5 = 1266;	// JIS B5 defined in JIS P 0138-1961.

  /**
   * Aliases: LETTER equals A_SMALL (1240), TABLOID equals B_SMALL (1239), GOV_LEGAL equals
   * LEGAL_SMALL (1255) and 8x10_5_INCH equals GOV_LETTER (1259). Once the value has been read the
   * two names cannot be told apart, and guessConstantName returns both.
   */
  public final static int OCI_FEEDSIZE_LETTER = 1240;
  public final static int OCI_FEEDSIZE_TABLOID = 1239;
  public final static int OCI_FEEDSIZE_GOV_LEGAL = 1255;
  public final static int OCI_FEEDSIZE_8x10_5_INCH = 1259;

  public final static int OCI_FEEDTYPE_ROLL = 1270;
  public final static int OCI_FEEDTYPE_SHEET = 1271;
  public final static int OCI_FEEDTYPE_MANUAL	= 1272;
  public final static int OCI_FEEDTYPE_AUTO = 1273;

/*
Values for enum type OCI_FEEDORIENTATION
 */
  public final static int OCI_FEEDORIENTATION_PORTRAIT = 1280;	// Feed in portrait.
  public final static int OCI_FEEDORIENTATION_LANDSCAPE = 1281;	// Feed in landscape.
  public final static int OCI_FEEDORIENTATION_AUTO = 1282;	// For feed types with no orientation.

/*
Values for enum type OCI_FEEDHANDLING
 */

  public final static int OCI_FEEDHANDLING_NORMAL = 1290;	// The feeder handles only ASR with standard handling.
  public final static int OCI_FEEDHANDLING_SPECIAL = 1291; // The feeder handles only ASR with special handling.

/*
Values for enum type OCI_FEEDMEDIA
 */
  public final static int OCI_FEEDMEDIA_PLAINPAPER = 1300;
  public final static int OCI_FEEDMEDIA_TRANSPARENT = 1301;
  public final static int OCI_FEEDMEDIA_POLYESTER = 1302;
    public final static int OCI_FEEDMEDIA_VELLUM = 1303;
  public final static int OCI_FEEDMEDIA_TRANSLUCENT = 1304;
  public final static int OCI_FEEDMEDIA_FILM = 1305;

/*
	Values for enum type Status.
 */
  public final static int OCI_FEEDSTATUS_ONLINE = 1310;
public final static int OCI_FEEDSTATUS_EMPTY = 1311;
public final static int OCI_FEEDSTATUS_DISABLED= 1312;

/*
	Values for enum type OCI_SETTINGS value
 */
public final static int OCI_SETTINGS_SESSION_START		=1500;
public final static int OCI_SETTINGS_SESSION_END		=1501;
public final static int OCI_SETTINGS_TRANSACTION_START	=1502;
public final static int OCI_SETTINGS_TRANSACTION_CANCEL	=1503;
public final static int OCI_SETTINGS_TRANSACTION_CHECK	=1504;
public final static int OCI_SETTINGS_TRANSACTION_END	=1505;

/****
	Sytem Settings
	Control0 system settings
 	******/
    public final static int OCI_SYSTEM_TELEPHONE = UCH_OFFSET + 1520;   // Maintenance telephone number.
    public final static int OCI_UNIT_MEASUREMENT = ENUM_OFFSET  + 1521; // Meter, foot or inch
    public final static int OCI_UNIT_WEIGHT = ENUM_OFFSET  + 1522;   // gr/m2 or lb
    public final static int OCI_COPY_PRIORITY = ENUM_OFFSET  + 1523;   // Copy priority in the queue
    public final static int OCI_PAPER_SERIES = ENUM_OFFSET  + 1524;    // Paper series (e.g. ISO A / ANSI E)
    public final static int OCI_GUI_PANELTIMEOUT = ENUM_OFFSET  + 1525;  // GUI Panel timeout enable/disable
    public final static int OCI_GUI_PANELTIMEOUTVAL = 1526; // GUI Panel time out time min
    public final static int OCI_SLEEPMODE_TIMEOUT = ENUM_OFFSET  + 1527;   // Scan, Print - Sleep mode on/off
    public final static int OCI_SLEEPMODE_TIMEOUTVAL = 1528; // Scan, Print - Sleep mode time
    public final static int OCI_SYSTEM_MANFEEDTIMEOUT = ENUM_OFFSET  + 1529;  // enable/disable
    public final static int OCI_SYSTEM_MANFEEDTIMEOUTVAL = 1530; // manfeed timeout (min)
    public final static int OCI_SYSTEM_MANFEEDTIMEOUT_ACTION = ENUM_OFFSET  + 1531; // discard/put in queue
    public final static int OCI_DITHERING_MATRIX = ENUM_OFFSET  + 1532;    // (clustered/stochastic)
    public final static int OCI_SYSTEM_LOWPOWERMODE_TIMEOUT = ENUM_OFFSET  + 1533; // Low power mode on/off
    public final static int OCI_SYSTEM_LOWPOWERMODE_TIMEOUTVAL = 1534; // Low power mode time
    public final static int OCI_SYSTEM_SHUTOFF_TIMEOUT = ENUM_OFFSET  + 1535; // Shutdown timeout on/off
    public final static int OCI_SYSTEM_SHUTOFF_TIMEOUTVAL = 1536; // Shutdown time
    public final static int OCI_SYSTEM_FIRSTWAKEUP = ENUM_OFFSET  + 1537; // First wakeup time on/off
    public final static int OCI_SYSTEM_LASTWAKEUP =  ENUM_OFFSET  +1538;  // Last wakeup time on/off
    public final static int OCI_SYSTEM_WAKEUPTIME = UCH_OFFSET  +1539;    // Time to wakeup
    public final static int OCI_MEDIA_AUTOROLLSWITCH = ENUM_OFFSET  +1540;  // auto switch on/off
    public final static int OCI_FOLDER_REINFORCEA4  = ENUM_OFFSET  +1541;
    public final static int OCI_FOLDER_A2FOLDALTERN = ENUM_OFFSET  + 1542;
    //Print-Settings 
    public final static int OCI_PRINT_PANELTIMEOUT = ENUM_OFFSET  + 1543;
    public final static int OCI_PRINT_PANELTIMEOUTVAL = 1544;
    public final static int OCI_PRINT_MANFEEDTIMEOUT = ENUM_OFFSET  +1545;
    public final static int OCI_PRINT_MANFEEDTIMEOUTVAL = 1546;
    public final static int OCI_PRINT_X_TOLERANCE = 1547;
    public final static int OCI_PRINT_Y_TOLERANCE = 1548;
    public final static int OCI_CUTTINGLENGTH_CORRECTION = 1549;
    public final static int OCI_FOLDER_NBSHEETONBELT = 1550;
    public final static int OCI_PRINT_AUTOCUT = ENUM_OFFSET  +1551;
    public final static int OCI_PRINT_VER_OPTIMISATION = ENUM_OFFSET  + 1552;
    public final static int OCI_PRINT_BY_FALLBACK = ENUM_OFFSET  +1553;
    public final static int OCI_PRINT_CALIBRATION_AUTO_UNATTENDED = ENUM_OFFSET  +1554;  // auto unattended (on/off)
    public final static int OCI_PRINT_CALIBRATION_AUTO_UNATTENDED_INTERVAL = 1555; // auto unattended interval
    public final static int OCI_PRINT_CALIBRATION_AUTO_CLIMATE_COMPENSATION = ENUM_OFFSET  + 1556; // auto climate compensation (on/off)
    public final static int OCI_MEDIA_DRYINGTIME_GROUP1 = 1557;
    public final static int OCI_MEDIA_DRYINGTIME_GROUP2 = 1558;
    public final static int OCI_PRINT_IMAGE_LENGTH_CORRECTION = 1559;
    //Scan-settings
    public final static int OCI_SCAN_REWINDORIGINALS = ENUM_OFFSET  + 1560;  // Rewind orginals normal,short
    public final static int OCI_SCAN_AUTOFEED = ENUM_OFFSET  + 1561;    // Scan- autofeed on/off
    public final static int OCI_SCAN_AUTOFEEDTIMEOUT = ENUM_OFFSET  + 1562; // Scan- Autfeedtimeout on/off
    public final static int OCI_SCAN_AUTOFEEDTIMEOUTVAL = 1563; // Scan- Autfeed timeout value
    public final static int OCI_SCAN_MEDIADISPLAY = ENUM_OFFSET  + 1564; // Enable or dissable media display widget
    public final static int OCI_SCAN_PANELTIMEOUT = ENUM_OFFSET  + 1565; // Enable or disable scanner panel timeout
    public final static int OCI_SCAN_PANELTIMEOUTVAL = 1566;// Set Scanner panel timeout
    public final static int OCI_SCAN_SETTIMEOUT = ENUM_OFFSET  + 1567; // How long system will wait to fill or modify a form
    public final static int OCI_SCAN_SETTIMEOUTVAL = 1568;
    public final static int OCI_SCAN_RELEASEORIGINAL = ENUM_OFFSET  + 1569; 
    public final static int OCI_SCAN_ZOOMSTEP_DECR1 = 1570;
    public final static int OCI_SCAN_ZOOMSTEP_DECR2 = 1571;
    public final static int OCI_SCAN_ZOOMSTEP_DECR3 = 1572;
    public final static int OCI_SCAN_ZOOMSTEP_DECR4 = 1573;
    public final static int OCI_SCAN_ZOOMSTEP_INCR1 = 1574;
    public final static int OCI_SCAN_ZOOMSTEP_INCR2 = 1575;
    public final static int OCI_SCAN_ZOOMSTEP_INCR3 = 1576;
    public final static int OCI_SCAN_ZOOMSTEP_INCR4 = 1577;
    public final static int OCI_SCAN_PANELCARD1 = 1578;
    public final static int OCI_SCAN_PANELCARD2 = 1579;
    public final static int OCI_SCAN_PANELCARD3 = 1580;
    public final static int OCI_SCAN_PANELCARD4 = 1581;
    public final static int OCI_SCAN_PANELCARD5 = 1582;
    //Scan to file option
    public final static int    OCI_SCANTOFILE_LICENSED = ENUM_OFFSET  + 1583; // On/Off     
    public final static int OCI_SCANTOFILE_PASSWORD = UCH_OFFSET + 1584;   // 4 digit password (decimal format) 
    public final static int OCI_SCANTOFILE_AUTOVIEWING = ENUM_OFFSET  + 1585; // Automatic viewing (on/off) 
    public final static int     OCI_SCAN_ALIGNORIGINAL_TIMEOUT = ENUM_OFFSET  + 1586;
    public final static int     OCI_SCAN_ALIGNORIGINAL_TIMEOUTVAL = 1587;
    public final static int OCI_SCAN_HANDLE_ORIGINALS = ENUM_OFFSET  + 1588; 
    public final static int OCI_SYSTEM_SYNCHRONIZE_POWER_ON_OFF = ENUM_OFFSET  + 1589;
    /**
     * A plain 1584. OCI_SCANTOFILE_PASSWORD uses the same base but, as 21584 in the UCH band, is a
     * different id.
     */
    public final static int    OCI_SCANTOFILE_FREETRIAL_REMAINING_SECONDS = 1584;    // Freutrial remaining time (in seconds)
    public final static int    OCI_FIRST_LANGSELECTED = ENUM_OFFSET  + 1590;
    public final static int     OCI_FIRST_LANGUAGE = ENUM_OFFSET  + 1591;    //First language
    public final static int     OCI_SECOND_LANGUAGE = ENUM_OFFSET  + 1592;    //Second language
    public final static int     OCI_PRINT_SLEEP_MODE_TIMEOUT_ENABLED = ENUM_OFFSET  +1593;
    public final static int OCI_PRINT_SLEEP_MODE_TIMEOUTVAL = 1594;
    public final static int     OCI_SCAN_SLEEP_MODE_TIMEOUT_ENABLED = ENUM_OFFSET  +1595;
    public final static int OCI_SCAN_SLEEP_MODE_TIMEOUTVAL = 1596; 

public final static int OCI_TIMEFORMAT_DATE     = ENUM_OFFSET  + 1600;      // Date format  
public final static int OCI_TIMEFORMAT_TIME     = ENUM_OFFSET  + 1601;      // Time format 

// - System Tools settings - 
    
public final static int OCI_COPY_LOGIC_LICENSED     = ENUM_OFFSET  + 1603;      // (on/off)
public final static int OCI_COPY_LOGIC_PASSWORD     = UCH_OFFSET   + 1604;      // 4 digit password (decimal format)  
public final static int OCI_MATRIX_COPY_LICENSED            = ENUM_OFFSET  + 1605;
public final static int OCI_MATRIX_COPY_PASSWORD            = UCH_OFFSET   + 1606; 
public final static int OCI_MATRIX_COPY_FREETRIAL_REMAINING_SECONDS = 1607; // Freutrial remaining time (in seconds)
public final static int OCI_MATRIX_COPY_DESTINATION_ID          = 1608;

public final static int     OCI_STORAGECLEANUP_FREQUENCY= 1610;
public final static int     OCI_STORAGECLEANUP_FILEAGE  = 1611;
public final static int     OCI_STORAGECLEANUP_NEXTTIME = UCH_OFFSET + 1612;
public final static int OCI_STORAGE_LOCATION        = LONGUCH_OFFSET + 1613;

public final static int     OCI_FALLBACKCLEANUP_FREQUENCY       = 1614;
public final static int     OCI_FALLBACKCLEANUP_FILEAGE                 = 1615;
public final static int     OCI_FALLBACKCLEANUP_NEXTTIME        = UCH_OFFSET + 1616;
public final static int OCI_FALLBACK_LOCATION           = LONGUCH_OFFSET + 1617;

public final static int     OCI_SCANSPOOLCLEANUP_FREQUENCY  = 1618;
public final static int     OCI_SCANSPOOLCLEANUP_FILEAGE        = 1619;
public final static int     OCI_SCANSPOOLCLEANUP_NEXTTIME   = UCH_OFFSET + 1620;
public final static int OCI_SCANSPOOL_LOCATION              = LONGUCH_OFFSET + 1621;
public final static int OCI_STORAGE_LOCATION_SHARE  = UCH_OFFSET + 1622;

public final static int OCI_FALLBACK_LOCATION_SHARE = UCH_OFFSET + 1623;

public final static int OCI_SYSTEM_MEDIAREQUEST_TIMEOUT         = ENUM_OFFSET + 1624;
public final static int OCI_SYSTEM_MEDIAREQUEST_TIMEOUTVAL  = 1625;
public final static int OCI_SYSTEM_MEDIAREQUEST_TIMEOUT_ACTION = ENUM_OFFSET + 1626;

public final static int OCI_ACCOUNTING_FILE_FORMAT = ENUM_OFFSET + 1627;
public final static int OCI_ACCOUNTING_FIELD_SEPARATOR = ENUM_OFFSET + 1628;
public final static int OCI_ACCOUNTING_FILEAGE = 1629;
public final static int OCI_ACCOUNTING_PASSWORD = UCH_OFFSET + 1630;
public final static int OCI_WEB_PASSWORD = UCH_OFFSET + 1631;

public final static int     OCI_COUNTER_SCAN_CLICK      = 1632;

public final static int OCI_ACCOUNTING_LICENSED = ENUM_OFFSET  + 1633;
public final static int OCI_WEB_LICENSED = ENUM_OFFSET  + 1634;
public final static int OCI_WEB_FREETRIAL_REMAINING_SECONDS = 1635;    // Freutrial remaining time
public final static int OCI_ACCOUNTING_FREETRIAL_REMAINING_SECONDS = 1636;    // Freutrial remaining time

public final static int OCI_SYSTEM_TEMPORARILY_UNPRINTABLE_JOB_ACTION_ENABLED = ENUM_OFFSET  + 1640;
public final static int OCI_SYSTEM_TEMPORARILY_UNPRINTABLE_JOB_ACTION = ENUM_OFFSET  + 1641;

  
/***
	We define the values for the various enumerated types.
*****/
/*
	Units for length, values for enum type OCI_DIMUNIT.
 */
  public final static int OCI_MEASURE_IMPERIAL = 1650;
  public final static int OCI_MEASURE_METRIC = 1651;

/*
	Units for weight, values for enum type OCI_WEIGHTUNIT.
 */
  public final static int OCI_WEIGHT_GR_BY_M2 = 1655;
  public final static int OCI_WEIGHT_LBS = 1656;
  
/*
	Units for paper series
 */
public final static int OCI_PAPER_ANSI = 1661;    // ANSI A-E
public final static int OCI_PAPER_ANSI_PLUS = 1662;  // ANSI A+ E+
public final static int OCI_PAPER_ISO = 1663;        // ISO A0-A4
public final static int OCI_PAPER_ISO_CARTO = 1664;  // ISO A0+,A1++ etc
public final static int OCI_PAPER_JIS_B = 1665;      // JIS B5,B4,B3. It also could be B0

/*
	Dithering matrix definition
 */
public final static int OCI_DITHERING_CLUSTERED = 1670;
public final static int OCI_DITHERING_STOCHASTIC = 1671;

/*
	Define media display
 */
public final static int OCI_MEDIADISPLAY_ROLL = 1675;
public final static int OCI_MEDIADISPLAY_SIZE = 1676;

/*
	Define timeout actions
 */
public final static int OCI_ACTION_HOLD_JOB = 1680;
public final static int OCI_ACTION_DELETE_JOB = 1681;

/*
	Define pre-printing calibration status
 */
public final static int OCI_AUTO_OFF			= 1685;
public final static int OCI_AUTO_CHECK			= 1686;
public final static int OCI_AUTO_CHECK_OPTIMIZE	= 1687;

/*
	Define system language
 */
public final static int OCI_LANG_DUTCH			= 1690;
public final static int OCI_LANG_UK_ENGLISH		= 1691;
public final static int OCI_LANG_GERMAN			= 1692;
public final static int OCI_LANG_FRENCH			= 1693;
public final static int OCI_LANG_US_ENGLISH		= 1694;
public final static int OCI_LANG_SPANISH		= 1695;
public final static int OCI_LANG_DANISH			= 1696;
public final static int OCI_LANG_ITALIAN		= 1697;
public final static int OCI_LANG_SWEDISH		= 1698;
public final static int OCI_LANG_NORWEGIAN		= 1699;
public final static int OCI_LANG_FINNISH		= 1700;
public final static int OCI_LANG_PORTUGUESE		= 1701;
public final static int OCI_LANG_POLISH			= 1702;
public final static int OCI_LANG_HUNGARIAN		= 1703;
public final static int OCI_LANG_CZECH			= 1704;
public final static int OCI_LANG_JAPANESE		= 1705;
public final static int OCI_LANG_CHINESE_SIMPLIFIED	= 1706;
public final static int OCI_LANG_CHINESE_TRADITIONAL= 1707;
public final static int OCI_LANG_RUSSIAN		= 1708;
public final static int OCI_LANG_KOREAN			= 1709;

/*
	Define date format
 */
public final static int OCI_TIME_DDMMYYYY		= 1710;
public final static int OCI_TIME_MMDDYYYY		= 1711;

/*
	Define time format
 */
public final static int OCI_TIME_12H			= 1715;
public final static int OCI_TIME_24H			= 1716;

/*
	Define timeout actions
 */
public final static int OCI_PUNCH_INSTEAD		= 1717;

/*
	Accounting file
 */
public final static int OCI_ACCOUNTING_7BITASCII	= 1720;
public final static int OCI_ACCOUNTING_UTF16		= 1721;

public final static int OCI_ACCOUNTING_COMMA		= 1722;
public final static int OCI_ACCOUNTING_SEMICOLON	= 1723;
public final static int OCI_ACCOUNTING_TAB		= 1724;

/*
	Copy quality / accuracy
 */
public final static int OCI_QUALITY		= 1730;
public final static int OCI_ACCURACY		= 1731;

/*
	Enum types specific to the print job type
 */
public final static int OCI_PEN_PATTERN = 1750;
public final static int OCI_PEN_WIDTH = 1751;
public final static int OCI_PEN_MODE = ENUM_OFFSET + 1752;
public final static int OCI_PEN_RED = 1753;
public final static int OCI_PEN_GREEN = 1754;
public final static int OCI_PEN_BLUE = 1755;

public final static int OCI_PENMODE_MONO = 1760;
public final static int OCI_PENMODE_RGB = 1761;

public final static int OCI_MONDAY		= 1770;
public final static int OCI_TUESDAY		= 1771;
public final static int OCI_WEDNESDAY		= 1772;
public final static int OCI_THURSDAY		= 1773;
public final static int OCI_FRIDAY		= 1774;
public final static int OCI_SATURDAY		= 1775;
public final static int OCI_SUNDAY		= 1776;

public final static int OCI_LANG_ASCII = 1800;
public final static int OCI_LANG_CALCOMP = 1801;
public final static int OCI_LANG_C4 = 1802;
public final static int OCI_LANG_CALS = 1803;
public final static int OCI_LANG_HPGL = 1804;
public final static int OCI_LANG_HPGL2 = 1805;
public final static int OCI_LANG_NIRS = 1806;
public final static int OCI_LANG_POSTSCRIPT = 1807;
public final static int OCI_LANG_TIFF = 1808;
public final static int OCI_LANG_PDF = 1809;
public final static int OCI_LANG_COLORMERGE = ENUM_OFFSET + 1820;
public final static int OCI_LANG_ORIGIN = ENUM_OFFSET + 1821;
public final static int OCI_LANG_PENPRIORITY = ENUM_OFFSET + 1822;
public final static int OCI_LANG_SP0END = ENUM_OFFSET + 1823;
public final static int OCI_LANG_ENABLED = ENUM_OFFSET + 1824;
public final static int OCI_INT_HEAPSIZE = 1825;
public final static int OCI_INT_MINVERTICES = 1826;
public final static int OCI_INT_MAXVERTICES = 1827;
public final static int OCI_SCALE_VECTORWIDTH = ENUM_OFFSET + 1828;
public final static int OCI_LANG_KANJI_FONT_STANDARD = ENUM_OFFSET + 1829;
public final static int OCI_ASCII_ENDLINE = ENUM_OFFSET + 1840;
public final static int OCI_ASCII_FONTSIZE = ENUM_OFFSET + 1841;
public final static int OCI_ASCII_LINEOVERFLOW = ENUM_OFFSET + 1842;
public final static int OCI_ASCII_CHARACTERSET = 1843;
public final static int OCI_ASCII_LINEWIDTH = 1844;
public final static int OCI_ASCII_MARGINBOTTOM = 1845;
public final static int OCI_ASCII_MARGINLEFT = 1846;
public final static int OCI_ASCII_MARGINRIGHT = 1847;
public final static int OCI_ASCII_MARGINTOP = 1848;
public final static int OCI_ASCII_ORIENTATION = ENUM_OFFSET + 1849;
public final static int OCI_ASCII_PAGEFORMAT = ENUM_OFFSET + 1850;
public final static int OCI_ASCII_PAGEHEIGHT	= 1851;
public final static int OCI_ASCII_PAGETYPE = ENUM_OFFSET + 1852;
public final static int OCI_ASCII_PAGEWIDTH = 1853;
public final static int OCI_ASCII_TABSIZE = 1854;
public final static int OCI_CALCOMP_CHECKSUM = ENUM_OFFSET + 1860;
public final static int OCI_CALCOMP_DOUBLESYNCHRO = ENUM_OFFSET + 1861;
public final static int OCI_CALCOMP_ENDMSG = 1862;
public final static int OCI_CALCOMP_STEPSIZE = ENUM_OFFSET + 1863;
public final static int OCI_CALCOMP_SYNCHROCODE = 1864;
public final static int OCI_CALCOMP_FONT = ENUM_OFFSET + 1865;
public final static int OCI_HPGL2_PSNOCLIP = ENUM_OFFSET + 1870;
public final static int OCI_HPGL2_EMULATIONTYPE = ENUM_OFFSET + 1871;
public final static int OCI_HPGL2_LINEATTRIBUTE = ENUM_OFFSET + 1872;
public final static int OCI_PS_PASSWD = UCH_OFFSET + 1880;
public final static int OCI_PS_DEFAULTPAGESIZE = ENUM_OFFSET + 1881;
public final static int OCI_PS_HEAPSIZE = 1882;
public final static int OCI_PS_LICENSED = ENUM_OFFSET + 1883;
public final static int OCI_PS_ORIENTATION = ENUM_OFFSET + 1884;
public final static int OCI_PS_JAPANESEPASSWD = UCH_OFFSET + 1885;
public final static int OCI_PS_JAPANESEFONT_LICENSED = ENUM_OFFSET + 1886;
public final static int OCI_PS_FREETRIAL_REMAINING_SECONDS = 1887;    // Freutrial remaining time
public final static int OCI_TIFF_PHOTOMETRY = ENUM_OFFSET + 1890;
public final static int OCI_PS_CHINESE_SIMPLIFIED_PASSWD = UCH_OFFSET + 1895;
public final static int OCI_PS_CHINESE_SIMPLIFIEDFONT_LICENSED = ENUM_OFFSET + 1896;
public final static int OCI_PS_CHINESE_TRADITIONAL_PASSWD = UCH_OFFSET + 1897;
public final static int OCI_PS_CHINESE_TRADITIONALFONT_LICENSED = ENUM_OFFSET + 1898;
public final static int OCI_LANG_ORIGIN_LOWLEFT = 1900;
public final static int OCI_LANG_ORIGIN_LOWRIGHT = 1901;
public final static int OCI_LANG_ORIGIN_UPLEFT = 1902;
public final static int OCI_LANG_ORIGIN_UPRIGHT = 1903;
public final static int OCI_LANG_ORIGIN_CENTER = 1904;
public final static int OCI_LANG_PENPRIORITY_LANGUAGE = 1906;
public final static int OCI_LANG_PENPRIORITY_SETUP = 1907;
public final static int OCI_LANG_PENPRIORITY_TICKET = 1908;
public final static int OCI_EMUL_HP7440 = 1910;
public final static int OCI_EMUL_HP7475A = 1911;
public final static int OCI_EMUL_HP7550A = 1912;
public final static int OCI_EMUL_HP7570A = 1913;
public final static int OCI_EMUL_HP7580A = 1914;
public final static int OCI_EMUL_HP7580B = 1915;
public final static int OCI_EMUL_HP7585B = 1916;
public final static int OCI_EMUL_HP7586B = 1917;
public final static int OCI_EMUL_HP7595B = 1918;
public final static int OCI_EMUL_HP7596A = 1919;
public final static int OCI_EMUL_HP7600 	= 1920;
public final static int OCI_EMUL_DESIGNJET = 1921;
public final static int OCI_EMUL_HP650C = 1922;
public final static int OCI_EMUL_HP750C = 1923;
public final static int OCI_ASCII_ENDLINE_CR = 1930;
public final static int OCI_ASCII_ENDLINE_LF = 1931;
public final static int OCI_ASCII_ENDLINE_CRLF = 1932;
public final static int OCI_ASCII_FONTSIZE_8 = 1935;
public final static int OCI_ASCII_FONTSIZE_10 = 1936;
public final static int OCI_ASCII_FONTSIZE_12 = 1937;
public final static int OCI_ASCII_LNOVERFLOW_WRAP = 1940;
public final static int OCI_ASCII_LNOVERFLOW_TRUNC = 1941;
public final static int OCI_ASCII_PGTYPE_CUSTOM = 1945;
public final static int OCI_ASCII_PGTYPE_STD = 1946;
public final static int OCI_CALCOMP_STEPSIZE_100 = 1950;
public final static int OCI_CALCOMP_STEPSIZE_200 = 1951;
public final static int OCI_CALCOMP_STEPSIZE_400 = 1952;
public final static int OCI_CALCOMP_STEPSIZE_500 = 1953;
public final static int OCI_CALCOMP_STEPSIZE_1016 = 1954;
public final static int OCI_CALCOMP_STEPSIZE_2032 = 1955;
public final static int OCI_CALCOMP_STEPSIZE_4064 = 1956;
public final static int OCI_CALCOMP_FONT_GERMAN = 1957;
public final static int OCI_CALCOMP_FONT_JAPANESE = 1958;
public final static int OCI_TIFF_FILE_CONTROL = 1970;
public final static int OCI_TIFF_WHITE_ZERO = 1971;
public final static int OCI_LA_OCE_ROUND = 1980;
public final static int OCI_LA_HP_DEFAULT = 1981;
public final static int OCI_FONT_KANJI_78 = 1990;
public final static int OCI_FONT_KANJI_83 = 1991;
public final static int  	OCI_JOB_COPY = 2000;
public final static int  	OCI_JOB_COPY_PRESET1 = 2001;
public final static int  	OCI_JOB_COPY_PRESET2 = 2002;
public final static int  	OCI_JOB_COPY_PRESET3 = 2003;
public final static int  	OCI_JOB_COPY_PRESET4 = 2004;
public final static int  	OCI_JOB_PRINT = 2005;
public final static int  	OCI_JOB_FOLDING = 2006;
public final static int  	OCI_JOB_SCAN = 2007;

public final static int  OCI_FINISHING_FOLDINGMETHOD = ENUM_OFFSET + 2010;
public final static int  OCI_FINISHING_FOLDINGLENGTH = 2011;
public final static int  OCI_FINISHING_FOLDINGWIDTH = 2012;
public final static int  OCI_FINISHING_BINDINGEDGE = ENUM_OFFSET + 2013;
public final static int  OCI_FINISHING_BINDINGEDGEVAL = 2014;
public final static int  OCI_DELIVERY_FOLDED = ENUM_OFFSET + 2015;
public final static int  OCI_FINISHING_FOLDINGREINFORCE = ENUM_OFFSET + 2016;
public final static int  OCI_FINISHING_FOLDINGPUNCH = ENUM_OFFSET + 2017;

public final static int  	OCI_NBCOPY   = 2020;
public final static int  	OCI_SETPROCESSING = ENUM_OFFSET + 2021;	// With or without set processing.
public final static int  	OCI_REVERSE_SHEET_ORDER = ENUM_OFFSET + 2022;
public final static int  	OCI_SHIFT_AUTO = ENUM_OFFSET + 2023;
public final static int  	OCI_SHIFT_HOR = 2024;
public final static int  	OCI_SHIFT_VER = 2025;
public final static int  	OCI_EDITING_INVERT = ENUM_OFFSET + 2026;
public final static int  	OCI_EDITING_MIRROR = ENUM_OFFSET + 2027;
public final static int  	OCI_EDGES_LEADINGEDGEADD = 2028;
public final static int  	OCI_EDGES_LEADINGEDGEREMOVE = 2029;
public final static int  	OCI_EDGES_TRAILINGEDGEADD = 2030;
public final static int  	OCI_EDGES_TRAILINGEDGEREMOVE = 2031;
public final static int  	OCI_ZOOM_AUTO = ENUM_OFFSET + 2032;
public final static int  	OCI_ZOOM_CALIBRATION_HOR = 2033;
public final static int  	OCI_ZOOM_CALIBRATION_VER = 2034;
public final static int  	OCI_ZOOM_DEFAULT = 2035;
public final static int  	OCI_MEDIA_AUTOFORMAT = ENUM_OFFSET + 2036;
public final static int  	OCI_MEDIA_FITMETHOD = ENUM_OFFSET + 2037;
public final static int  	OCI_MEDIA_FEEDPREF = ENUM_OFFSET + 2038;
public final static int  	OCI_MEDIA_DEFAULTFEED = 2039;
public final static int  	OCI_MEDIA_DEFAULTFORMAT = ENUM_OFFSET + 2040;
public final static int  	OCI_MEDIA_CUTMETHOD = ENUM_OFFSET + 2041;	// Describes how the printer cuts the jon length wise.
public final static int  	OCI_MEDIA_CUTLENGTH = 2042;		// Only for option OCI_MEDIA_CUTMETHOD is equal to OCI_LENGTH.

public final static int  	OCI_FINISHING_FOLDING = ENUM_OFFSET + 2043;	// Used in copy, folding is performed on the scanner.
public final static int  	OCI_DELIVERY_UNFOLDED = ENUM_OFFSET + 2044;	// Used in print, the printer delivers the plot and doesn't fold it.
public final static int  	OCI_MEDIA_DEFAULTTYPE = ENUM_OFFSET + 2045;
public final static int  	OCI_MEDIA_DEFAULTMATERIAL = ENUM_OFFSET + 2046;
public final static int  	OCI_MEDIA_DEFAULTWEIGHT = 2047;
public final static int  	OCI_MEDIA_SPECIALMATERIAL = ENUM_OFFSET + 2048;
public final static int  	OCI_ZOOM_METHOD = ENUM_OFFSET + 2049;
public final static int  	OCI_ZOOM_HOR_DEFAULT = 2050;
public final static int  	OCI_ZOOM_VER_DEFAULT = 2051;
public final static int   	OCI_MEDIA_DEFAULTINPUT = 2052;
public final static int   	OCI_HISTORY_QUEUE_ENABLED = ENUM_OFFSET + 2053;
public final static int   	OCI_HISTORY_LIFE_TIME  = 2054;
public final static int   	OCI_HISTORY_QUEUE_MAX_JOB = 2055;

public final static int   	OCI_ADVANCED_JOB_MNGT_PASSWORD = UCH_OFFSET + 2056;
public final static int   	OCI_ADVANCED_JOB_MNGT_LICENSED = ENUM_OFFSET + 2057;
public final static int	OCI_MEDIA_DEFAULTSPECIALTY = ENUM_OFFSET + 2058;
public final static int OCI_ZOOM_QUALITY = ENUM_OFFSET + 2059;
public final static int OCI_ORIGINAL_TYPE = ENUM_OFFSET + 2060;
public final static int OCI_ORIGINAL_ABC = ENUM_OFFSET + 2061;
public final static int OCI_ORIGINAL_SCANWIDTH = 2062;
public final static int OCI_ORIGINAL_SCANWIDTHMETHOD = ENUM_OFFSET + 2063;
public final static int OCI_ORIGINAL_ORIENTATION = ENUM_OFFSET + 2064;
public final static int OCI_EDITING_EXPOSURE = 2065;
public final static int OCI_ORIGINAL_LEGEND_INPUT = ENUM_OFFSET + 2066;
public final static int OCI_MEDIA_MANUALFEED_ON = ENUM_OFFSET + 2067;
public final static int OCI_ORIGINAL_STANDARD_SCANFORMAT = ENUM_OFFSET + 2068;
public final static int OCI_SCANNER_INTERRUPT_ENABLED = ENUM_OFFSET + 2069;
public final static int OCI_PRINT_MODE = ENUM_OFFSET + 2070;
public final static int OCI_ROTATION_AUTO = ENUM_OFFSET + 2071;
public final static int OCI_ROTATION_VALUE = ENUM_OFFSET + 2072;
public final static int OCI_LEGEND_CORRECTION = ENUM_OFFSET + 2073;
public final static int OCI_PRODUCTION_AUTO = ENUM_OFFSET + 2074;
public final static int OCI_DESTINATION = ENUM_OFFSET + 2075;
public final static int OCI_USER_ID = 2076;
public final static int OCI_ACCOUNT_ID = 2077;
public final static int OCI_USER_RIGHTS_TO_PRINT = ENUM_OFFSET + 2078;
public final static int OCI_ADVANCED_JOB_MNGT_FREETRIAL_REMAINING_SECONDS = 2079;
public final static int OCI_FOLDING_ORIENTATION = ENUM_OFFSET + 2080;
public final static int OCI_LEGEND_POSITION = ENUM_OFFSET + 2081;
public final static int OCI_PRINT_QUALITY = ENUM_OFFSET + 2082;
public final static int OCI_PRINT_COLORMODE = ENUM_OFFSET + 2083;
public final static int OCI_EDGES_LEADINGEDGEADD_CORRECTION = 2084;
public final static int OCI_EDGES_TRAILINGEDGEADD_CORRECTION = 2085;

public final static int OCI_SCANNER_OUTPUTMODE = ENUM_OFFSET + 2100;
public final static int OCI_CHECKPLOT_ENABLED = ENUM_OFFSET + 2101;
public final static int OCI_CHECKPLOT_MODE = ENUM_OFFSET + 2102;
public final static int OCI_FILEDEF_X_RESOLUTION = 2103;	// Horizontal print resolution
public final static int OCI_FILEDEF_Y_RESOLUTION = 2104;	// Vertical print resolution
public final static int OCI_FILEDEF_FORMAT = ENUM_OFFSET + 2105;
public final static int OCI_FILEDEF_TIFF_ORGANISATION = ENUM_OFFSET + 2106;
public final static int OCI_FILEDEF_TIFF_COMPRESSION = ENUM_OFFSET + 2107;
public final static int OCI_FILEDEF_OPTIMISATION = ENUM_OFFSET + 2108;
public final static int OCI_ORIGINAL_SCANLENGTH = 2109; // In millimeters 
public final static int OCI_ORIGINAL_SCANLENGTHMETHOD = ENUM_OFFSET + 2110;
public final static int OCI_DELIVERY_DESTINATION_ID = 2111; // Id of file destination for scanned output
public final static int OCI_FILEEXTENSION_TIFF = UCH_OFFSET + 2112; // Default extension for the TIFF format
public final static int OCI_FILEEXTENSION_CALS = UCH_OFFSET + 2113; // Default extension for the CALS format
public final static int OCI_SCALING_ALGORITHM = ENUM_OFFSET + 2114;
public final static int OCI_FILEDEF_PDF_COMPRESSION = ENUM_OFFSET + 2115;
public final static int OCI_FILEEXTENSION_PDF = UCH_OFFSET + 2116; // Default extension for the PDF format
public final static int OCI_SCANNER_PRINT_ENABLED = ENUM_OFFSET + 2117;
public final static int OCI_SCANNER_FILE_ENABLED = ENUM_OFFSET + 2118;

public final static int OCI_STANDARD_FOLD = 2200;
public final static int OCI_ERICSSON_FOLD = 2201;
public final static int OCI_AFNOR_FOLD = 2202;
public final static int OCI_DELIVERY_IRT = 2210;		// In Roll Top delivery.
public final static int OCI_DELIVERY_HRT = 2211;		// High Roll Top delivery.
public final static int OCI_DELIVERY_HCS = 2212;		// High capacity Stacker.
public final static int OCI_DELIVERY_LONGPLOTESCAPE = 2213;
public final static int OCI_DELIVERY_CUSTOMER_FINISHING_UNIT = 2214;
public final static int OCI_FOLD_OFF = 2220;
public final static int OCI_FIRST_FOLD = 2221;
public final static int OCI_SECOND_FOLD = 2222;
public final static int OCI_FOLD_ON_STACK = 2223;
public final static int OCI_FOLD_ON_BELT1 = 2224;
public final static int OCI_FOLD_ON_BELT2 = 2225;
public final static int OCI_FOLD_ON_AUTOBELT = 2226;
public final static int OCI_SORT_BY_PAGE = 2230;
public final static int OCI_SORT_BY_SET = 2231;
public final static int OCI_NO_SET = 2232;
public final static int OCI_MATRIX_COPY = 2233;
public final static int OCI_NO_AUTO_SHIFT = 2240;
public final static int OCI_SHIFT_LEFT_UP = 2241;
public final static int OCI_SHIFT_UP = 2242;
public final static int OCI_SHIFT_RIGHT_UP = 2243;
public final static int OCI_SHIFT_LEFT = 2244;
public final static int OCI_SHIFT_CENTER = 2245;
public final static int OCI_SHIFT_RIGHT = 2246;
public final static int OCI_SHIFT_LEFT_DOWN = 2247;
public final static int OCI_SHIFT_DOWN = 2248;
public final static int OCI_SHIFT_RIGHT_DOWN = 2249;
public final static int OCI_EXACT_FIT = 2260;
public final static int OCI_NEXT_LARGER_FIT = 2261;
public final static int OCI_NEXT_SMALLER_FIT = 2262;
public final static int OCI_ANY_FIT = 2263;
public final static int OCI_ROLL_THEN_SHEET = 2270;
public final static int OCI_SHEET_THEN_ROLL = 2271;
public final static int OCI_SYNCHRO_SIZE = 2280;
public final static int OCI_STANDARD_SIZE = 2281;
public final static int OCI_CUSTOM_SIZE = 2282;
public final static int OCI_ORIGINALTYPE_NORMAL = 2290;
public final static int OCI_ORIGINALTYPE_PHOTO = 2291;
public final static int OCI_ORIGINALTYPE_DARK = 2292;
public final static int OCI_ORIGINALTYPE_BLUEPRINT = 2293;
public final static int OCI_ORIGINALTYPE_POSTER = 2294;
public final static int OCI_ORIGINALTYPE_PRINTED_MATTER = 2295;
public final static int OCI_ORIGINALTYPE_AREALINES = 2296;
public final static int OCI_SCANWIDTH_AUTOMATIC = 2300;
public final static int OCI_SCANWIDTH_MANUAL = 2301;
public final static int OCI_ROTATE_0 = 2310;
public final static int OCI_ROTATE_90 = 2311;
public final static int OCI_ROTATE_180 = 2312;
public final static int OCI_ROTATE_270 = 2313;
public final static int OCI_AUTO_ROTATE_PROD = 2314;
public final static int OCI_AUTO_ROTATE_FOLD = 2315;
public final static int OCI_AUTO_ROTATE_PORTRAIT = 2316;
public final static int OCI_AUTO_ROTATE_LANDSCAPE = 2317;
public final static int OCI_AUTO_ROTATE_MEDIA_SAVING = 2318;
public final static int OCI_ZOOM_NONE = 2330;
public final static int OCI_ZOOM_SHRINK_TO_FIT = 2331;
public final static int OCI_ZOOM_SCALE_TO_FIT = 2332;
public final static int OCI_ZOOM_ANY = 2333;
public final static int OCI_ZOOM_100PERCENT = 2334;
public final static int OCI_ZOOM_1TO1 = 2335;
public final static int OCI_ZOOM_AUTO_ZOOM = 2336;
public final static int OCI_ZOOM_AUTO_FORMAT = 2337;

/**
 * The OCI_SCANWIDTH_METHOD_ and OCI_SCANMETHOD_ names share 2340 to 2342, so either name gives the
 * same value and guessConstantName returns both.
 */
public final static int OCI_SCANWIDTH_METHOD_STD = 2340;
public final static int OCI_SCANWIDTH_METHOD_NONSTD = 2341;
public final static int OCI_SCANWIDTH_METHOD_CUSTOM = 2342;
public final static int OCI_SCANMETHOD_STD = 2340;
public final static int OCI_SCANMETHOD_NONSTD = 2341;
public final static int OCI_SCANMETHOD_CUSTOM = 2342;
public final static int OCI_INPUT_LEADING = 2350;
public final static int OCI_INPUT_TRAILING = 2351;
public final static int OCI_PRINTMODE_STANDARD = 2360;
public final static int OCI_PRINTMODE_LINETEXT = 2361;
public final static int OCI_PRINTMODE_POSTER = 2362;
public final static int OCI_PRINTMODE_ORIGINAL = 2363;
public final static int OCI_PRINTMODE_AREALINES = 2364;
public final static int OCI_CHECKPLOT_SINGLEJOB = 2370;
public final static int OCI_CHECKPLOT_MULTIJOBS = 2371;
public final static int OCI_FILE_SIZE = 2380;
public final static int OCI_FILE_QUALITY = 2381;
public final static int OCI_ABC_ON = 2390;
public final static int OCI_ABC_OFF = 2391;
public final static int OCI_ABC_AUTOMATIC = 2392;
public final static int OCI_OUTPUTMODE_COPY = 2400;
public final static int OCI_OUTPUTMODE_FILE = 2401;
public final static int OCI_IMAGE_TYPE_PHOTO = 2410;
public final static int OCI_IMAGE_TYPE_CAD = 2411;
public final static int OCI_DESTINATION_ONHOLD = 2420;
public final static int OCI_DESTINATION_PRINTQUEUE = 2421;
public final static int OCI_DESTINATION_TICKET = 2422;
public final static int OCI_SPECIALTY_OTHER = 2430;
public final static int OCI_SPECIALTY_DRAFT = 2431;
public final static int OCI_SPECIALTY_STANDARD = 2432;
public final static int OCI_SPECIALTY_CHECKBONDUNCOATED = 2433;
public final static int OCI_SPECIALTY_DELUXBONDUNCOATED = 2434;
public final static int OCI_SPECIALTY_PREMIUMGRADE = 2435;
public final static int OCI_SPECIALTY_COLORBONDCOATED = 2436;
public final static int OCI_SPECIALTY_STABILIZED = 2437;
public final static int OCI_SPECIALTY_PHOTOGLOSS = 2438;
public final static int OCI_SPECIALTY_BOND = 2439;
public final static int OCI_SPECIALTY_DOUBLEMATT = 2440;
public final static int OCI_SPECIALTY_DOUBLEMATTERASABLE = 2441;
public final static int OCI_SPECIALTY_TRACING = 2442;
public final static int OCI_SPECIALTY_COLOR = 2443;
public final static int OCI_SPECIALTY_MONOCHROME = 2444;
public final static int OCI_ZOOM_OPTIMIZED_QUALITY = 2470;
public final static int OCI_ZOOM_OPTIMIZED_SPEED = 2471;
public final static int OCI_HOLD_ORIGINAL = 2480;
public final static int OCI_DROP_ORIGINAL = 2481;
public final static int OCI_REWIND_ORIGINAL = 2482;

/***
Last Value for Job
 */

/***
	Definitions for Print Job destinations
	Network Destinations
 */
public final static int OCI_NETWORK_GENERAL = 2500;
public final static int OCI_NETWORK_CARD = 2501;
public final static int OCI_NETWORK_FTP = 2502;
public final static int OCI_NETWORK_LPD = 2503;
public final static int OCI_NETWORK_APPLETALK = 2504;
public final static int OCI_NETWORK_CENTRONICS = 2505;
public final static int OCI_NETWORK_SMB = 2506;
public final static int OCI_NETWORK_NETWARE = 2507;
public final static int OCI_NETWORK_TOKENRING = 2508;
public final static int OCI_NETWORK_DESTINATION = 2509;
/**
 * Sits in the UCH band (22510), while the rest of the network group from 2500 to 2512 is plain.
 */
public final static int OCI_NETWORK_ENUM_NETWARE_SERVERS = UCH_OFFSET + 2510;
public final static int OCI_NETWORK_ENUM_CARDS = 2511;
public final static int OCI_NETWORK_ENUM_DESTINATIONS = 2512;

/***
OCI_NETWORK_GENERAL
*****/
public final static int OCI_NET_ENABLED = ENUM_OFFSET + 2520;
public final static int OCI_NET_BANNERPAGE = ENUM_OFFSET + 2521;
public final static int OCI_NET_BANNERTRAY = ENUM_OFFSET + 2522;


public final static int OCI_NET_PRINT_ERROR_PAGE = ENUM_OFFSET + 2523;

public final static int OCI_INPUT_ALSENABLED = ENUM_OFFSET + 2524;
public final static int OCI_INPUT_LANGUAGE = ENUM_OFFSET + 2525;
public final static int OCI_INPUTALS_POSTSCRIPT = ENUM_OFFSET + 2526;
public final static int OCI_INPUTALS_HPGL2 = ENUM_OFFSET + 2527;
public final static int OCI_INPUTALS_HPGL = ENUM_OFFSET + 2528;
public final static int OCI_INPUTALS_CALCOMP = ENUM_OFFSET + 2529;
public final static int OCI_INPUTALS_TIFF = ENUM_OFFSET + 2530;
public final static int OCI_INPUTALS_CALS = ENUM_OFFSET + 2531;
public final static int OCI_INPUTALS_ASCII = ENUM_OFFSET + 2532;
public final static int OCI_INPUTALS_C4 = ENUM_OFFSET + 2533;
public final static int OCI_INPUTALS_NIRS = ENUM_OFFSET + 2534;
public final static int OCI_INPUT_COMMUNICATIONMODE = ENUM_OFFSET + 2535;
public final static int OCI_NET_CARDPRESENT = ENUM_OFFSET + 2536;

/***
OCI_NETWORK_GENERAL
*****/
public final static int OCI_TCPIP_DOMAIN = UCH_OFFSET + 2540;
public final static int OCI_DNS_ENABLED = ENUM_OFFSET + 2541;
public final static int OCI_DNS_ADDRESS = UCH_OFFSET + 2542;
public final static int OCI_DNS_ADDRESS_MAXINST= 2543;
public final static int OCI_DNS_DOMAINSEARCH = UCH_OFFSET + 2544;
public final static int OCI_DNS_DOMAINSEARCH_MAXINST= 2545;

/***
OCI_NETWORK_CARD
*****/
public final static int OCI_TCPIP_ENABLED = ENUM_OFFSET + 2550;
public final static int OCI_DHCP_ENABLED = ENUM_OFFSET + 2551;
public final static int OCI_TCPIP_ADDRESS = UCH_OFFSET + 2552;
public final static int OCI_TCPIP_IPMASK = UCH_OFFSET + 2553;
public final static int OCI_TCPIP_ROUTERADDRESS = UCH_OFFSET + 2554;
public final static int OCI_IPXSPX_ENABLED = ENUM_OFFSET + 2555;
public final static int OCI_NETBEUI_ENABLED = ENUM_OFFSET + 2556;


public final static int OCI_TCPIP_HOSTNAME = UCH_OFFSET + 2557;
public final static int OCI_WINS_PRIMARYSERVER = UCH_OFFSET + 2558;
public final static int OCI_WINS_SECONDARYSERVER = UCH_OFFSET + 2559;

/***
OCI_NETWORK_NETWARE
*****/
public final static int OCI_NETWARE_SERVER = UCH_OFFSET + 2560;
public final static int OCI_NETWARE_SERVERLOGIN = UCH_OFFSET + 2561;
public final static int OCI_NETWARE_SERVERPWD = UCH_OFFSET + 2562;
public final static int OCI_NETWARE_ACCESSMODE = ENUM_OFFSET + 2563;
public final static int OCI_NETWARE_FRAMETYPE = ENUM_OFFSET + 2564;
public final static int OCI_NETWARE_NDSCONTEXT = UCH_OFFSET + 2565;
public final static int OCI_PSERVER_POLLTIME = 2567;
public final static int OCI_PSERVER_RETRYTIME = 2568;

/***
OCI_NETWORK_LPD
*****/
public final static int OCI_LPD_IGNORE_JOBNAME = ENUM_OFFSET + 2575;
public final static int OCI_LPD_IGNORE_USERNAME = ENUM_OFFSET + 2576;

/***
OCI_NETWORK_FTP
*****/
public final static int OCI_FTP_SESSIONTIMEOUT = 2580;

/***
OCI_NETWORK_SMB
*****/
public final static int OCI_SMB_DOMAIN = UCH_OFFSET + 2585;
public final static int OCI_SMB_ALTDOMAINNAME1 = UCH_OFFSET + 2586;
public final static int OCI_SMB_ALTDOMAINNAME2 = UCH_OFFSET + 2587;
public final static int OCI_SMB_ALTDOMAINNAME3 = UCH_OFFSET + 2588;
public final static int OCI_SMB_ALTDOMAINNAME4 = UCH_OFFSET + 2589;
public final static int OCI_SMB_NAME = UCH_OFFSET + 2590;

/***
OCI_NETWORK_APPLETALK
*****/
public final static int OCI_APPLETALK_ZONE = UCH_OFFSET + 2595;



/***
OCI_NETWORK_CENTRONICS
*****/
public final static int OCI_CENTRONICS_PLOTTIMEOUT = 2600;




/***
OCI_NETWORK_DESTINATION
*****/
public final static int OCI_PREDEF_DESTINATION_LOCKED = ENUM_OFFSET + 2610;
public final static int OCI_PREDEF_DESTINATION_NAME = UCH_OFFSET + 2611;
public final static int OCI_PREDEF_DESTINATION_LOCATION = LONGUCH_OFFSET + 2612;
public final static int OCI_PREDEF_DESTINATION_USER = UCH_OFFSET + 2613;
public final static int OCI_PREDEF_DESTINATION_PASSWORD = UCH_OFFSET + 2614;
public final static int OCI_PREDEF_DESTINATION_PROTOCOL = ENUM_OFFSET + 2615;
public final static int OCI_PREDEF_DESTINATION_TYPE = ENUM_OFFSET + 2616;
public final static int OCI_FILENAME_MASK = UCH_OFFSET + 2617;
public final static int OCI_FILENAME_NEXTSCAN = 2618;
public final static int OCI_PRINTER_PROFILE  = ENUM_OFFSET + 2619;
public final static int OCI_PREDEF_DESTINATION_MAXINST = 2620;


/***
OCI_NETWORK_NETWARE
*****/
public final static int OCI_EVERYONE = ENUM_OFFSET + 2640;
public final static int OCI_SPECIAL_USER = ENUM_OFFSET + 2641;




/*
	Enum types for network destinations
 */

public final static int OCI_INPUT_ALS = 2650;
public final static int OCI_INPUT_POSTSCRIPT = 2651;
public final static int OCI_INPUT_HPGL2 = 2652;
public final static int OCI_INPUT_HPGL = 2653;
public final static int OCI_INPUT_CALCOMP = 2654;
public final static int OCI_INPUT_TIFF = 2655;
public final static int OCI_INPUT_CALS = 2656;
public final static int OCI_INPUT_ASCII = 2657;
public final static int OCI_INPUT_C4 = 2658;
public final static int OCI_INPUT_NIRS = 2659;
public final static int OCI_INPUT_SPOOLTHENPRINT = 2665;
public final static int OCI_INPUT_PRINTWHILESPOOL = 2666;
public final static int OCI_INPUT_DIRECTPRINT = 2667;

public final static int OCI_NETWARE_NDS = 2670;
public final static int OCI_NETWARE_BEM = 2671;
public final static int OCI_NETWARE_AUTO = 2672;

public final static int OCI_NETWARE_FT_AUTO = 2680;
public final static int OCI_NETWARE_FT_802_2 = 2681;
public final static int OCI_NETWARE_FT_802_3 = 2682;
public final static int OCI_NETWARE_FT_ETHERNET_II = 2683;
public final static int OCI_NETWARE_FT_ETHERNET_SNAP = 2684;
public final static int OCI_NETWARE_FT_TOKENRING_II = 2685;
public final static int OCI_NETWARE_FT_TOKENRING_SNAP = 2686;


public final static int OCI_PROTOCOL_FTP = 2690;
public final static int OCI_PROTOCOL_SMB = 2691;

public final static int OCI_PROFILE_UNIVERSAL = 2700;
public final static int OCI_PROFILE_BLACKWRITER = 2701;
public final static int OCI_PROFILE_WHITEWRITER = 2702;
public final static int OCI_PROFILE_GREYSCALE = 2703;
public final static int OCI_PROFILE_INKJET = 2704;



public final static int OCI_LOCAL = 2710;
public final static int OCI_REMOTE = 2711;


public final static int OCI_PRINT_DRAFT = 2720;
public final static int OCI_PRINT_NORMAL = 2721;
public final static int OCI_PRINT_BEST = 2722;

public final static int OCI_PRINT_MONO = 2730;
public final static int OCI_PRINT_CMYK = 2731;



/*****
	File attributes
*****/
public final static int OCI_NAME = LONGUCH_OFFSET + 2900;
/**
 * File attributes use the band rule: OCI_NAME is 32900 and OCI_SIZE is the plain 2903.
 */
public final static int OCI_TYPE = ENUM_OFFSET + 2901;
public final static int OCI_RIGHT = ENUM_OFFSET + 2902;
public final static int OCI_SIZE = 2903;
public final static int OCI_LOCATION = LONGUCH_OFFSET + 2904;
public final static int OCI_CREATIONTIME = UCH_OFFSET + 2905;
public final static int OCI_LASTACCESSTIME = UCH_OFFSET + 2906;
public final static int OCI_LASTWRITETIME = UCH_OFFSET + 2907;
public final static int OCI_HIDDEN = ENUM_OFFSET + 2908;
public final static int OCI_OWNERNAME = UCH_OFFSET + 2909;

/*****
	File types
*****/
public final static int OCI_TYPE_FILE = 2920;
public final static int OCI_TYPE_DIRECTORY = 2921;
public final static int OCI_TYPE_PRINT_QUEUE = 2922;
public final static int OCI_TYPE_ACCOUNTING = 2923;

/*****
	Set Attributes
*****/

public final static int OCI_SET_DATE_TIME = UCH_OFFSET + 2930;

/*****
	Open Mode, read/write ...
*****/

public final static int OCI_NONE_ACCESS = 2940;
public final static int OCI_READ_ACCESS = 2941;
public final static int OCI_WRITE_ACCESS = 2942;
public final static int OCI_READ_WRITE_ACCESS = 2943;

public final static int OCI_OPEN_WRITE      = 2944;
public final static int OCI_OPEN_READ       = 2945;

/*	Media Request attributes     */
public final static int OCI_MEDIA_REQUEST_TYPE          = ENUM_OFFSET  + 3000;  // Manual feeding or change feed request
public final static int OCI_MEDIA_REQUEST_FEEDTYPE      = ENUM_OFFSET  + 3001;
public final static int OCI_MEDIA_REQUEST_FEEDNUMBER    = 3002;    // rol x, sheet y etc. if value = -1 then any
public final static int OCI_MEDIA_REQUEST_MESG_ID   = ENUM_OFFSET + 3003;   //Message ID
public final static int OCI_MEDIA_REQUEST_FEEDSIZE          = ENUM_OFFSET + 3004;
public final static int OCI_MEDIA_REQUEST_FEEDORIENTATION   = ENUM_OFFSET + 3005;
public final static int OCI_MEDIA_REQUEST_FEEDMEDIA         = ENUM_OFFSET + 3006;
public final static int OCI_MEDIA_REQUEST_MEDIAWEIGHT = 3007;
public final static int OCI_MEDIA_REQUEST_SPECIAL_MATERIAL    = 3008;  // set only if media attributes feedMedia is set plain
public final static int OCI_MEDIA_REQUEST_JOBID = 3009; //If known jobID
public final static int OCI_MEDIA_REQUEST_PAGE_VALUE = 3010; //Current page value
public final static int OCI_MEDIA_REQUEST_SET_VALUE  = 3011; //set value
public final static int OCI_MEDIA_REQUEST_MEDIASPECIALTY    = ENUM_OFFSET + 3012;

public final static int OCI_DEVICE_MEDIA_REQUEST=  3100;
public final static int OCI_JOB_MEDIA_REQUEST= 3101;

public final static int OCI_MEDIA_RESOURCE_EMPTY = 3110;
public final static int OCI_MEDIA_NOT_AVAIL_TIME = 3111;
public final static int OCI_MEDIA_NOT_AVAILABLE = 3112;
public final static int OCI_MEDIA_MANUAL_FEED = 3113;
public final static int OCI_MEDIA_LOAD_REQUEST = 3114;

/**
 * Scanner template attributes have their own ids, separate from the job attributes of similar
 * name. OCI_SCANNER_TEMPLATE_SETPROCESSING is 13201 while OCI_SETPROCESSING is 12021.
 */
public final static int OCI_SCANNER_TEMPLATE_NBCOPY = 3200;
public final static int OCI_SCANNER_TEMPLATE_SETPROCESSING = ENUM_OFFSET + 3201;    // With or without set processing.
public final static int OCI_SCANNER_TEMPLATE_ORIGINAL_TYPE = ENUM_OFFSET + 3202;
public final static int OCI_SCANNER_TEMPLATE_ORIGINAL_ABC = ENUM_OFFSET + 3203;
public final static int OCI_SCANNER_TEMPLATE_ORIGINAL_SCANWIDTHMETHOD = ENUM_OFFSET + 3204;
public final static int OCI_SCANNER_TEMPLATE_ORIGINAL_SCANWIDTH = 3205;
public final static int OCI_SCANNER_TEMPLATE_ORIGINAL_LEGEND_INPUT =  ENUM_OFFSET + 3206;
public final static int OCI_SCANNER_TEMPLATE_SHIFT_AUTO = ENUM_OFFSET + 3207;
public final static int OCI_SCANNER_TEMPLATE_SHIFT_HOR = 3208;
public final static int OCI_SCANNER_TEMPLATE_SHIFT_VER = 3209;
public final static int OCI_SCANNER_TEMPLATE_EDITING_EXPOSURE = 3210;
public final static int OCI_SCANNER_TEMPLATE_EDITING_MIRROR = ENUM_OFFSET + 3211;
public final static int OCI_SCANNER_TEMPLATE_EDGES_LEADINGEDGEADD = 3212;
public final static int OCI_SCANNER_TEMPLATE_EDGES_LEADINGEDGEREMOVE = 3213;
public final static int OCI_SCANNER_TEMPLATE_EDGES_TRAILINGEDGEADD = 3214;
public final static int OCI_SCANNER_TEMPLATE_EDGES_TRAILINGEDGEREMOVE = 3215;
public final static int OCI_SCANNER_TEMPLATE_ZOOM_AUTO = ENUM_OFFSET + 3216;
public final static int OCI_SCANNER_TEMPLATE_ZOOM_DEFAULT = 3217;
public final static int OCI_SCANNER_TEMPLATE_MEDIA_AUTOFORMAT = ENUM_OFFSET + 3218;
public final static int OCI_SCANNER_TEMPLATE_MEDIA_DEFAULTINPUT = 3219;
public final static int OCI_SCANNER_TEMPLATE_MEDIA_MANUALFEED_ON = ENUM_OFFSET + 3220;    
public final static int OCI_SCANNER_TEMPLATE_CHECKPLOT_ENABLED = ENUM_OFFSET + 3221;
public final static int    OCI_SCANNER_TEMPLATE_OUTPUTMODE = ENUM_OFFSET + 3222;
public final static int OCI_SCANNER_TEMPLATE_MEDIA_CUTMETHOD = ENUM_OFFSET + 3223;
public final static int OCI_SCANNER_TEMPLATE_MEDIA_CUTLENGTH = 3224;
public final static int OCI_SCANNER_TEMPLATE_FINISHING_FOLDING = ENUM_OFFSET + 3225;
public final static int  OCI_SCANNER_TEMPLATE_FINISHING_FOLDINGMETHOD = ENUM_OFFSET + 3226;
public final static int  OCI_SCANNER_TEMPLATE_FINISHING_FOLDINGLENGTH = 3227;
public final static int  OCI_SCANNER_TEMPLATE_FINISHING_FOLDINGWIDTH = 3228;
public final static int  OCI_SCANNER_TEMPLATE_FINISHING_BINDINGEDGE = ENUM_OFFSET + 3229;
public final static int  OCI_SCANNER_TEMPLATE_FINISHING_BINDINGEDGE_VAL = 3230;
public final static int OCI_SCANNER_TEMPLATE_DELIVERY_UNFOLDED = ENUM_OFFSET + 3231;
public final static int OCI_SCANNER_TEMPLATE_DELIVERY_FOLDED  = ENUM_OFFSET + 3232;
public final static int OCI_SCANNER_TEMPLATE_FILEDEF_FORMAT  = ENUM_OFFSET + 3233;
public final static int OCI_SCANNER_TEMPLATE_FILEDEF_TIFF_ORGANIZATION = ENUM_OFFSET + 3234;
public final static int OCI_SCANNER_TEMPLATE_FILEDEF_TIFF_COMPRESSION = ENUM_OFFSET + 3235;
public final static int OCI_SCANNER_TEMPLATE_FILEDEF_X_RESOLUTION = 3236;
public final static int OCI_SCANNER_TEMPLATE_ORIGINAL_SCANLENGTH = 3237;	// in millimeters
public final static int OCI_SCANNER_TEMPLATE_DELIVERY_DESTINATION_ID = 3238;	//Id of file destination for scanned output
public final static int OCI_SCANNER_TEMPLATE_FILEDEF_OPTIMISATION = ENUM_OFFSET + 3239;
public final static int OCI_SCANNER_TEMPLATE_ORIGINAL_SCANLENGTHMETHOD = ENUM_OFFSET + 3240;
public final static int OCI_SCANNER_TEMPLATE_PRINT_MODE = 	ENUM_OFFSET + 3241;
public final static int OCI_SCANNER_TEMPLATE_FILEDEF_PDF_COMPRESSION = ENUM_OFFSET + 3242;

public final static int OCI_SCANNER_TEMPLATE_NAME                           = UCH_OFFSET + 3243;
public final static int OCI_SCANNER_TEMPLATE_DESCRIPTION            = UCH_OFFSET + 3244;
public final static int OCI_SCANNER_TEMPLATE_COMMENT                    = UCH_OFFSET + 3245;
public final static int OCI_SCANNER_TEMPLATE_CUSTOM_CARD_ID_1   = 3246;
public final static int OCI_SCANNER_TEMPLATE_CUSTOM_CARD_ID_2   = 3247;
public final static int OCI_SCANNER_TEMPLATE_CUSTOM_CARD_ID_3   = 3248;
public final static int OCI_SCANNER_TEMPLATE_CUSTOM_CARD_ID_4   = 3249;
public final static int OCI_SCANNER_TEMPLATE_CUSTOM_CARD_ID_5   = 3250;
public final static int OCI_SCANNER_TEMPLATE_NUMBER_OF_TEMPLATE = 3251;

public final static int OCI_SCANNER_TEMPLATE_OPTION_ENABLED     = 3252;
public final static int OCI_SCANNER_TEMPLATE_PASSWORD                       = UCH_OFFSET  + 3253;
public final static int OCI_SCANNER_TEMPLATE_FINISHING_FOLDINGREINFORCE = ENUM_OFFSET  + 3254;
public final static int OCI_SCANNER_TEMPLATE_FINISHING_FOLDINGPUNCH = ENUM_OFFSET  + 3255;

public final static int OCI_SCANNER_TEMPLATE_USER_ID   = 3256;  
public final static int OCI_SCANNER_TEMPLATE_ACCOUNT_ID = 3257;
public final static int OCI_SCANNER_TEMPLATE_LICENSED = ENUM_OFFSET + 3258;
public final static int OCI_SCANNER_TEMPLATE_INTERRUPT_ENABLED = ENUM_OFFSET + 3259;
public final static int OCI_SCANNER_TEMPLATE_PRINT_ENABLED = ENUM_OFFSET + 3260;
public final static int OCI_SCANNER_TEMPLATE_FILE_ENABLED = ENUM_OFFSET + 3261;
public final static int OCI_SCANNER_TEMPLATE_FREETRIAL_REMAINING_SECONDS = 3262;    // Freetrial remaining time

/**
 * String constants. getIntConstant and guessConstantName only consider int fields, so these cannot
 * be reached through them.
 */
public final static String OCI_SCANFILES_ROOT = "/tempstre";
public final static String OCI_ACCOUNTING_ROOT = "/lgging";
public final static String OCI_FTP_PATH_PREFIX = "/FTP";
public final static String OCI_SMB_PATH_PREFIX = "/SMB";

/**
 * Shares -1 with OCI_OTHER, so guessConstantName(-1) returns both names.
 */
public final static int OCI_WAITFOREVER = -1;
public final static int OCI_STRBUFLEN = 128;
public final static int OCI_PATHBUFLEN = 1024;
/**
 * A second family of result codes, negative, from -1004 down to -1046 with gaps. They never
 * collide with the positive codes 0 to 43, and getConstantType returns 0 for all of them.
 */
public final static int OCI_ETOOCON = -1004;
public final static int OCI_VERSION = -1005;
public final static int OCI_ESESSION = -1008;
public final static int OCI_ECONNID = -1009;
public final static int OCI_TOOSES = -1010;
public final static int OCI_ETRANS = -1014;
public final static int OCI_RESTART_WARM = -1017;
public final static int OCI_RESTART_COLD = -1018;
public final static int OCI_ECONSIST = -1020;
public final static int OCI_EGROUPID = -1024;
public final static int OCI_EATTRCNT = -1025;
public final static int OCI_EMASK = -1027;
public final static int OCI_EFILTERVAL = -1028;
public final static int OCI_EATTRNOTSUP = -1033;
public final static int OCI_NOTRANS = -1034;
public final static int OCI_ETOOINT = -1035;
public final static int OCI_EINSTCNT = -1036;
public final static int OCI_EEVENTREQ = -1037;
public final static int OCI_EBUFFER = -1038;
public final static int OCI_TOOSUB = -1039;
public final static int OCI_ETIME = -1040;
public final static int OCI_EBUFOVERRUN = -1041;
public final static int OCI_TIMEOUT = -1042;
public final static int OCI_EEVENTCNT = -1043;
public final static int OCI_EEVENTID = -1044;
public final static int OCI_ESESSIONTYPE = -1045;
public final static int OCI_ESEQNR = -1046;

/****
	Avalon IST attributes
****/
//  Groups.
public final static int OCI_G_SUPPLY		= 84;
public final static int OCI_G_COLORANT		= 92;
public final static int OCI_G_ALERT		= 111;
public final static int OCI_G_MEDIAPROPERTY		= 122;
public final static int OCI_G_DEFAULTCOPYJOBATTRIBUTES		= 123;

//  Attributes applicable for all groups (key attribute).
public final static int OCI_A_ID		= UINT_OFFSET +1000;
      
// Attributes for group SUPPLY
public final static int OCI_A_DIMUNIT		= ENUM_OFFSET + 1403;   // Length in unit OCI_UNIT_MEASUREMENT
public final static int OCI_A_CURRENTLEVEL		= 1410;  // Current amount in liters
public final static int OCI_A_STATUS		= UINT_OFFSET +1411;
//    	See 'OCI_AES_*_c' definitions for possible values.

// Attributes for group COLORANT
public final static int OCI_A_COLOR		= ENUM_OFFSET + 1422;    // 		See 'COLOR_*_c' definitions for possible values.

//  Attributes for group SUPPLYCLASS
public final static int OCI_A_SUPPLYCLASS		= ENUM_OFFSET + 1465;
//    	See 'OCI_ACS_*_c' definitions for possible values.

//  Attributes for group SUPPLYTYPE
public final static int OCI_A_SUPPLYTYPE		= ENUM_OFFSET + 1466;
// 		See 'OCI_AST_*_c' definitions for possible values.

//  Attributes for group SUPPLYUNIT
public final static int OCI_A_SUPPLYUNIT		= ENUM_OFFSET + 1467;
// 		See 'OCI_ASU_*_c' definitions for possible values.

public final static int OCI_A_COLORANT_IREF		= IREF_OFFSET + 1469;    //will point to colorant

//  Attributes for group COLORANTROLE
public final static int OCI_A_COLORANTROLE		= ENUM_OFFSET + 1513;
//   	See 'OCI_CR_*' definitions for the possible values.

public final static int OCI_A_TONALITY= UINT_OFFSET + 1514;   //See 'TONALITY_*_c' definitions for the possible values.

//  Attributes for group ERROR
public final static int OCI_A_ERROR_IREF		= IREF_OFFSET + 1655;
public final static int OCI_A_ALERTCODE		= ENUM_OFFSET + 1657;
   		//For possible values see 'OCI_ACAT_*_c'

//  Attributes for group MEDIA PROPERTY
public final static int OCI_A_MEDIATYPE		= ENUM_OFFSET + 5003;	//See 'OCI_MT_*_c' definitions for the possible values.
public final static int OCI_A_MAXSUPPLYCAPACITY		= 5007;  //Maximum amount in liters
public final static int OCI_A_WEIGHTUNIT		= ENUM_OFFSET + 5037;
public final static int OCI_A_MEDIAWEIGHT		= 5038;   //Weight of media in gr/m2 / lb available at feeder 
public final static int OCI_A_MEDIASPECIALTY		= ENUM_OFFSET + 5039;  // Type of media available at feeder 
public final static int OCI_A_MEDIADRYINGTIME		= 5040;  //Media drying time (in seconds)
public final static int OCI_A_MEDIALENGTHCORRECTION		= 5041;  //Cutting length correction 
   	//(for scanning and printing)  (+/- percentage)
public final static int OCI_A_COLORMODE		= ENUM_OFFSET + 5042;
public final static int OCI_A_ROITYPE		= ENUM_OFFSET + 5043;    //Scan-To-Printer exposure settings
public final static int OCI_A_ROIWIDTH		= 5044;   //in millimetres
public final static int OCI_A_ROIHEIGHT		= 5045;   //in millimetres
public final static int OCI_A_ROIHORIZONTALOFFSET		= 5046;   //in millimetres
public final static int OCI_A_ROIVERTICALOFFSET		= 5047;   //in millimetres
public final static int OCI_A_LIGHTEXPOSURE		= 5048;   //percentage of default
public final static int OCI_A_DARKEXPOSURE		= 5049;   //percentage of default
public final static int OCI_A_QUALITYMODE		= ENUM_OFFSET + 5050;

//The following values are used to indicate that the contructor of a certain objectType must retrieve current values
public final static int OCI_OTHER	= -1;		// Value unknown.
public final static int OCI_WAIT	= -2;		// Object is waiting.
public final static int OCI_NOWAIT	= -3;		// Do not wait.
public final static int OCI_INDISTINCT	= -5;		// Indistinct value for attribute.

/*
The value for the defines related to paper are actually the one used by the printer. They are retrieved directly from the constants :
FEEDMEDIA.
The value for the define OCI_MAXEDGE_WEDGE are maintained now for backward compatibility.
Use instead the SGA of IST for all new define.
 */

public final static int OCI_PLAIN			= 134;
public final static int OCI_POLY			= 136;
public final static int OCI_VELLUM			= 137;
public final static int OCI_STATIONERY	= 244;
public final static int OCI_ENVELOPE		= 245;
public final static int OCI_ENVELOPEPLAIN= 246;
public final static int OCI_ENVELOPEWIN	= 247;
public final static int OCI_CONLONG		= 248;
public final static int OCI_TABSTOCK		= 249;
public final static int OCI_MULTIPARTFORM= 250;
public final static int OCI_LABELS		= 251;
public final static int OCI_MULTILAYER	= 252;

public final static int OCI_TRANSPARENT	= 1058;
public final static int OCI_TRANSLUCENT	= 1059;
public final static int OCI_FILM			= 1060;

/**
 * 262 is also OCI_JOBSTATUS_FALLBACK_DELIVERED.
 */
public final static int OCI_NONE			= 262;
public final static int OCI_DRAFT			= 1061;
public final static int OCI_STANDARD		= 1062;
public final static int OCI_CHECKBONDUNCOATED= 1063;
public final static int OCI_DELUXBONDUNCOATED= 1064;
public final static int OCI_PREMIUMGRADE	= 1065;
public final static int OCI_COLORBONDCOATED= 1066;
public final static int OCI_STABILIZED	= 1067;
public final static int OCI_PHOTOGLOSS	= 1068;
public final static int OCI_BOND			= 1069;
public final static int OCI_DOUBLEMATT	= 1070;
public final static int OCI_DOUBLEMATTERASABLE= 1071;
public final static int OCI_TRACING		= 1072;
public final static int OCI_COLOR			= 1073;
public final static int OCI_MONOCHROME	= 1074;

//These are retrieved directly from the SUPPLYTYPE
public final static int OCI_INKCARTRIDGE					= 397;

// These are retrieved directly from the SUPPLYUNIT
public final static int OCI_RECEPTACLETHATISFILLED	= 425;
public final static int OCI_TENTHSOFMILLILITERS	= 429;

//These are retrieved directly from the ERROR attributes
public final static int OCI_ER_UNITALLIFE			= 861;
public final static int OCI_ER_UNITLIFE			= 862;
public final static int OCI_ER_INKEMPTY			= 918;
public final static int OCI_ER_INKALEMPTY			= 921;
/**
 * A plain 1020. OCI_SCAN_WIDTH uses the same base but is 11020.
 */
public final static int OCI_PROCESS				= 1020;


//These are mapped to SUPPLYCOLORANT.COLOR
public final static int OCI_CYAN	= 1032;
public final static int OCI_MAGENTA	= 1033;
public final static int OCI_YELLOW	= 1034;
public final static int OCI_BLACK	= 1035;

public final static int OCI_GM2	= 1054;
public final static int OCI_LBS	= 1055;
public final static int OCI_MIL	= 1056;
public final static int OCI_MU	   	= 1057;
public final static int OCI_CMYK	= 1075;
public final static int OCI_KEEPAREA	= 1076;
public final static int OCI_DELETEAREA	= 1077;
public final static int OCI_NORMAL		= 1078;
public final static int OCI_BEST	= 1079;
public final static int OCI_MM	= 1080;

/**
 * 852 to 857 are also OCI_DEV_STATUS_STANDBY through OCI_DEV_STATUS_COLD, so reverse lookups need
 * the "OCI_USER_" prefix.
 */
public final static int OCI_USER_KOS=852;
public final static int OCI_USER_SAS=853;
public final static int OCI_USER_END=854;
public final static int OCI_USER_CRD=855;
public final static int OCI_USER_SUPERUSER=856;
public final static int OCI_USER_OCI=857;

public final static int OCI_MAXSTRBUFLENGTH=1024;

// ID of notifications and attribute.
public final static int MINIMUM_NOTIFICATION_ID_R1                          = 9000; 
public final static int OCI_N_FEEDINFO_CONFIG_CHANGED                       = 9000; // Feed info configuration changed.
public final static int OCI_N_SETMEMORY_FULL                        = 9001; // Setmemory full, emergency situation.
public final static int OCI_N_DEVICE_ATTR_CHANGED                   = 9002; // ...general attribute changed.
/**
 * Has to be raised together with any new R1 notification id after 9002.
 */
public final static int MAXIMUM_NOTIFICATION_ID_R1                          = 9002; 

public final static int OCI_DEV_ERRORCODE                                           = 9015;
public final static int OCI_DEV_WARNING                                             = 9016;

public final static int OCI_DEVTYPE_HRT                                             = 9020;
public final static int OCI_DEVTYPE_CDU                                             = 9021;
public final static int OCI_DEVTYPE_HIGHCAPACITYTRAY                                = 9022;
public final static int OCI_DEVTYPE_IRT                                             = 9023;

/**
 * These R1 device states, 9030 to 9033, are separate from the OCI_DEV_STATUS_ values 850 to 862.
 */
public final static int OCI_DEV_STATUS_OFFLINE                                      = 9030;
public final static int OCI_DEV_STATUS_DISABLED                                             = 9031;
public final static int OCI_DEV_STATUS_ONLINE                                               = 9032;
public final static int OCI_DEV_STATUS_ERROR                                                = 9033;

public final static int OCI_SYSTEM_MODELNAME                                        = 9040;
public final static int OCI_DHCP_ENABLE                                             = 9050;
public final static int OCI_DNS_ENABLE                                              = 9051;


public final static int OCI_NETWARE_CONFIGURED                  = 9052;    //TRUE: Netware Card and Protocol properly configured.
/**
 * 29053 = 20000 + 9053, so getConstantType returns 20000 here while its neighbours 9052 and 9054
 * return 0. The same holds for OCI_TCPIP_UPLOADPORT (29058) and OCI_SMB_UPLOADPORT (29066).
 */
public final static int OCI_NETWARE_UPLOADPORT          = 29053;
public final static int OCI_PSERVER_ENABLED                     = 9054;

public final static int OCI_PSERVER_BANNERPAGE          = 9055;
public final static int OCI_PSERVER_BANNERTRAY          = 9056;
public final static int OCI_TCPIP_CONFIGURED        = 9057;     //TRUE: Ethernet Card and TCPIP Protocol properly configured.
public final static int OCI_TCPIP_UPLOADPORT            = 29058;
public final static int OCI_LPD_ENABLED                     = 9059;

public final static int OCI_LPD_BANNERPAGE                  = 9060;
public final static int OCI_LPD_BANNERTRAY                  = 9061;
public final static int OCI_FTP_ENABLED                     = 9062;

public final static int OCI_FTP_BANNERPAGE                  = 9063;
public final static int OCI_FTP_BANNERTRAY                  = 9064;
public final static int OCI_SMB_CONFIGURED                  = 9065;     //TRUE: Ethernet Card and SMB Protocol properly configured.
public final static int OCI_SMB_UPLOADPORT                  = 29066;
public final static int OCI_SMB_ENABLED                     = 9067;

public final static int OCI_SMB_BANNERPAGE                  = 9068;
public final static int OCI_SMB_BANNERTRAY                  = 9069;
public final static int OCI_APPLETALK_CONFIGURED            = 9070;     //TRUE: AppleTalk properly configured.
public final static int OCI_PAP_ENABLED                     = 9071;
public final static int OCI_PAP_BANNERPAGE                  = 9072;

public final static int OCI_PAP_BANNERTRAY                  = 9073;
public final static int OCI_CENTRONICS_CONFIGURED           = 9074;     //TRUE: Parallel Port properly configured.
public final static int OCI_CENTRONICS_ENABLED              = 9075;
public final static int OCI_CENTRONICS_TIMEOUT      = 9076;
public final static int OCI_CENTRONICS_BANNERPAGE   = 9077;

public final static int OCI_CENTRONICS_BANNERTRAY   = 9078;
public final static int OCI_SESS_RIGHTS                 = 9100;
/**
 * The OCI_M_ values, 9110 to 9117, lie in the R1 range and below ENUM_OFFSET, so getConstantType
 * reports them as band 0.
 */
public final static int OCI_M_GUEST             = 9110;
public final static int OCI_M_USER              = 9111;     
public final static int OCI_M_CRD               = 9112;

public final static int OCI_M_KOS               = 9113;
public final static int OCI_M_SAS               = 9114;
public final static int OCI_M_SDS               = 9115;
public final static int OCI_M_TPS               = 9116;
public final static int OCI_M_APM               = 9117;

    /**
     * Looks up a public int constant of this class by exact, case-sensitive field name; e.g.
     * "OCI_EPARAM" gives 10. A null name throws IllegalArgumentException. A name that matches no
     * int field throws OciException, and that includes the String constants such as
     * OCI_SCANFILES_ROOT.
     */
    public static int getIntConstant(String name)
	throws OciException
    {
	if (name == null)
	    throw new IllegalArgumentException("name == null");
	// getFields returns only public fields, and the array is rebuilt on every call. Each lookup is
	// therefore a linear scan over well over a thousand fields; callers that look up often should
	// keep the result.
	Field fields[] = OciConstants.class.getFields();
	for (int i = 0; i < fields.length; i++)
	{
	    Field field = fields[i];
	    // The type check keeps the String constants out, because Field.getInt on them would throw
	    // IllegalArgumentException. Field names are unique within a class, so at most one field
	    // passes.
	    if (!field.getName().equals(name) || field.getType() != Integer.TYPE)
		continue;
	    try
	    {
		// A null target is valid because every field here is static.
		return field.getInt(null);
	    }
	    catch (IllegalAccessException ex)
	    {
		// Both failure paths end in OciException, so a caller handles one checked exception for an
		// inaccessible and for an unknown constant.
		throw new OciException("Constant '" + name + "' is inaccassible.");
	    }
	}
	// Reached when no public int field has exactly this name. Case matters, so "oci_ok" fails even
	// though OCI_OK exists.
	throw new OciException("Unknown constant '" + name + "'.");
    }

    /**
     * Reverse lookup with no name filter; see the two-argument form for what comes back when
     * values are shared.
     */
    public static String guessConstantName(int value)
    {
	return guessConstantName(value, "");
    }

    /**
     * Returns the names of all public int constants equal to value whose name starts with prefix.
     * Names are joined by commas with no spaces, and an empty string comes back when none match.
     * Without a prefix the result is often a list: guessConstantName(134) gives
     * OCI_N_JOB_ACCOUNTINGDATA, MAXIMUM_NOTIFICATION_ID and OCI_PLAIN, and -1 gives
     * OCI_WAITFOREVER and OCI_OTHER. guessConstantName(852, "OCI_USER_") narrows 852 to
     * "OCI_USER_KOS". Names follow the order of Class.getFields, which Java does not specify, so
     * callers must not rely on which name comes first. The result can hold several names and so is
     * not always a valid argument for getIntConstant.
     */
    public static String guessConstantName(int value, String prefix)
    {
	// A null prefix is treated as no filter, the same as the one-argument overload.
	if (prefix == null)
	    prefix = "";
	StringBuffer names = new StringBuffer();
	Field fields[] = OciConstants.class.getFields();
	for (int j = 0; j < fields.length; j++)
	{
	    Field field = fields[j];
	    // An IllegalAccessException only drops that one field, so the scan always goes on to the
	    // remaining fields.
	    try
	    {
		// The type test must come first. The || short-circuits before getInt is called on a String
		// field, and that call would throw IllegalArgumentException, which the catch below does
		// not handle.
		if (field.getType() != Integer.TYPE || field.getInt(null) != value)
		    continue;
		String name = field.getName();
		if (!name.startsWith(prefix))
		    continue;
		// A comma is written only between names, so a single match comes back without a separator.
		if (names.length() > 0)
		    names.append(',');
		names.append(name);
	    }
	    catch (IllegalAccessException ex) { }
	}

	// Never null; an empty string means no constant with this value and prefix.
	return new String(names);
    }

    /**
     * Maps an id to the start of the offset band it lies in, so the kind of value an attribute
     * carries can be read from the number alone. Example: OCI_JOB_NAME is 20000 + 204 = 20204 and
     * yields 20000, OCI_JOBSTATUS is 10201 and yields 10000, and OCI_JOB_SPOOL_SIZE is 215 and
     * yields 0. Enumeration values such as OCI_JOBSTATUS_RECEIVING (250) also yield 0, so the
     * result only says something for attribute ids.
     */
    public static int getConstantType(int id)
    {
	// ENUM_OFFSET through UINT_OFFSET, which must stay ascending. A new band needs both a new
	// constant and an entry here; otherwise its ids are reported as the band below. R1_OFFSET is
	// not listed, so nothing maps to 9000.
	int bandStarts[] = {
	    ENUM_OFFSET, UCH_OFFSET, LONGUCH_OFFSET, IREF_OFFSET, GREF_OFFSET, UINT_OFFSET
	};
	// Walking from the highest band down returns the first band start that is not above id, which
	// is the band id belongs to. Example: 61000 (OCI_A_ID) stops at 60000, and 29053 fails 30000
	// and stops at 20000. There is no upper bound, so anything at or above 60000 is reported as
	// 60000, and the order of the array is what makes the first hit correct.
	for (int j = bandStarts.length; --j >= 0;)
	    if (id >= bandStarts[j])
		return bandStarts[j];

	// Reached for every id below 10000, including the negative result codes and the whole R1 range
	// from 9000; 0 equals ACC_INT_OFFSET.
	return 0;
    }
}
