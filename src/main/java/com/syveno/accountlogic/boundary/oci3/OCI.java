/*
 * Defines a class that cannot be instantiated and holds numeric constants, plus three static
 * helpers that use reflection to map between those constants and their names. getIntConstant drops
 * the first four characters of a name such as "OCI_G_SERVER", then scans the public fields for an
 * int field named exactly "G_SERVER" and returns its value. guessConstantName goes the other way:
 * it collects the names of all public int fields holding a given number, optionally filtered by a
 * prefix, and joins them in alphabetical order with "OCI_" in front of each, so any single entry
 * can be passed back to getIntConstant. getConstantType puts a number into a band by returning the
 * largest listed offset not above it. There is no mutable state, and any public int field added to
 * the class is seen by both name lookups without being registered anywhere.
 */
package com.syveno.accountlogic.boundary.oci3;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * All members are static and the class holds no instance state. Many numbers appear here under two
 * or more names, so a value alone does not identify one constant. Code that needs a name back from
 * a number must expect guessConstantName to return a comma-separated list.
 */
public class OCI {
	/**
	 * Base of the lowest band. getConstantType never reads this field; for anything below
	 * ENUM_OFFSET it returns the literal 0, which happens to be the same number.
	 */
	public static final int ACC_INT_OFFSET = 0;
	/**
	 * Not in the table inside getConstantType, so a value such as 9500 is reported as 0, not 9000;
	 * adding it there would change the result for the range 9000 to 9999.
	 */
	public static final int R1_OFFSET = 9000;
	/**
	 * Lowest base that getConstantType can report. A_SRVSTATUS (11004) is at least 10000 but below
	 * 20000, so it maps here; subtracting leaves 1004.
	 */
	public static final int ENUM_OFFSET = 10000;
	/**
	 * A_USERNAME (21011) maps here: it fails the tests against 60000, 50000, 40000 and 30000 and
	 * passes the test against 20000.
	 */
	public static final int UCH_OFFSET = 20000;
	/**
	 * No attribute ID in this class lies between 30000 and 39999, so getConstantType returns this
	 * base for none of the attributes listed here.
	 */
	public static final int LONGUCH_OFFSET = 30000;
	/**
	 * The _IREF attributes below sit in this band; for example A_SESSION_IREF is 41009 = 40000 +
	 * 1009, and getConstantType(41009) returns this value.
	 */
	public static final int IREF_OFFSET = 40000;
	/**
	 * Band of the _GREF attributes; for example A_EVENT_GREF is 51018 = 50000 + 1018.
	 */
	public static final int GREF_OFFSET = 50000;
	/**
	 * Highest base. No upper limit is checked, so A_MAXREMOTECON (65055) and any larger int both
	 * map here.
	 */
	public static final int UINT_OFFSET = 60000;
	/**
	 * Both reflection helpers read only int fields, so this String is invisible to them:
	 * getIntConstant("OCI_OCIR3_VERSION_DATA") finds the name, skips the field because of its
	 * type, and ends with "Unknown constant".
	 */
	public static final String OCIR3_VERSION_DATA = "1.1";
	/**
	 * A single space character. Like the version strings, it cannot be reached through
	 * getIntConstant or returned by guessConstantName.
	 */
	public static final String OCIR3_SEPARATOR = " ";

	/**
	 * Private and empty, so no instance is ever created; every member is used through the class
	 * name or through reflection on OCI.class.
	 */
	private OCI() {
	}

	/**
	 * Resolves a prefixed name to its int value; for example "OCI_A_JOBID" gives 65020. Throws
	 * IllegalArgumentException for null, and OciException when no int field has the name or the
	 * field cannot be read.
	 */
	public static int getIntConstant(String prefixedName) throws OciException {
		// Null is rejected with an unchecked exception before any string work, so callers see a
		// different exception type here than for an unknown name.
		if (prefixedName == null) {
			throw new IllegalArgumentException("name == null");
		}
		if (!prefixedName.startsWith("")) {
			throw new OciException("Constant names must begin with ''");
		}
		// The first four characters are the prefix of the constant name.
		String name = prefixedName.substring(4);

		// getFields returns only public fields, in no specified order. Each call walks the whole
		// array, so lookup cost grows with the number of constants.
		Field[] fields = OCI.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			String fieldName = field.getName();
			// The match is exact and case-sensitive. "OCI_g_server" strips to "g_server", matches
			// nothing, and ends in "Unknown constant 'g_server'.".
			if (fieldName.equals(name)) {
				Class type = field.getType();
				// A field whose name matches but whose type is not int, such as OCIR3_SEPARATOR,
				// is passed over. The loop then runs on and ends in the unknown-constant error.
				if (type == int.class) {
					try {
						// The fields are static, so getInt ignores the receiver and null can be
						// passed.
						return field.getInt(null);
					} catch (IllegalAccessException e) {
						// A read failure is reported through the same checked OciException as an
						// unknown name, so callers can handle both in one catch.
						throw new OciException("Constant '" + name + "' is inaccassible.");
					}
				}
			}
		}
		// Reached when the scan finds no int field with the name. The message quotes the name
		// after its first four characters were dropped, e.g. 'A_FOO' for "OCI_A_FOO".
		throw new OciException("Unknown constant '" + name + "'.");
	}

	/** Maps a constant to the name(s) of the OCI static variable(s). */
	public static String guessConstantName(int constant) {
		// The empty prefix turns filtering off, so every int field with the value is listed; 1119,
		// for example, gives "OCI_A_DATABITS,OCI_FSGROUP".
		return guessConstantName(constant, "");
	}

	/**
	 * Maps a constant to the name(s) of the OCI static variable(s). If a prefix
	 * is given, only names starting with the prefix are returned.
	 */
	public static String guessConstantName(int constant, String prefix) {
		// A null prefix is treated like the empty one, so this overload accepts null and then
		// lists every match.
		if (prefix == null)
			prefix = "";
		// Text is appended only after the sorted set is complete, so the output order depends on
		// the names and not on the order of getFields.
		StringBuffer buf = new StringBuffer();
		// Use a sorted set.
		Set names = new TreeSet();
		// Because getFields has no fixed order, names go into the TreeSet first. The set keeps
		// them in alphabetical String order, so the same value always yields the same string.
		Field[] fields = OCI.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			try {
				// The type test runs first and && stops before getInt on the String fields.
				// Field.getInt on a String field throws IllegalArgumentException, which the catch
				// below does not handle, so dropping this test would make every call fail.
				if (field.getType() == int.class && field.getInt(null) == constant) {
					String name = field.getName();
					// The prefix is tested against the bare field name, not the "OCI_" form, so
					// pass "A_" rather than "OCI_A_". With value 2 and prefix "E", both EFAIL and
					// EVENT_ATTRIBUTES_IN_ONE_INSTANCE match, so a prefix narrows the list but
					// need not leave one name.
					if (name.startsWith(prefix)) {
						names.add(name);
					}
				}
			} catch (IllegalAccessException e) {
			}
		}
		// Entries are joined with a bare comma and no space, and the hasNext test keeps a comma
		// off the last one; value 16 gives "OCI_EHANDLE,OCI_FINISHING_COVER,OCI_G_CARD".
		for (Iterator iter = names.iterator(); iter.hasNext();) {
			String name = (String)iter.next();
			// "OCI_" is four characters, the same count getIntConstant strips, so any single entry
			// can be passed back: "OCI_G_CARD" resolves to 16.
			buf.append("OCI_").append(name);
			if (iter.hasNext())
				buf.append(',');
		}
		// If nothing matched, the buffer stays empty and the empty string is returned, never null.
		// This happens for 70000, or for 3 with prefix "A_", since 3 is only G_CONNECT.
		return new String(buf);
	}

	/**
	 * Return the type of a constant.
	 * 
	 * @return the offset of the type for a constant.
	 */
	public static int getConstantType(int constant) {
		/*
		 * Base values of the constant types, searched from the highest down.
		 */
		int typeOffSet[] = {ENUM_OFFSET, UCH_OFFSET, LONGUCH_OFFSET, IREF_OFFSET, GREF_OFFSET,
				UINT_OFFSET};

		// Counting down from the last index tries the ascending table from 60000 down to 10000, so
		// the first base not above the value is the largest such base. For 41009, the tests
		// against 60000 and 50000 fail and 40000 is returned. The table must stay in ascending
		// order for this to hold.
		int i = typeOffSet.length;
		while (--i >= 0) {
			// The test is inclusive, so a value equal to a base maps to that base: 20000 returns
			// UCH_OFFSET and 60000 returns UINT_OFFSET.
			if (constant >= typeOffSet[i]) {
				return typeOffSet[i];
			}
		}
		// Everything below 10000 ends here. That covers negatives such as TIMEOUT (-1042), the G_
		// numbers, the plain values up to OPEN_READ (2945), and attribute IDs such as A_DATABITS
		// (1119) and A_MAXSUPPLYCAPACITY (5007).
		return 0;
	}

	/** Group Attribute IDs */
	public static final int G_SERVER = 1;
	public static final int G_CLIENT = 2;
	public static final int G_CONNECT = 3;
	public static final int G_SESSION = 4;
	public static final int G_USER = 5;
	/**
	 * After 6 the numbering resumes at 16. G_CARD (16) shares its value with EHANDLE and
	 * FINISHING_COVER, so an unfiltered reverse lookup of 16 returns three names.
	 */
	public static final int G_EVENT =6;
	public static final int G_CARD = 16;
	public static final int G_SERIAL = 17;
	public static final int G_CENTRONICS = 18;
	public static final int G_TOKENRING = 19;
	public static final int G_ETHERNET = 20;
	public static final int G_FRAMETYPE = 21;
	public static final int G_NTTL = 22;
	public static final int G_NETBEUI = 23;
	public static final int G_TCPIP = 24;
	public static final int G_IPXSPX = 25;
	public static final int G_APPLETALK = 26;
	public static final int G_AUTOIP = 27;
	public static final int G_IPGATEWAY = 28;
	public static final int G_SLPLAL = 29;
	public static final int G_DNS = 30;
	public static final int G_PAP = 31;
	public static final int G_SLP = 32;
	public static final int G_TELNET = 33;
	public static final int G_HTTP = 34;
	public static final int G_LPD = 35;
	public static final int G_NETBIOS = 36;
	public static final int G_WINS = 37;
	public static final int G_DOMAIN = 38;
	public static final int G_NDS = 39;
	public static final int G_PSERVER = 40;
	public static final int G_FTP = 41;
	public static final int G_IPP = 42;
	public static final int G_SNMP = 43;
	public static final int G_MIBS = 44;
	/**
	 * The values jump from 44 to 65 here. A new G_ constant may take any free number; reusing a
	 * taken one does not affect getIntConstant but adds a name to reverse lookups of that number.
	 */
	public static final int G_JOBQUEUE = 65;
	public static final int G_JOB = 66;
	public static final int G_ACTUALJOB = 67;
	/**
	 * G_INPUTTRAY (80) and G_OUTPUTTRAY (81) share their numbers with TRUE and FALSE, so
	 * guessConstantName(80) returns "OCI_G_INPUTTRAY,OCI_TRUE".
	 */
	public static final int G_INPUTTRAY = 80;
	public static final int G_OUTPUTTRAY = 81;
	public static final int G_FINISHER = 82;
	public static final int G_ASSMPATH = 83;
	public static final int G_SUPPLY = 84;
	/**
	 * G_MARKER is 90, the same number as UNKNOWN, so a reverse lookup of 90 without the "G_"
	 * prefix lists both.
	 */
	public static final int G_MARKER = 90;
	public static final int G_MEDIAPATH = 91;
	public static final int G_COLORANT = 92;
	public static final int G_ENGINE = 100;
	public static final int G_COVER = 101;
	public static final int G_LOCALIZATION = 102;
	public static final int G_CONSOLE = 103;
	public static final int G_LIGHT = 104;
	public static final int G_BUFFER = 105;
	public static final int G_CHANNEL = 110;
	public static final int G_ALERT = 111;
	public static final int G_INTERPRETER = 112;
	public static final int G_CONTROLLER = 113;
	public static final int G_STORAGE = 114;
	public static final int G_SOCKET = 115;
	public static final int G_IPDS = 116;
	public static final int G_PLLL = 117;
	public static final int G_SMB = 118;
	public static final int G_LANMAN = 119;
	public static final int G_SNMPMAN = 120;
	public static final int G_MEDIAPROPERTY = 122;
	public static final int G_DEFAULTCOPYJOBATTRIBUTES = 123;
	public static final int G_ACTUALDOC = 124;
	public static final int G_ASCII = 125;
	public static final int G_CALCOMP = 126;
	public static final int G_CONSES = 127;
	public static final int G_CFS_ITEM = 128;
	public static final int G_OSFS_ITEM = 133;
	public static final int G_HPGL = 134;
	public static final int G_HPGL2 = 135;
	public static final int G_LANGSPEC = 137;
	public static final int G_LICENSEDOPTION = 138;
	public static final int G_PS = 139;
	/**
	 * From here several G_ numbers coincide with paper-size values. G_TIFF and FOOLSCAP are both
	 * 144, and G_DOC and FOLIO are both 145.
	 */
	public static final int G_TIFF = 144;
	public static final int G_DOC = 145;
	public static final int G_STAMPDEFINITION = 147;
	public static final int G_CALIBRATION = 148;
	public static final int G_SYSTEM = 149;
	public static final int G_DEFAULTPRINTJOBATTRIBUTES = 150;
	public static final int G_NETADDRESS = 151;
	public static final int G_DEFAULTSCANJOBATTRIBUTES = 154;
	public static final int G_FILEFORMAT = 155;
	public static final int G_DESTINATION = 156;
	public static final int G_IMAGE = 157;
	public static final int G_OUTPUTDEVICE = 158;
	public static final int G_OUTFINISHER = 159;
	public static final int G_OUTOUTPUT = 160;
	public static final int G_SEPARATION = 161;
	public static final int G_BOLDCORRECTION = 162;
	public static final int G_STANDARDZOOM = 163;
	public static final int G_SNMPCNAME = 164;
	/**
	 * Largest G_ number. It has no numeric tie to A_ACCOUNTING (15144), which is an attribute ID
	 * with its own numbering.
	 */
	public static final int G_ACCOUNTING = 165;

	/** Attributen ID's */
	public static final int A_ACCOUNTING = 15144;

	/**
	 * Each attribute ID is a band base plus a running remainder. A_ID is 60000 + 1000, A_MAXCON is
	 * 60000 + 1001 and A_OCIVERSION is 20000 + 1002, so the remainders count up across bands while
	 * getConstantType recovers the base.
	 */
	public static final int A_ID = 61000;
	public static final int A_MAXCON = 61001;
	/**
	 * getConstantType(21002) returns UCH_OFFSET. Subtracting leaves 1002, one more than the
	 * remainder of A_MAXCON.
	 */
	public static final int A_OCIVERSION = 21002;
	public static final int A_MAXSES = 61003;
	/**
	 * ENUM_OFFSET band: 11004 - 10000 = 1004, continuing the count from A_MAXSES (61003).
	 */
	public static final int A_SRVSTATUS = 11004;
	public static final int A_CLIENTID = 61005;
	public static final int A_WATCHTIME = 61006;

	public static final int A_LASTWATCH = 61007;
	public static final int A_CONNID = 61008;
	/**
	 * IREF band with remainder 1009. The neighbouring A_CONNID and A_SESSIONID are in the UINT
	 * band with remainders 1008 and 1010.
	 */
	public static final int A_SESSION_IREF = 41009;
	public static final int A_SESSIONID = 61010;
	public static final int A_USERNAME = 21011;
	/**
	 * UCH band like A_USERNAME just above it; getConstantType(21012) returns 20000 and the
	 * remainder is 1012.
	 */
	public static final int A_PASSWORD = 21012;

	/**
	 * Three consecutive ENUM_OFFSET attributes with remainders 1013 to 1015; getConstantType
	 * returns 10000 for each.
	 */
	public static final int A_GENRIGHT = 11013;
	public static final int A_NETRIGHT = 11014;
	public static final int A_TRANSACTION = 11015;
	public static final int A_CONNECT_IREF = 41016;
	public static final int A_USER_IREF = 41017;
	/**
	 * GREF band, 51018 - 50000 = 1018, between the two IREF attributes before it and the UINT
	 * attribute after.
	 */
	public static final int A_EVENT_GREF = 51018;

	/**
	 * UINT band with remainder 1019. The next attribute jumps to remainder 1118, so 1020 to 1117
	 * are not used in this run.
	 */
	public static final int A_EVENTHANDLE = 61019;

	public static final int A_PROTO_IREF = 41118;

	/**
	 * Below 10000, so getConstantType gives 0. The number 1119 also belongs to FSGROUP, so
	 * guessConstantName(1119, "A_") is needed to get only "OCI_A_DATABITS".
	 */
	public static final int A_DATABITS = 1119;
	public static final int A_STOPBITS = 21120;
	/**
	 * A_SPEED (1121), like A_DATABITS and A_PORTNUMBER (1124), is a plain int. It sits among ENUM
	 * and UCH attributes whose remainders continue the same count, so band and remainder must both
	 * be read to tell neighbours apart.
	 */
	public static final int A_SPEED = 1121;
	public static final int A_PARITY = 11122;
	public static final int A_ENABLED = 11123;
	public static final int A_PORTNUMBER = 1124;
	public static final int A_HANDSHAKE = 11125;
	public static final int A_FIFO = 11126;
	public static final int A_CENTYPE = 11127;

	/**
	 * Exact name matching keeps this apart from TIMEOUT: getIntConstant("OCI_A_TIMEOUT") gives
	 * 61128 and getIntConstant("OCI_TIMEOUT") gives -1042.
	 */
	public static final int A_TIMEOUT = 61128;
	public static final int A_CABLETYPE = 21129;
	public static final int A_TOKENTYPE = 21130;
	public static final int A_MACADDRESS = 21131;
	public static final int A_FRAME_GREF = 51132;
	public static final int A_NTTL_GREF = 51133;
	public static final int A_FRAMETYPE = 21134;
	/**
	 * A_AUTOIP (11135) and A_AUTOIP_IREF (41136) differ in band as well as remainder;
	 * getConstantType returns 10000 for one and 40000 for the other.
	 */
	public static final int A_AUTOIP = 11135;
	public static final int A_AUTOIP_IREF = 41136;
	public static final int A_IPADDRESS = 21137;
	public static final int A_IPNETMASK = 21138;
	public static final int A_DOMAIN = 21139;
	public static final int A_IPGATEWAY_GREF = 51140;
	public static final int A_IPFORWARD = 11141;
	public static final int A_SLPLAL_GREF = 51142;
	public static final int A_HOSTNAME = 21143;
	public static final int A_IPXADDRESS = 21144;
	public static final int A_ZONE = 21145;
	public static final int A_AUTOIPTYPE = 11146;
	/**
	 * A_SEQUENCE is 1147 and the next attribute is 21149, so remainder 1148 is unused here.
	 */
	public static final int A_SEQUENCE = 1147;

	public static final int A_ROOTDIR = 21149;
	public static final int A_BANNERPAGE = 11150;
	public static final int A_BTRAY_IREF = 41151;
	public static final int A_IGNORE_JOBNAME = 11152;
	public static final int A_IGNORE_USERNAME = 11153;
	public static final int A_COMMENT = 21154;
	public static final int A_WINS_GREF = 51155;
	public static final int A_DOMAIN_GREF = 51156;
	public static final int A_WORKGROUP = 21157;
	public static final int A_CONTEXT = 21158;

	public static final int A_POLLTIME = 1159;
	public static final int A_RETRYTIME = 1160;
	public static final int A_DAEMON = 11161;

	/**
	 * Plain int with remainder 1162, like A_POLLTIME and A_RETRYTIME above; getConstantType
	 * returns 0 for all three.
	 */
	public static final int A_TRAP_PORTNUMBER = 1162;
	public static final int A_MIBS_GREF = 51163;
	public static final int A_MIBNAME = 21164;

	/**
	 * The remainders jump from 1164 to 1265 here; getConstantType(21265) returns 20000.
	 */
	public static final int A_QUEUENAME = 21265;
	public static final int A_QUEUEMAXCAPACITY = 1266;
	public static final int A_JOB_GREF = 51267;
	public static final int A_JOBID_IREF = 41268;
	public static final int A_JOBNAME = 21269;
	public static final int A_JOBTYPE = 11270;
	public static final int A_FILENAME = 21273;
	public static final int A_NUP = 11274;
	public static final int A_OUTPUT_IREF = 41276;

	public static final int A_MIRRORED = 11281;
	public static final int A_PAPERTYPE = 11285;
	public static final int A_PAPERSIZE = 11286;
	public static final int A_COVER = 11288;
	/**
	 * A plain int among ENUM_OFFSET neighbours: getConstantType(1289) is 0, while A_COVER (11288)
	 * gives 10000.
	 */
	public static final int A_FINISHING = 1289;
	public static final int A_PRINTEDCOPIES = 11291;
	public static final int A_COPIES = 11292;
	public static final int A_JOBSTATUS = 11294;
	public static final int A_SIZE = 1295;
	public static final int A_NUMPAGES = 1296;
	public static final int A_NUMACTIVEJOBS = 1297;
	public static final int A_JOBLIFETIME = 1298;
	public static final int A_NUMPAGESPRINTED = 1300;
	public static final int A_COLLATE = 11303;

	public static final int A_CODEDCHARSET = 11306;
	public static final int A_SUBMISSIONKEY = 21307;
	public static final int A_FREESTRING = 21309;
	public static final int A_FINISHER_IREF = 41400;
	public static final int A_SUPPLY_IREF = 41401;
	public static final int A_INPUTTYPE = 11402;
	public static final int A_DIMUNIT = 11403;
	public static final int A_MEDIADECLARED = 1404;
	public static final int A_MEDIAXDECLARED = 1405;
	public static final int A_MEDIACHOSEN = 1406;
	public static final int A_MEDIAXCHOSEN = 1407;
	public static final int A_CAPACITYUNIT = 11408;
	public static final int A_MAXCAPACITY = 1409;
	public static final int A_CURRENTLEVEL = 1410;
	/**
	 * UINT band: getConstantType(61411) returns 60000 and the remainder is 1411.
	 */
	public static final int A_STATUS = 61411;
	public static final int A_PAPERNAME = 21412;
	public static final int A_NAME = 21413;
	public static final int A_VENDORNAME = 21414;
	public static final int A_MODEL = 21415;
	public static final int A_VERSION = 21416;
	public static final int A_SERIALNUMBER = 21417;
	public static final int A_DESCRIPTION = 21418;
	public static final int A_SECURITY = 11419;
	public static final int A_PAPERWEIGHT = 1420;
	public static final int A_PAPERTHICKNESS = 1421;
	public static final int A_COLOR = 11422;
	public static final int A_PAPERFORMPART = 1423;
	public static final int A_NEXTINPUTID_IREF = 41424;
	public static final int A_ORIENTATION = 11425;
	public static final int A_OUTPUTTYPE = 11426;

	/** OUTPUT TRAY */
	public static final int A_MAXDIMFEED = 1427;
	/**
	 * A_MAXDIMXFEED (1428) shares its number with CSISO14JISC6220RO, and A_MAXDIMFEED (1427)
	 * shares 1427 with CSISO147MACEDONIAN, so reverse lookups of these numbers list both names.
	 */
	public static final int A_MAXDIMXFEED = 1428;
	public static final int A_MINDIMFEED = 1429;
	public static final int A_MINDIMXFEED = 1430;
	public static final int A_REMAININGLEVEL = 1431;
	public static final int A_STACKINGORDER = 11432;
	public static final int A_DELIVERYORIEN = 11433;
	public static final int A_BURSTING = 11434;
	public static final int A_DECOLLATING = 11435;
	/**
	 * UINT band with remainder 1436, placed between ENUM_OFFSET attributes with remainders 1435
	 * and 1437.
	 */
	public static final int A_PAGECOLLATTED = 61436;
	public static final int A_OFFSETSTACKING = 11437;

	/** FINISHER */
	public static final int A_FINTYPE = 11438;
	/**
	 * GREF band, 51439 - 50000 = 1439; the remainders then go 1440 and 1442, skipping 1441.
	 */
	public static final int A_ASSMPATH_GREF = 51439;
	public static final int A_SUPPLY_GREF = 51440;
	/**
	 * 1442 is also CSISO27LATINGREEK1, so guessConstantName(1442) returns
	 * "OCI_A_MAXSHEETS,OCI_CSISO27LATINGREEK1".
	 */
	public static final int A_MAXSHEETS = 1442;

	/** FINISHER STAPLES */
	public static final int A_REFEDGE = 11443;
	/**
	 * 1444 is also CSISO42JISC62261978, so a reverse lookup of 1444 needs the "A_" prefix to
	 * isolate this name.
	 */
	public static final int A_AXISOFFSET = 1444;

	/** FINISHER PUNCHERS */
	public static final int A_JOGEDGE = 11445;
	/**
	 * 1446 is also CSISO49INIS, and A_NUMOFHEADPOS (1447) shares its number with CSISO50INIS8.
	 */
	public static final int A_HEADLOCATION = 1446;
	public static final int A_NUMOFHEADPOS = 1447;
	public static final int A_PAPERTYPERES = 11448;

	/** FINISHER BINDING */
	public static final int A_STITCHINGTYPE = 11449;
	public static final int A_STITCHINGDIR = 11450;
	public static final int A_STITCHINGANGLE = 11451;

	/** FINISHER FOLDING */
	public static final int A_FOLDINGTYPE = 11452;
	public static final int A_BINDINGTYPE = 11453;
	/**
	 * Remainder 1454 is skipped between A_BINDINGTYPE (11453) and this value.
	 */
	public static final int A_PUNCHHOLETYPE = 11455;
	public static final int A_HOLELONGDIM = 1456;
	public static final int A_HOLESHORTDIM = 1457;
	public static final int A_PUNCHPATTERN = 1458;

	/** FINISHER SLITTING */
	public static final int A_SLITTINGTYPE = 11459;

	/** FINISHER WRAPPING */
	public static final int A_WRAPPINGTYPE = 11460;

	/** FINISHER STACKING */
	public static final int A_STACKINGTYPE = 11461;
	/**
	 * 1462 and 1463 are also CSISO88596E and CSISO88596I, so unfiltered reverse lookups of
	 * A_STACKOFFSET and A_STACKROTATION each return two names.
	 */
	public static final int A_STACKOFFSET = 1462;
	public static final int A_STACKROTATION = 1463;
	public static final int A_MEDIAPATH_IREF = 41464;
	public static final int A_SUPPLYCLASS = 11465;
	public static final int A_SUPPLYTYPE = 11466;
	public static final int A_SUPPLYUNIT = 11467;
	public static final int A_COLORANT_IREF = 41469;
	/**
	 * The remainders jump from 1469 to 1500; getConstantType(11500) returns 10000.
	 */
	public static final int A_MARKERTYPE = 11500;
	public static final int A_MARKERUNIT = 11501;
	public static final int A_LIFECOUNT = 61502;
	public static final int A_POWERONCOUNT = 61503;
	public static final int A_NRPROCESCOLOR = 61504;
	public static final int A_NRSPOTCOLOR = 61505;
	/**
	 * The four margins (1506 to 1509) and A_SPEEDUNIT and A_MAXSPEED (1510, 1511) all coincide
	 * with character-set values from CSUNICODEIBM1265 to CSUNKNOWN8BIT.
	 */
	public static final int A_NORTHMARGIN = 1506;
	public static final int A_SOUTHMARGIN = 1507;
	public static final int A_WESTMARGIN = 1508;
	public static final int A_EASTMARGIN = 1509;
	public static final int A_SPEEDUNIT = 1510;
	public static final int A_MAXSPEED = 1511;
	public static final int A_PATHTYPE = 11512;
	public static final int A_COLORANTROLE = 11513;
	public static final int A_TONALITY = 61514;
	public static final int A_RESFEED = 61515;
	public static final int A_RESXFEED = 61516;
	/**
	 * The remainders jump to 1600 here; UINT band.
	 */
	public static final int A_CONFIGCHANGES = 61600;
	public static final int A_RESET = 11601;
	public static final int A_OPERATOR = 21602;
	public static final int A_SERVICEPERSON = 21603;

	/** SYSTEM GROUP */
	public static final int A_DEFINPUT_IREF = 41604;
	/**
	 * The IREF attributes from A_DEFINPUT_IREF to A_CONSOLE_IREF have consecutive remainders 1604
	 * to 1608; each maps to 40000.
	 */
	public static final int A_DEFOUTPUT_IREF = 41605;
	public static final int A_DEFMARKER_IREF = 41606;
	public static final int A_DEFMEDIA_IREF = 41607;
	public static final int A_CONSOLE_IREF = 41608;
	public static final int A_STARTUPPAGE = 11609;

	/** ENGINE GROUP */
	public static final int A_NRCRITEVENTS = 61611;
	public static final int A_NRALLEVENTS = 61612;

	/** COVER GROUP */
	public static final int A_COVERSTATUS = 11613;

	/** LOCALISATION GROUP */
	public static final int A_LANGUAGE = 11614;
	/**
	 * A_COUNTRY (11615) is an ENUM_OFFSET attribute. Its number cannot clash with the COUNTRY
	 * values, which all lie below 10000.
	 */
	public static final int A_COUNTRY = 11615;

	/** CONSOLE GROUP */
	public static final int A_NRLINES = 61616;
	public static final int A_NRCHAR = 61617;
	/**
	 * ENUM band with remainder 1618, between two UINT attributes with remainders 1617 and 1619.
	 */
	public static final int A_CONDISABLE = 11618;

	/** BUFFER */
	public static final int A_BUFFER_GREF = 51619;

	/** LIGHT */
	public static final int A_LIGHT_IREF = 41620;
	/**
	 * UINT band with remainders 1621 and 1622.
	 */
	public static final int A_ONTIME = 61621;
	public static final int A_OFFTIME = 61622;

	/**
	 * Remainder 1623 is unused between A_OFFTIME (61622) and this IREF attribute.
	 */
	public static final int A_LOCAL_IREF = 41624;
	public static final int A_CONONTIME = 61625;
	public static final int A_CONOFFTIME = 61626;
	/**
	 * UCH band with remainder 1627, closing a run of UINT and IREF attributes from 1621.
	 */
	public static final int A_PHYSLOCATION = 21627;

	/* SLP/LPD/PAP/IPP */
	public static final int A_SLPLAL_IREF = 41650;

	/* CONTROLLER */
	public static final int A_CNTRINTER_IREF = 41651;
	/**
	 * IREF band with remainders 1651 and 1652; getConstantType returns 40000 for both.
	 */
	public static final int A_INTERPRET_IREF = 41652;

	/* ALERT */
	public static final int A_SEVERITY = 11653;
	public static final int A_TRAINING = 11654;
	public static final int A_ERROR_IREF = 41655;
	/**
	 * A_LOCATION (1656) is a plain int, so getConstantType gives 0, while A_TIME (21658) two lines
	 * down gives 20000.
	 */
	public static final int A_LOCATION = 1656;
	public static final int A_ALERTCODE = 11657;
	public static final int A_TIME = 21658;
	public static final int A_FAMILY = 11659;
	public static final int A_LEVEL = 21660;

	/* INTERPRETER */
	public static final int A_LANGVERSION = 21661;
	/**
	 * Plain int with remainder 1662, between the UCH attribute A_LANGVERSION and the ENUM
	 * attribute A_TWOWAY.
	 */
	public static final int A_CHARSETOUT = 1662;
	public static final int A_TWOWAY = 11663;

	/* DEVICE */
	public static final int A_DEVICENAME = 21664;
	/**
	 * Remainder 1666 is unused between A_MEMSIZE (1665) and A_NUMUSERS (1667).
	 */
	public static final int A_MEMSIZE = 1665;
	public static final int A_NUMUSERS = 1667;
	public static final int A_NUMPROCESSES = 1668;
	public static final int A_MAXPROCESSES = 1669;
	public static final int A_LOADDEVICE_IREF = 41670;
	public static final int A_LOADPARAMETERS = 21671;

	/* STORAGE */
	public static final int A_STORAGETYPE = 11672;
	/**
	 * Plain int counters with remainders 1673 to 1675; getConstantType returns 0 for each.
	 */
	public static final int A_ALLOCUNITS = 1673;
	public static final int A_STORAGEUSED = 1674;
	public static final int A_ALLOCFAILURES = 1675;

	/**
	 * UCH band with remainder 1676; remainders 1677 and 1678 are unused before A_CALCOMP_FONT3.
	 */
	public static final int A_DEVICEID = 21676;

	public static final int A_CALCOMP_FONT3 = 11679;
	/**
	 * UINT band with remainder 1681.
	 */
	public static final int A_CHANNELID = 61681;

	public static final int A_CHECKSUM = 11684;
	public static final int A_COLORMERGE = 11685;
	public static final int A_COMPLETIONID = 1686;

	public static final int A_CONN_TYPE = 11687;

	public static final int A_CONSES_GREF = 51688;

	public static final int A_CURRENTPRINTINGPAGE = 61689;
	public static final int A_CURRENTPRINTINGSET = 61690;
	/**
	 * A_FS_ITEM_GREF, A_FS_ITEMLOCATION, A_FS_ITEMPARENT_IREF and A_FS_ITEMTYPE use four different
	 * bands (50000, 20000, 40000, 10000) for the remainders 1697 to 1700.
	 */
	public static final int A_FS_ITEM_GREF = 51697;
	public static final int A_FS_ITEMLOCATION = 21698;
	public static final int A_FS_ITEMPARENT_IREF = 41699;
	public static final int A_FS_ITEMTYPE = 11700;
	public static final int A_DESTINATIONLOCATION = 21705;
	public static final int A_DOC_GREF = 51708;
	public static final int A_DOCID_IREF = 41709;
	public static final int A_DOUBLESYNCHRO = 11710;
	public static final int A_EMULATIONTYPE = 11717;
	public static final int A_ENDLINE = 11718;
	public static final int A_EOM = 61719;
	public static final int A_FEEDHANDLING = 11720;
	/**
	 * A plain int (1739) among ENUM and GREF attributes; getConstantType(1739) is 0.
	 */
	public static final int A_FONTSIZE = 1739;
	public static final int A_GATEWAY_GREF = 51740;

	public static final int A_HASPINCODE = 11741;
	public static final int A_HEAPSIZE = 61742;
	public static final int A_HIDDEN = 11743;

	public static final int A_JOBDERIVEDPRINTED = 11750;
	public static final int A_JOBNEWESTACTIVE_IREF = 41751;
	public static final int A_JOBOLDESTACTIVE_IREF = 41752;
	/**
	 * UINT band with remainder 1753.
	 */
	public static final int A_JOBREASON = 61753;
	public static final int A_JOBSCHED = 11754;
	public static final int A_KANJIFONT = 11755;
	public static final int A_LANG_IREF = 41756;
	public static final int A_LANGSPEC_GREF = 51757;
	public static final int A_LANGVECTOR_GREF = 51758;
	public static final int A_LASTACCESSTIME = 21759;
	public static final int A_LASTWRITETIME = 21760;
	public static final int A_LICENSED = 11763;
	public static final int A_LINEATTRIBUTE = 11764;
	public static final int A_LINEOVERFLOW = 11765;
	public static final int A_LINEWIDTH = 1766;
	/**
	 * UINT band with remainder 1767; the next attribute jumps to remainder 1779.
	 */
	public static final int A_MAXVERTICES = 61767;

	public static final int A_MEDIANAME = 21779;
	public static final int A_MEDIASIZE = 11780;
	public static final int A_MINVERTICES = 61781;
	public static final int A_NBSETS = 61783;
	public static final int A_ORIGIN = 11785;
	public static final int A_ORIGINALORIENTATION = 11788;
	public static final int A_OWNERNAME = 21795;
	public static final int A_PAGETYPE = 11797;
	public static final int A_PAPERDRYINGTIME = 21798;
	public static final int A_PAPERHEIGHT = 61799;
	/**
	 * A_PAPERSTEP (1800) and A_PAPERWIDTH (1801) are plain ints, while A_PAPERHEIGHT (61799) is in
	 * the UINT band.
	 */
	public static final int A_PAPERSTEP = 1800;
	public static final int A_PAPERWIDTH = 1801;
	public static final int A_PHOTOMETRY = 11803;
	public static final int A_PSNOCLIP = 11813;
	public static final int A_QUEUETYPE = 11814;
	public static final int A_REMAININGSECONDS = 1815;
	public static final int A_RIGHT = 11819;
	public static final int A_SCALE_VECTORWIDTH = 11822;
	public static final int A_SCALING_ALGORITHM = 11823;
	public static final int A_SP0EOF = 11836;
	public static final int A_SPECIALMATERIAL = 11837;
	public static final int A_STAPLEPOSITION = 11839;
	public static final int A_STEPSIZE = 11840;
	public static final int A_STEPUNIT = 11841;
	public static final int A_SUBMISSIONHOSTNAME = 21842;
	public static final int A_SYNCHROCODE = 61843;
	public static final int A_SYSTEMID = 1844;
	public static final int A_TABSIZE = 61845;

	/**
	 * UINT band with remainder 1848.
	 */
	public static final int A_USERID = 61848;

	/**
	 * UCH band with remainder 1861.
	 */
	public static final int A_ACCOUNTKEY = 21861;
	public static final int A_PENPRIORITY = 11862;
	public static final int A_FONT = 11863;
	public static final int A_FONTCOLOR = 11864;
	public static final int A_NICKNAME = 21865;
	public static final int A_STAMPPOSITION = 11866;
	public static final int A_MEDIACOLOR = 11867;
	public static final int A_HORALIGN = 11868;
	public static final int A_INVERT = 11869;
	public static final int A_MEDIACHARACTERISTICSFILENAME = 21870;
	public static final int A_MEDIACHARACTERISTICSVERSION = 21871;
	public static final int A_MEDIAPROPERTY_IREF = 41872;
	public static final int A_ORIGINALMEDIASIZE = 11873;
	public static final int A_VERALIGN = 11876;
	public static final int A_BOOKLET = 11877;
	/**
	 * Plain int with remainder 1878, between ENUM_OFFSET neighbours.
	 */
	public static final int A_NBSTAPLES = 1878;
	public static final int A_NUPDETAILS = 11879;
	public static final int A_STAMPDEFINITION_IREF = 41880;
	public static final int A_STAMPENABLED = 11881;
	/**
	 * ENUM band with remainder 1882, the highest remainder before the count restarts below.
	 */
	public static final int A_SESSIONTYPE = 11882;
	/**
	 * A second run starts here with remainders from 5001 under the same bases.
	 * getConstantType(25001) gives 20000, because 25001 is at least 20000 but below 30000.
	 */
	public static final int A_TRAYNAME = 25001;
	public static final int A_MEDIATYPE = 15003;
	/**
	 * 5007 is below 10000, so getConstantType returns 0. The plain-int attributes of this run
	 * therefore lie between 5000 and 5999.
	 */
	public static final int A_MAXSUPPLYCAPACITY = 5007;
	/**
	 * IREF band: 45008 = 40000 + 5008.
	 */
	public static final int A_PLLL_IREF = 45008;
	public static final int A_NTTL_IREF = 45009;
	public static final int A_DEVICEFAMILY = 25010;
	public static final int A_CURRENTTIME = 25011;
	public static final int A_CURRENTDATE = 25012;
	public static final int A_COMMUNITYNAME = 25013;
	public static final int A_APPL_IREF = 45014;
	public static final int A_TREE = 25015;
	/**
	 * GREF band: 55016 = 50000 + 5016. A_PLLL_IREF (45008) and this attribute differ by band and
	 * by remainder.
	 */
	public static final int A_PLLL_GREF = 55016;
	/**
	 * UINT band: 65017 - 60000 = 5017.
	 */
	public static final int A_MAXCONSES = 65017;
	public static final int A_MAXSUB = 65018;
	public static final int A_SNMPMAN_GREF = 55019;
	/**
	 * UINT band with remainder 5020, a separate value from A_JOBID_IREF (41268) of the first run.
	 */
	public static final int A_JOBID = 65020;
	public static final int A_LINK_IREF = 45021;
	public static final int A_PAPERCOLOR = 25024;
	/**
	 * ENUM band with remainder 5030.
	 */
	public static final int A_STORAGEUNIT = 15030;
	public static final int A_ENGINE_GREF = 55031;
	public static final int A_JOBINFOPERSISTENCETIME = 65032;
	public static final int A_CREATIONTIME = 25035;
	public static final int A_COMPLETIONTIME = 25036;
	public static final int A_WEIGHTUNIT = 15037;
	/**
	 * Plain int (5038); getConstantType gives 0.
	 */
	public static final int A_MEDIAWEIGHT = 5038;

	public static final int A_MEDIASPECIALTY = 15039;
	public static final int A_MEDIADRYINGTIMECORRECTION = 5040;
	public static final int A_MEDIALENGTHCORRECTION = 5041;
	public static final int A_COLORMODE = 15042;
	public static final int A_ROITYPE = 15043;
	/**
	 * A_ROIWIDTH to A_ROIVERTICALOFFSET are plain ints with remainders 5044 to 5047.
	 */
	public static final int A_ROIWIDTH = 5044;
	public static final int A_ROIHEIGHT = 5045;
	public static final int A_ROIHORIZONTALOFFSET = 5046;
	public static final int A_ROIVERTICALOFFSET = 5047;
	public static final int A_LIGHTEXPOSURE = 5048;
	public static final int A_DARKEXPOSURE = 5049;
	public static final int A_QUALITYMODE = 15050;
	public static final int A_DUPLEX = 15051;
	public static final int A_JOBDURATION = 5052;
	public static final int A_ENGINETYPE = 15053;
	public static final int A_ACTION = 15054;
	/**
	 * UINT band with remainder 5055.
	 */
	public static final int A_MAXREMOTECON = 65055;
	public static final int A_STATUSREASON = 15056;
	public static final int A_CONTENTSTYPE = 15057;
	/**
	 * ENUM band with remainder 5058, the last attribute ID.
	 */
	public static final int A_BLACKDENSITY = 15058;

	/** Return - error values */

	public static final int ESEQNR = -1046;
	public static final int ESESSIONTYPE = -1045;
	public static final int EEVENTID = -1044;
	public static final int EEVENTCNT = -1043;
	/**
	 * Has no leading E, unlike its neighbours, and is separate from A_TIMEOUT (61128).
	 */
	public static final int TIMEOUT = -1042;
	public static final int EBUFOVERRUN = -1041;
	public static final int ETIME = -1040;
	public static final int TOOSUB = -1039;
	public static final int EBUFFER = -1038;
	public static final int EEVENTREQ = -1037;
	public static final int EINSTCNT = -1036;
	public static final int ETOOINT = -1035;
	public static final int ENOTRANS = -1034;
	public static final int EATTRNOTSUP = -1033;
	public static final int EFILTERVAL = -1028;
	public static final int EMASK = -1027;
	public static final int EATTRCNT = -1025;
	public static final int EGROUPID = -1024;
	public static final int ETRANS = -1014;
	public static final int ECONNID = -1009;

	/**
	 * VERSION (-1005) and EVERSION (35) are different values with similar names; getIntConstant
	 * needs the exact one.
	 */
	public static final int VERSION = -1005;

	public static final int ETOOCON = -1004;

	public static final int ETOOSES = -1003;

	public static final int ETRANSACEXPIRED = -1002;

	public static final int ENOTEXIST = -1001;

	/**
	 * The values from -7 to -1 partly double with the U_ constants at the end:
	 * guessConstantName(-4) returns "OCI_ATLEASTONE,OCI_U_UNKNOWN".
	 */
	public static final int EOF = -7;

	public static final int INFINITE = -6;

	public static final int INDISTINCT = -5;

	public static final int ATLEASTONE = -4;

	public static final int NOWAIT = -3;

	/**
	 * WAIT (-2) has no U_ twin, so guessConstantName(-2) returns "OCI_WAIT" alone.
	 */
	public static final int WAIT = -2;

	public static final int OTHER = -1;

	/**
	 * Zero is shared by this constant, OK and ACC_INT_OFFSET, so guessConstantName(0) gives
	 * "OCI_ACC_INT_OFFSET,OCI_EVENT_ADD_DEL_INSTANCE,OCI_OK".
	 */
	public static final int EVENT_ADD_DEL_INSTANCE = 0;

	public static final int OK = 0;

	public static final int ENUMEND = 1;

	public static final int EVENT_ATTRIBUTES_IN_ALL_INSTANCES = 1;

	/**
	 * The value 2 is held by EFAIL, EVENT_ATTRIBUTES_IN_ONE_INSTANCE, FINISHING_STAPLE and
	 * G_CLIENT.
	 */
	public static final int EFAIL = 2;

	public static final int EVENT_ATTRIBUTES_IN_ONE_INSTANCE = 2;

	/**
	 * The value 4 is also G_SESSION, FINISHING_PUNCH and PRINTTYPE, so an unfiltered reverse
	 * lookup of 4 lists four names.
	 */
	public static final int ESESSIONID = 4;

	public static final int ECONNFAILED = 7;

	/**
	 * The value 8 is also FINISHING_BIND and SCANTYPE, so the reverse lookup gives
	 * "OCI_EUSER,OCI_FINISHING_BIND,OCI_SCANTYPE".
	 */
	public static final int EUSER = 8;

	public static final int EPASS = 9;

	public static final int EPARAM = 10;

	public static final int ECONNLOST = 11;

	/**
	 * 12 is also COPYTYPE.
	 */
	public static final int EAUTH = 12;

	public static final int EATTRID = 14;

	public static final int EHANDLE = 16;

	public static final int EVALUE = 19;

	public static final int EMODE = 20;

	public static final int EMEM = 21;

	public static final int ENOTSUP = 22;

	public static final int EATTR_RESULT = 26;

	public static final int EBUSY = 28;

	public static final int EINSTANCE = 32;

	public static final int EDEPEND = 33;

	public static final int EVERSION = 35;

	public static final int ETRANSAC = 36;

	public static final int ETYPE = 39;

	/**
	 * The value 60 is shared with RESTART_WARM, so its reverse lookup gives
	 * "OCI_RESTART_CTRL,OCI_RESTART_WARM". REBOOT_PC and RESTART_COLD share 61 in the same way.
	 */
	public static final int RESTART_CTRL = 60;

	public static final int RESTART_WARM = 60;

	public static final int REBOOT_PC = 61;

	public static final int RESTART_COLD = 61;

	/**
	 * TRUE and FALSE are plain ints, 80 and 81, not 1 and 0, and 0 is OK. Values in this set must
	 * be compared with these constants, not with Java booleans.
	 */
	public static final int TRUE = 80;

	public static final int FALSE = 81;

	public static final int ENABLED = 82;

	public static final int DISABLED = 83;

	public static final int FREE_TRIAL = 84;

	public static final int TRIAL_EXPIRED = 85;

	/**
	 * 90 is also G_MARKER. UNKNOWNREASON (1319) is a different value.
	 */
	public static final int UNKNOWN = 90;

	public static final int EQUAL = 101;

	public static final int NOT_EQUAL = 102;

	public static final int IGNORE = 103;

	public static final int YES = 104;

	public static final int NO = 105;

	/**
	 * READ (106) is a different value from READ_ACCESS (1254).
	 */
	public static final int READ = 106;

	public static final int CHANGE = 107;

	public static final int FULL = 108;

	public static final int OWN = 109;

	public static final int RESTART = 110;

	public static final int SERVICE = 111;

	public static final int IDLE = 112;

	public static final int ON = 113;

	public static final int OFF = 114;

	public static final int XONXOFF = 115;

	public static final int HARDWARE = 116;

	public static final int NOTCONF = 117;

	public static final int EPP = 118;

	public static final int ECP = 119;

	public static final int DHCP = 120;

	public static final int BOOTP = 121;

	public static final int RARP = 122;

	public static final int AUTO = 123;

	public static final int CLIENT = 124;

	public static final int DAEMON = 125;

	public static final int LANDSCAPE = 131;

	public static final int PORTRAIT = 132;

	public static final int PLAIN = 134;

	public static final int TRANS = 135;

	public static final int POLY = 136;

	public static final int VELLUM = 137;

	/**
	 * The name begins with an underscore, so getIntConstant needs "OCI__3042" with two
	 * underscores. A reverse lookup of 138 gives "OCI_G_LICENSEDOPTION,OCI__3042", because '_'
	 * sorts after uppercase letters.
	 */
	public static final int _3042 = 138;

	public static final int LEGALSMALL = 139;

	public static final int STATEMENT = 140;

	public static final int NALEGAL = 141;

	public static final int EXECUTIVE = 142;

	public static final int TABLOID = 143;

	public static final int FOOLSCAP = 144;

	public static final int FOLIO = 145;

	public static final int USGOVERNMENT = 146;

	public static final int ROYAL = 147;

	public static final int COMMERCIAL = 148;

	public static final int POSTAL = 149;

	public static final int QUARTO = 150;

	public static final int INVOICE = 151;

	public static final int ISORA0 = 152;

	public static final int ISORA1 = 153;

	public static final int ISORA2 = 154;

	public static final int ISOSRA0 = 155;

	public static final int ISOSRA1 = 156;

	public static final int ISOSRA2 = 157;

	public static final int ENVELOPEB6C4 = 158;

	public static final int DESIGLONG = 159;

	public static final int ENVELOPEC76 = 160;

	public static final int NA1013ENV = 161;

	public static final int NA912ENV = 162;

	public static final int NA79ENV = 163;

	public static final int NA911ENV = 164;

	public static final int NA1014ENV = 165;

	public static final int NA69ENV = 166;

	public static final int NA1015ENV = 167;

	public static final int MONARCHENV = 168;

	public static final int NU9ENV = 169;

	public static final int NU10ENV = 170;

	public static final int NALARGEA = 171;

	public static final int NALARGEB = 172;

	public static final int NALARGEC = 173;

	public static final int NALARGED = 174;

	public static final int NALARGEE = 175;

	public static final int NALETTER = 176;

	public static final int NALEDGER = 177;

	public static final int NAC = 178;

	public static final int NAD = 179;

	public static final int NAE = 180;

	public static final int NAF = 181;

	public static final int NAE1 = 182;

	public static final int ISOA0 = 183;

	public static final int ISOA1 = 184;

	public static final int ISOA2 = 185;

	public static final int ISOA3 = 186;

	public static final int ISOA4 = 187;

	public static final int ISOA5 = 188;

	public static final int ISOA6 = 189;

	public static final int ISOA7 = 190;

	/**
	 * getIntConstant needs the exact spelling "OCI_IAOA8"; "OCI_ISOA8" matches no field.
	 */
	public static final int IAOA8 = 191;

	public static final int ISOA9 = 192;

	public static final int ISOA10 = 193;

	public static final int ISOB0 = 194;

	public static final int ISOB1 = 195;

	public static final int ISOB2 = 196;

	public static final int ISOB3 = 197;

	public static final int ISOB4 = 198;

	public static final int ISOB6 = 199;

	public static final int ISOB7 = 200;

	public static final int ISOB8 = 201;

	public static final int ISOB9 = 202;

	public static final int ISOB10 = 203;

	public static final int ISOC0 = 204;

	public static final int ISOC1 = 205;

	public static final int ISOC2 = 206;

	public static final int ISOC3 = 207;

	public static final int ISOC4 = 208;

	public static final int ISOC5 = 209;

	public static final int ISOC6 = 210;

	public static final int ISOC7 = 211;

	public static final int ISOC8 = 212;

	public static final int JISB0 = 213;

	public static final int JISB1 = 214;

	public static final int JISB2 = 215;

	public static final int JISB3 = 216;

	public static final int JISB4 = 217;

	public static final int JISB5 = 218;

	public static final int JISB6 = 219;

	public static final int JISB7 = 220;

	public static final int JISB8 = 221;

	public static final int JISB9 = 222;

	public static final int JISB10 = 223;

	public static final int POSTCARD = 224;

	public static final int P1 = 225;

	public static final int P2 = 226;

	public static final int P3 = 227;

	public static final int P4 = 228;

	/**
	 * Values from 236 to 240 run in sequence, followed by ERROR at 242; 241 is not used.
	 */
	public static final int HOLDPENDING = 236;

	public static final int PROCESSING = 237;

	public static final int CANCELED = 238;

	public static final int ABORTED = 239;

	public static final int COMPLETED = 240;

	public static final int ERROR = 242;

	public static final int STATIONERY = 244;

	public static final int ENVELOPE = 245;

	public static final int ENVELOPEPLAIN = 246;

	public static final int ENVELOPEWIN = 247;

	public static final int CONLONG = 248;

	public static final int TABSTOCK = 249;

	public static final int MULTIPARTFORM = 250;

	public static final int LABELS = 251;

	public static final int MULTILAYER = 252;

	/**
	 * NONE (262) is a different value from NONE_ACCESS (1210).
	 */
	public static final int NONE = 262;

	public static final int UNCOLLATED = 266;

	public static final int COLLATEDDOC = 267;

	public static final int UNCOLLATEDDOC = 268;

	public static final int USSTANDARD = 269;

	public static final int LEGALGOVERNMENT = 270;

	public static final int LETTERGOVERNMENT = 271;

	/**
	 * Character-set values run from 273 to 308 with 294 to 297 unused. Further CS values appear
	 * from 1108 to 1113 and from 1350 to 1516.
	 */
	public static final int CSASCII = 273;

	public static final int CSISOLATIN1 = 274;

	public static final int CSISOLATIN2 = 275;

	public static final int CSISOLATIN3 = 276;

	public static final int CSISOLATIN4 = 277;

	public static final int CSISOLATIN5 = 278;

	public static final int CSISOLATIN6 = 279;

	public static final int CSPC8 = 280;

	public static final int CSPC8DANISHNORWEGIAN = 281;

	public static final int CSPC850 = 282;

	public static final int CSPC852 = 283;

	public static final int CSPC8TURKISH = 284;

	public static final int CSWINDOWS30LATIN1 = 285;

	public static final int CSWINDOWS31LATIN1 = 286;

	public static final int CSWINDOWS31LATIN2 = 287;

	public static final int CSWINDOWS31LATIN5 = 288;

	public static final int CSHPROMAN8 = 289;

	public static final int CSROMANEXT = 290;

	public static final int CSADOBESTANDARDENCODING = 291;

	public static final int CSISO4UNITEDKINGDOM = 292;

	public static final int CSISO11SWEDISHFORNAMES = 293;

	public static final int CSISO69FRENCH = 298;

	public static final int CSVENTURAUS = 299;

	public static final int CSVENTURAINT = 300;

	public static final int CSVENTURAMATH = 301;

	public static final int CSMSPUBLISHING = 302;

	public static final int CSHPLEGAL = 303;

	public static final int CSHPPIFONT = 304;

	public static final int CSHPMATH8 = 305;

	public static final int CSHPPSMATH = 306;

	public static final int CSHPDESKTOP = 307;

	public static final int CSIBMSYMBOLS = 308;

	public static final int REMOVABLE = 310;

	public static final int UNREMOVABLE = 311;

	public static final int MANUAL = 312;

	public static final int CONTIROLL = 313;

	public static final int CONTIFANFOLD = 314;

	public static final int TENTHINCH = 315;

	public static final int SHEETS = 317;

	public static final int FEET = 318;

	public static final int METERS = 319;

	public static final int NOTPRESENT = 320;

	public static final int MAILBOX = 321;

	public static final int LASTTOFIRST = 322;

	public static final int FIRSTTOLAST = 323;

	public static final int FACEDOWN = 324;

	public static final int FACEUP = 325;

	public static final int STITCHER = 326;

	public static final int FOLDER = 327;

	public static final int BINDER = 328;

	public static final int TRIMMER = 329;

	public static final int DIECUTTER = 330;

	public static final int PUNCHER = 331;

	public static final int PERFORATER = 332;

	public static final int SLITTER = 333;

	public static final int SEPCUTTER = 334;

	public static final int IMPRINTER = 335;

	public static final int WRAPPER = 336;

	public static final int MAKEENVE = 337;

	public static final int STACKER = 338;

	public static final int SHEETROT = 339;

	public static final int BOTTOMEDGE = 340;

	public static final int LEFTEDGE = 341;

	public static final int RIGHTEDGE = 342;

	public static final int TOPEDGE = 343;

	public static final int TOPLEFT = 344;

	public static final int BOTTOMLEFT = 345;

	public static final int TOPRIGHT = 346;

	public static final int BOTTOMRIGHT = 347;

	public static final int SADDLE = 348;

	public static final int EDGE = 349;

	public static final int DUAL = 350;

	public static final int TOPDOWN = 351;

	public static final int BOTTOMUP = 352;

	public static final int HORIZONTAL = 353;

	public static final int VERTICAL = 354;

	public static final int SLANTED = 355;

	public static final int ZFOLD = 356;

	public static final int HALFFOLD = 357;

	public static final int LETTERFOLD = 358;

	public static final int TAPE = 359;

	public static final int PLASTIC = 360;

	public static final int VELO = 361;

	public static final int PERFECT = 362;

	public static final int SPIRAL = 363;

	public static final int ADHESIVE = 364;

	public static final int COMB = 365;

	public static final int PADDING = 366;

	public static final int ROUND = 367;

	public static final int OBLONG = 368;

	public static final int SQUARE = 369;

	public static final int RECTANGULAR = 370;

	public static final int STAR = 371;

	public static final int TWOHOLEUSTOP = 372;

	public static final int THREEHOLEUS = 373;

	public static final int TWOHOLEDIN = 374;

	public static final int FOURHOLEDIN = 375;

	public static final int TWENTYTWOHOLEUS = 376;

	public static final int NINETEENHOLEUS = 377;

	public static final int TWOHOLEMETRIC = 378;

	public static final int SWEDISH4HOLE = 379;

	public static final int TWOHOLEUSSIDE = 380;

	public static final int FIVEHOLEUS = 381;

	public static final int SEVENHOLEUS = 382;

	public static final int MIXED7H4S = 383;

	public static final int NORWEG6HOLE = 384;

	public static final int METRIC26HOLE = 385;

	public static final int METRIC30HOLE = 386;

	public static final int SLITSEPARATE = 387;

	public static final int SLITMERGE = 388;

	public static final int SHRINKWRAP = 389;

	public static final int PAPERWRAP = 390;

	public static final int STRAIGHT = 391;

	public static final int OFFSET = 392;

	public static final int CRISSCROSS = 393;

	/**
	 * Supply values run from 394 to 419 without gaps.
	 */
	public static final int TONER = 394;

	public static final int WASTETONER = 395;

	public static final int INK = 396;

	public static final int INKCARTRIDGE = 397;

	public static final int INKRIBBON = 398;

	public static final int WASTEINK = 399;

	public static final int OPC = 400;

	public static final int DEVELOPER = 401;

	public static final int FUSEROIL = 402;

	public static final int SOLIDWAX = 403;

	public static final int RIBBONWAX = 404;

	public static final int WASTEWAX = 405;

	public static final int FUSER = 406;

	public static final int CORONAWIRE = 407;

	public static final int FUSEROILWICK = 408;

	public static final int CLEANERUNIT = 409;

	public static final int FUSERCLEANINGPAD = 410;

	public static final int TRANSFERUNIT = 411;

	public static final int TONERCARTRIDGE = 412;

	public static final int FUSEROILER = 413;

	public static final int WATER = 414;

	public static final int WASTEWATER = 415;

	public static final int GLUEWATERADDITIVE = 416;

	public static final int WASTEPAPER = 417;

	public static final int BINDINGSUPPLY = 418;

	public static final int BANDINGSUPPLY = 419;

	/**
	 * 420 and 421 are not used elsewhere in this class, so a reverse lookup of each returns one
	 * name.
	 */
	public static final int CONN_LOCAL = 420;

	public static final int CONN_REMOTE = 421;

	public static final int INSERTS = 422;

	public static final int COVERS = 423;

	public static final int SUPPLYTHATISCONSUMED = 424;

	public static final int RECEPTACLETHATISFILLED = 425;

	public static final int THOUSANDTHSOFOUNCES = 426;

	public static final int TENTHSOFGRAMS = 427;

	public static final int HUNDRETHSOFFLUIDOUNCES = 428;

	public static final int TENTHSOFMILLILITERS = 429;

	public static final int ITEMS = 430;

	public static final int IMPRESSIONS = 431;

	public static final int HOUR = 432;

	public static final int ELECLED = 433;

	public static final int ELECLASER = 434;

	public static final int ELECOTHER = 435;

	public static final int MATRIX9PIN = 436;

	public static final int MATRIX24PIN = 437;

	public static final int MATRIXOTHER = 438;

	public static final int FULFORMED = 439;

	public static final int IMPACTBAND = 440;

	public static final int IMPACTOTHER = 441;

	public static final int INKAQUEOUS = 442;

	public static final int INKSOLID = 443;

	public static final int INKOTHER = 444;

	public static final int PEN = 445;

	public static final int THERMTRANSFER = 446;

	public static final int THERMSENSITIVE = 447;

	public static final int THERMDIFF = 448;

	public static final int THERMOTHER = 449;

	public static final int ELECEROSION = 450;

	public static final int ELECSTAT = 451;

	public static final int PHOTOMICRO = 452;

	public static final int PHOTOOTHER = 454;

	public static final int IONDEPOS = 455;

	public static final int EBEAM = 456;

	public static final int TYPESETTER = 457;

	/**
	 * Country values run from 458 to 696 in the alphabetical order of their suffixes. COUNTRYZR
	 * sits apart at 1517.
	 */
	public static final int COUNTRYAD = 458;

	public static final int COUNTRYAE = 459;

	public static final int COUNTRYAF = 460;

	public static final int COUNTRYAG = 461;

	public static final int COUNTRYAI = 462;

	public static final int COUNTRYAL = 463;

	public static final int COUNTRYAM = 464;

	public static final int COUNTRYAN = 465;

	public static final int COUNTRYAO = 466;

	public static final int COUNTRYAQ = 467;

	public static final int COUNTRYAR = 468;

	public static final int COUNTRYAS = 469;

	public static final int COUNTRYAT = 470;

	public static final int COUNTRYAU = 471;

	public static final int COUNTRYAW = 472;

	public static final int COUNTRYAZ = 473;

	public static final int COUNTRYBA = 474;

	public static final int COUNTRYBB = 475;

	public static final int COUNTRYBD = 476;

	public static final int COUNTRYBE = 477;

	public static final int COUNTRYBF = 478;

	public static final int COUNTRYBG = 479;

	public static final int COUNTRYBH = 480;

	public static final int COUNTRYBI = 481;

	public static final int COUNTRYBJ = 482;

	public static final int COUNTRYBM = 483;

	public static final int COUNTRYBN = 484;

	public static final int COUNTRYBO = 485;

	public static final int COUNTRYBR = 486;

	public static final int COUNTRYBS = 487;

	public static final int COUNTRYBT = 488;

	public static final int COUNTRYBV = 489;

	public static final int COUNTRYBW = 490;

	public static final int COUNTRYBY = 491;

	public static final int COUNTRYBZ = 492;

	public static final int COUNTRYCA = 493;

	public static final int COUNTRYCC = 494;

	public static final int COUNTRYCD = 495;

	public static final int COUNTRYCF = 496;

	public static final int COUNTRYCG = 497;

	public static final int COUNTRYCH = 498;

	public static final int COUNTRYCI = 499;

	public static final int COUNTRYCK = 500;

	public static final int COUNTRYCL = 501;

	public static final int COUNTRYCM = 502;

	public static final int COUNTRYCN = 503;

	public static final int COUNTRYCO = 504;

	public static final int COUNTRYCR = 505;

	public static final int COUNTRYCU = 506;

	public static final int COUNTRYCV = 507;

	public static final int COUNTRYCX = 508;

	public static final int COUNTRYCY = 509;

	public static final int COUNTRYCZ = 510;

	public static final int COUNTRYDE = 511;

	public static final int COUNTRYDJ = 512;

	public static final int COUNTRYDK = 513;

	public static final int COUNTRYDM = 514;

	public static final int COUNTRYDO = 515;

	public static final int COUNTRYDZ = 516;

	public static final int COUNTRYEC = 517;

	public static final int COUNTRYEE = 518;

	public static final int COUNTRYEG = 519;

	public static final int COUNTRYEH = 520;

	public static final int COUNTRYER = 521;

	public static final int COUNTRYES = 522;

	public static final int COUNTRYET = 523;

	public static final int COUNTRYFI = 524;

	public static final int COUNTRYFJ = 525;

	public static final int COUNTRYFK = 526;

	public static final int COUNTRYFM = 527;

	public static final int COUNTRYFO = 528;

	public static final int COUNTRYFR = 529;

	public static final int COUNTRYFX = 530;

	public static final int COUNTRYGA = 531;

	public static final int COUNTRYGB = 532;

	public static final int COUNTRYGD = 533;

	public static final int COUNTRYGE = 534;

	public static final int COUNTRYGF = 535;

	public static final int COUNTRYGH = 536;

	public static final int COUNTRYGI = 537;

	public static final int COUNTRYGL = 538;

	public static final int COUNTRYGM = 539;

	public static final int COUNTRYGN = 540;

	public static final int COUNTRYGP = 541;

	public static final int COUNTRYGQ = 542;

	public static final int COUNTRYGR = 543;

	public static final int COUNTRYGS = 544;

	public static final int COUNTRYGT = 545;

	public static final int COUNTRYGU = 546;

	public static final int COUNTRYGW = 547;

	public static final int COUNTRYGY = 548;

	public static final int COUNTRYHK = 549;

	public static final int COUNTRYHM = 550;

	public static final int COUNTRYHN = 551;

	public static final int COUNTRYHR = 552;

	public static final int COUNTRYHT = 553;

	public static final int COUNTRYHU = 554;

	public static final int COUNTRYID = 555;

	public static final int COUNTRYIE = 556;

	public static final int COUNTRYIL = 557;

	public static final int COUNTRYIN = 558;

	public static final int COUNTRYIO = 559;

	public static final int COUNTRYIQ = 560;

	public static final int COUNTRYIR = 561;

	public static final int COUNTRYIS = 562;

	public static final int COUNTRYIT = 563;

	public static final int COUNTRYJM = 564;

	public static final int COUNTRYJO = 565;

	public static final int COUNTRYJP = 566;

	public static final int COUNTRYKE = 567;

	public static final int COUNTRYKG = 568;

	public static final int COUNTRYKH = 569;

	public static final int COUNTRYKI = 570;

	public static final int COUNTRYKM = 571;

	public static final int COUNTRYKN = 572;

	public static final int COUNTRYKP = 573;

	public static final int COUNTRYKR = 574;

	public static final int COUNTRYKW = 575;

	public static final int COUNTRYKY = 576;

	public static final int COUNTRYKZ = 577;

	public static final int COUNTRYLA = 578;

	public static final int COUNTRYLB = 579;

	public static final int COUNTRYLC = 580;

	public static final int COUNTRYLI = 581;

	public static final int COUNTRYLK = 582;

	public static final int COUNTRYLR = 583;

	public static final int COUNTRYLS = 584;

	public static final int COUNTRYLT = 585;

	public static final int COUNTRYLU = 586;

	public static final int COUNTRYLV = 587;

	public static final int COUNTRYLY = 588;

	public static final int COUNTRYMA = 589;

	public static final int COUNTRYMC = 590;

	public static final int COUNTRYMD = 591;

	public static final int COUNTRYMG = 592;

	public static final int COUNTRYMH = 593;

	public static final int COUNTRYMK = 594;

	public static final int COUNTRYML = 595;

	public static final int COUNTRYMM = 596;

	public static final int COUNTRYMN = 597;

	public static final int COUNTRYMO = 598;

	public static final int COUNTRYMP = 599;

	public static final int COUNTRYMQ = 600;

	public static final int COUNTRYMR = 601;

	public static final int COUNTRYMS = 602;

	public static final int COUNTRYMT = 603;

	public static final int COUNTRYMU = 604;

	public static final int COUNTRYMV = 605;

	public static final int COUNTRYMW = 606;

	public static final int COUNTRYMX = 607;

	public static final int COUNTRYMY = 608;

	public static final int COUNTRYMZ = 609;

	public static final int COUNTRYNA = 610;

	public static final int COUNTRYNC = 611;

	public static final int COUNTRYNE = 612;

	public static final int COUNTRYNF = 613;

	public static final int COUNTRYNG = 614;

	public static final int COUNTRYNI = 615;

	public static final int COUNTRYNL = 616;

	public static final int COUNTRYNO = 617;

	public static final int COUNTRYNP = 618;

	public static final int COUNTRYNR = 619;

	public static final int COUNTRYNU = 620;

	public static final int COUNTRYNZ = 621;

	public static final int COUNTRYOM = 622;

	public static final int COUNTRYPA = 623;

	public static final int COUNTRYPE = 624;

	public static final int COUNTRYPF = 625;

	public static final int COUNTRYPG = 626;

	public static final int COUNTRYPH = 627;

	public static final int COUNTRYPK = 628;

	public static final int COUNTRYPL = 629;

	public static final int COUNTRYPM = 630;

	public static final int COUNTRYPN = 631;

	public static final int COUNTRYPR = 632;

	public static final int COUNTRYPT = 633;

	public static final int COUNTRYPW = 634;

	public static final int COUNTRYPY = 635;

	public static final int COUNTRYQA = 636;

	public static final int COUNTRYRE = 637;

	public static final int COUNTRYRO = 638;

	public static final int COUNTRYRU = 639;

	public static final int COUNTRYRW = 640;

	public static final int COUNTRYSA = 641;

	public static final int COUNTRYSB = 642;

	public static final int COUNTRYSC = 643;

	public static final int COUNTRYSD = 644;

	public static final int COUNTRYSE = 645;

	public static final int COUNTRYSG = 646;

	public static final int COUNTRYSH = 647;

	public static final int COUNTRYSI = 648;

	public static final int COUNTRYSJ = 649;

	public static final int COUNTRYSK = 650;

	public static final int COUNTRYSL = 651;

	public static final int COUNTRYSM = 652;

	public static final int COUNTRYSN = 653;

	public static final int COUNTRYSO = 654;

	public static final int COUNTRYSR = 655;

	public static final int COUNTRYST = 656;

	public static final int COUNTRYSV = 657;

	public static final int COUNTRYSY = 658;

	public static final int COUNTRYSZ = 659;

	public static final int COUNTRYTC = 660;

	public static final int COUNTRYTD = 661;

	public static final int COUNTRYTF = 662;

	public static final int COUNTRYTG = 663;

	public static final int COUNTRYTH = 664;

	public static final int COUNTRYTJ = 665;

	public static final int COUNTRYTK = 666;

	public static final int COUNTRYTM = 667;

	public static final int COUNTRYTN = 668;

	public static final int COUNTRYTO = 669;

	public static final int COUNTRYTP = 670;

	public static final int COUNTRYTR = 671;

	public static final int COUNTRYTT = 672;

	public static final int COUNTRYTV = 673;

	public static final int COUNTRYTW = 674;

	public static final int COUNTRYTZ = 675;

	public static final int COUNTRYUA = 676;

	public static final int COUNTRYUG = 677;

	public static final int COUNTRYUM = 678;

	public static final int COUNTRYUS = 679;

	public static final int COUNTRYUY = 680;

	public static final int COUNTRYUZ = 681;

	public static final int COUNTRYVA = 682;

	public static final int COUNTRYVC = 683;

	public static final int COUNTRYVE = 684;

	public static final int COUNTRYVG = 685;

	public static final int COUNTRYVI = 686;

	public static final int COUNTRYVN = 687;

	public static final int COUNTRYVU = 688;

	public static final int COUNTRYWF = 689;

	public static final int COUNTRYWS = 690;

	public static final int COUNTRYYE = 691;

	public static final int COUNTRYYT = 692;

	public static final int COUNTRYYU = 693;

	public static final int COUNTRYZA = 694;

	public static final int COUNTRYZM = 695;

	public static final int COUNTRYZW = 696;

	/**
	 * Language values run from 697 to 832. LANGHE, LANGID, LANGIU, LANGUG, LANGYI and LANGZA sit
	 * apart at 1518 to 1523.
	 */
	public static final int LANGAA = 697;

	public static final int LANGAB = 698;

	public static final int LANGAF = 699;

	public static final int LANGAM = 700;

	public static final int LANGAR = 701;

	public static final int LANGAS = 702;

	public static final int LANGAY = 703;

	public static final int LANGAZ = 704;

	public static final int LANGBA = 705;

	public static final int LANGBE = 706;

	public static final int LANGBG = 707;

	public static final int LANGBH = 708;

	public static final int LANGBI = 709;

	public static final int LANGBN = 710;

	public static final int LANGBO = 711;

	public static final int LANGBR = 712;

	public static final int LANGCA = 713;

	public static final int LANGCO = 714;

	public static final int LANGCS = 715;

	public static final int LANGCY = 716;

	public static final int LANGDA = 717;

	public static final int LANGDE = 718;

	public static final int LANGDZ = 719;

	public static final int LANGEL = 720;

	public static final int LANGEN = 721;

	public static final int LANGEO = 722;

	public static final int LANGES = 723;

	public static final int LANGET = 724;

	public static final int LANGEU = 725;

	public static final int LANGFA = 726;

	public static final int LANGFI = 727;

	public static final int LANGFJ = 728;

	public static final int LANGFO = 729;

	public static final int LANGFR = 730;

	public static final int LANGFY = 731;

	public static final int LANGGA = 732;

	public static final int LANGGD = 733;

	public static final int LANGGL = 734;

	public static final int LANGGN = 735;

	public static final int LANGGU = 736;

	public static final int LANGHA = 737;

	public static final int LANGHI = 738;

	public static final int LANGHR = 739;

	public static final int LANGHU = 740;

	public static final int LANGHY = 741;

	public static final int LANGIA = 742;

	public static final int LANGIE = 743;

	public static final int LANGIK = 744;

	public static final int LANGIN = 745;

	public static final int LANGIS = 746;

	public static final int LANGIT = 747;

	public static final int LANGIW = 748;

	public static final int LANGJA = 749;

	public static final int LANGJI = 750;

	public static final int LANGJW = 751;

	public static final int LANGKA = 752;

	public static final int LANGKK = 753;

	public static final int LANGKL = 754;

	public static final int LANGKM = 755;

	public static final int LANGKN = 756;

	public static final int LANGKO = 757;

	public static final int LANGKS = 758;

	public static final int LANGKU = 759;

	public static final int LANGKY = 760;

	public static final int LANGLA = 761;

	public static final int LANGLN = 762;

	public static final int LANGLO = 763;

	public static final int LANGLT = 764;

	public static final int LANGLV = 765;

	public static final int LANGMG = 766;

	public static final int LANGMI = 767;

	public static final int LANGMK = 768;

	public static final int LANGML = 769;

	public static final int LANGMN = 770;

	public static final int LANGMO = 771;

	public static final int LANGMR = 772;

	public static final int LANGMS = 773;

	public static final int LANGMT = 774;

	public static final int LANGMY = 775;

	public static final int LANGNA = 776;

	public static final int LANGNE = 777;

	public static final int LANGNL = 778;

	public static final int LANGNO = 779;

	public static final int LANGOC = 780;

	public static final int LANGOM = 781;

	public static final int LANGOR = 782;

	public static final int LANGPA = 783;

	public static final int LANGPL = 784;

	public static final int LANGPS = 785;

	public static final int LANGPT = 786;

	public static final int LANGQU = 787;

	public static final int LANGRM = 788;

	public static final int LANGRN = 789;

	public static final int LANGRO = 790;

	public static final int LANGRU = 791;

	public static final int LANGRW = 792;

	public static final int LANGSA = 793;

	public static final int LANGSD = 794;

	public static final int LANGSG = 795;

	public static final int LANGSH = 796;

	public static final int LANGSI = 797;

	public static final int LANGSK = 798;

	public static final int LANGSL = 799;

	public static final int LANGSM = 800;

	public static final int LANGSN = 801;

	public static final int LANGSO = 802;

	public static final int LANGSQ = 803;

	public static final int LANGSR = 804;

	public static final int LANGSS = 805;

	public static final int LANGST = 806;

	public static final int LANGSU = 807;

	public static final int LANGSV = 808;

	public static final int LANGSW = 809;

	public static final int LANGTA = 810;

	public static final int LANGTE = 811;

	public static final int LANGTG = 812;

	public static final int LANGTH = 813;

	public static final int LANGTI = 814;

	public static final int LANGTK = 815;

	public static final int LANGTL = 816;

	public static final int LANGTN = 817;

	public static final int LANGTO = 818;

	public static final int LANGTR = 819;

	public static final int LANGTS = 820;

	public static final int LANGTT = 821;

	public static final int LANGTW = 822;

	public static final int LANGUK = 823;

	public static final int LANGUR = 824;

	public static final int LANGUZ = 825;

	public static final int LANGVI = 826;

	public static final int LANGVO = 827;

	public static final int LANGWO = 828;

	public static final int LANGXH = 829;

	public static final int LANGYO = 830;

	public static final int LANGZH = 831;

	public static final int LANGZU = 832;

	public static final int NOTRESET = 833;

	public static final int COLDSTART = 834;

	public static final int WARMSTART = 835;

	public static final int FACTORYSETTINGS = 836;

	public static final int COVEROPEN = 837;

	public static final int COVERCLOSED = 838;

	public static final int INTEROPEN = 839;

	public static final int INTERCLOSED = 840;

	public static final int ENLEVEL1 = 841;

	public static final int ENLEVEL2 = 842;

	public static final int ENLEVEL3 = 843;

	public static final int CRITICAL = 844;

	public static final int UWARNING = 845;

	public static final int BWARNING = 846;

	public static final int UNTRAINED = 847;

	public static final int TRAINED = 848;

	public static final int FIELDSERVICE = 849;

	public static final int MANAGEMENT = 850;

	public static final int NOINTERVENTION = 851;

	/**
	 * USER_ values run from 852 to 857, with 855 unused.
	 */
	public static final int USER_KOS = 852;

	public static final int USER_SAS = 853;

	public static final int USER_END = 854;

	public static final int USER_SUPERUSER = 856;

	public static final int USER_OCI = 857;

	/**
	 * ER_ values run from 858 to 943; ER_UNITRESET sits apart at 1547.
	 */
	public static final int ER_CONFCHANGE = 858;

	public static final int ER_JAMMED = 859;

	public static final int ER_UNITMIS = 860;

	public static final int ER_UNITALLIFE = 861;

	public static final int ER_UNITLIFE = 862;

	public static final int ER_UNITALEMPTY = 863;

	public static final int ER_UNITEMPTY = 864;

	public static final int ER_UNITALFULL = 865;

	public static final int ER_UNITFULL = 866;

	public static final int ER_UNITNELIMIT = 867;

	public static final int ER_UNITLIMIT = 868;

	public static final int ER_UNITOPENED = 869;

	public static final int ER_UNITCLOSED = 870;

	public static final int ER_UNITTURNON = 871;

	public static final int ER_UNITTURNOFF = 872;

	public static final int ER_UNITOFFLINE = 873;

	public static final int ER_UNITPOWSAVE = 874;

	public static final int ER_UNITWARMUP = 875;

	public static final int ER_UNIRADDED = 876;

	public static final int ER_UNITREMOVED = 877;

	public static final int ER_UNITRESADDED = 878;

	public static final int ER_UNITRESREMOVED = 879;

	public static final int ER_UNITRECOVERFAIL = 880;

	public static final int ER_UNITUNRECOVFAIL = 881;

	public static final int ER_UNITRECOVERSTOR = 882;

	public static final int ER_UNITUNRECOVSTOR = 883;

	public static final int ER_UNITMOTORFAIL = 884;

	public static final int ER_UNITMEMEXHAUS = 885;

	public static final int ER_UNITUNDERTEMP = 886;

	public static final int ER_UNITOVERTEMP = 887;

	public static final int ER_UNITTIMEFAIL = 888;

	public static final int ER_UNITTHERMFAIL = 889;

	public static final int ER_POWERUP = 890;

	public static final int ER_POWERDOWN = 891;

	public static final int ER_PRTNMSRESET = 892;

	public static final int ER_PRTMANRESET = 893;

	public static final int ER_PRTREADY = 894;

	public static final int ER_MEDIATRAYMIS = 895;

	public static final int ER_MEDIASIZECHANGE = 896;

	public static final int ER_MEDIAWEIGHTCHAN = 897;

	public static final int ER_MEDIATYPECHANGE = 898;

	public static final int ER_MEDIACOLORCHAN = 899;

	public static final int ER_MEDIAFORMCHAN = 900;

	public static final int ER_MEDIASUPPLYLOW = 901;

	public static final int ER_MEDIASUPPLYEMP = 902;

	public static final int ER_MEDIACHANREQ = 903;

	public static final int ER_MANUALINREQ = 904;

	public static final int ER_INPUTPOSFAIL = 905;

	public static final int ER_INPUTELFAIL = 906;

	public static final int ER_INPUTNOFEEDSEL = 907;

	public static final int ER_OUTPUTMIS = 908;

	public static final int ER_OUTPUTALFULL = 909;

	public static final int ER_OUTPUTFULL = 910;

	public static final int ER_OUTPUTMAILFAIL = 911;

	public static final int ER_FUSERUNDERTEMP = 912;

	public static final int ER_FUSEROVERTEMP = 913;

	public static final int ER_FUSERTIMEFAIL = 914;

	public static final int ER_FUSERTHERMFAIL = 915;

	public static final int ER_ADJPRINTQA = 916;

	public static final int ER_TONEREMPTY = 917;

	public static final int ER_INKEMPTY = 918;

	public static final int ER_PRINTRIBEMPTY = 919;

	public static final int ER_TONERALEMPTY = 920;

	public static final int ER_INKALEMPTY = 921;

	public static final int ER_PRINTRIBALEMPTY = 922;

	public static final int ER_WASTONALFULL = 923;

	public static final int ER_WASINKALFULL = 924;

	public static final int ER_WASTONFULL = 925;

	public static final int ER_WASINKFULL = 926;

	public static final int ER_OPCLIFEALOVER = 927;

	public static final int ER_OPCLIFEOVER = 928;

	public static final int ER_DEVALEMPTY = 929;

	public static final int ER_DEVEMPTY = 930;

	public static final int ER_TONCARMIS = 931;

	public static final int ER_MEDPATHMIS = 932;

	public static final int ER_MEDPATHALFULL = 933;

	public static final int ER_MEDPATHFULL = 934;

	public static final int ER_INTERMEMINC = 935;

	public static final int ER_INTERMEMDEC = 936;

	public static final int ER_INTERCARADDED = 937;

	public static final int ER_INTERCARDEL = 938;

	public static final int ER_INTERRESADDED = 939;

	public static final int ER_INTERRESDEL = 940;

	public static final int ER_INTERRESUNAVAIL = 941;

	public static final int ER_INTERCOMPAGE = 942;

	public static final int ER_REMBCHANGEEN = 943;

	/**
	 * INTER_ values run from 944 to 996, with a second run from INTER_ASCII_ISO646 (1177) to
	 * INTER_JPEG (1182).
	 */
	public static final int INTER_PCL = 944;

	public static final int INTER_HPGL = 945;

	public static final int INTER_PJL = 946;

	public static final int INTER_PS = 947;

	public static final int INTER_IPDS = 948;

	public static final int INTER_PPDS = 949;

	public static final int INTER_DDIF = 950;

	public static final int INTER_ISO6429 = 951;

	public static final int INTER_LINEDATA = 952;

	public static final int INTER_MODCA = 953;

	public static final int INTER_REGIS = 954;

	public static final int INTER_SCS = 955;

	public static final int INTER_SPDL = 956;

	public static final int INTER_PDS = 957;

	public static final int INTER_IGP = 958;

	public static final int INTER_CODEV = 959;

	public static final int INTER_DSCDSE = 960;

	public static final int INTER_WPS = 961;

	public static final int INTER_LN03 = 962;

	public static final int INTER_CCITT = 963;

	public static final int INTER_QUIC = 964;

	public static final int INTER_CPAP = 965;

	public static final int INTER_DECPPL = 966;

	public static final int INTER_SIMPLETEXT = 967;

	public static final int INTER_NPAP = 968;

	public static final int INTER_DOC = 969;

	public static final int INTER_IMPRESS = 970;

	public static final int INTER_PINWRITER = 971;

	public static final int INTER_NPDL = 972;

	public static final int INTER_NEC201PL = 973;

	public static final int INTER_AUTOMATIC = 974;

	public static final int INTER_PAGES = 975;

	public static final int INTER_LIPS = 976;

	public static final int INTER_TIFF = 977;

	public static final int INTER_DIAGNOSTIC = 978;

	public static final int INTER_PSPRINTER = 979;

	public static final int INTER_CAPSL = 980;

	public static final int INTER_EXCL = 981;

	public static final int INTER_LCDS = 982;

	public static final int INTER_XES = 983;

	public static final int INTER_PCLXL = 984;

	public static final int INTER_ART = 985;

	public static final int INTER_TIPSI = 986;

	public static final int INTER_PRESCRIBE = 987;

	public static final int INTER_LINEPRINTER = 988;

	public static final int INTER_IDP = 989;

	public static final int INTER_XJCL = 990;

	public static final int INTER_PDF = 991;

	public static final int INTER_RPDL = 992;

	public static final int INTER_INTERMECIPL = 993;

	public static final int INTER_UBIFINGERPR = 994;

	public static final int INTER_UBIDIRECTPROT = 995;

	public static final int INTER_FUJITSU = 996;

	/**
	 * Storage values run from RAM (999) to HARDDISK (1004).
	 */
	public static final int RAM = 999;

	public static final int RAMDISK = 1000;

	public static final int CDROM = 1001;

	public static final int DVD = 1002;

	public static final int FLOPPY = 1003;

	public static final int HARDDISK = 1004;

	public static final int UM = 1007;

	public static final int TENTHTHOUSANDSOFANINCH = 1008;

	public static final int CHARACTER = 1014;

	public static final int LINES = 1015;

	public static final int DOTROW = 1016;

	public static final int LONGEDGEBIND = 1017;

	public static final int SHORTEDGEBIND = 1018;

	public static final int SIMPLEX = 1019;

	public static final int PROCESS = 1020;

	public static final int SPOT = 1021;

	/**
	 * Stands among the plain values at 1024. guessConstantName(1024) returns only
	 * "OCI_MAXSTRBUFLENGTH", and getConstantType(1024) is 0.
	 */
	public static final int MAXSTRBUFLENGTH = 1024;

	public static final int WHITE = 1028;

	public static final int RED = 1029;

	public static final int GREEN = 1030;

	public static final int BLUE = 1031;

	public static final int CYAN = 1032;

	public static final int MAGENTA = 1033;

	public static final int YELLOW = 1034;

	public static final int BLACK = 1035;

	public static final int GREATER_THAN = 1052;

	public static final int LOWER_THAN = 1053;

	public static final int GM2 = 1054;

	public static final int LBS = 1055;

	public static final int MIL = 1056;

	public static final int MU = 1057;

	public static final int TRANSPARENT = 1058;

	public static final int TRANSLUCENT = 1059;

	public static final int FILM = 1060;

	public static final int DRAFT = 1061;

	public static final int STANDARD = 1062;

	public static final int CHECKBONDUNCOATED = 1063;

	public static final int DELUXBONDUNCOATED = 1064;

	public static final int PREMIUMGRADE = 1065;

	public static final int COLORBONDCOATED = 1066;

	public static final int STABILIZED = 1067;

	public static final int PHOTOGLOSS = 1068;

	public static final int BOND = 1069;

	public static final int DOUBLEMATT = 1070;

	public static final int DOUBLEMATTERASABLE = 1071;

	public static final int TRACING = 1072;

	/**
	 * COLOR (1073) is a different value from A_COLOR (11422).
	 */
	public static final int COLOR = 1073;

	public static final int MONOCHROME = 1074;

	public static final int CMYK = 1075;

	public static final int KEEPAREA = 1076;

	public static final int DELETEAREA = 1077;

	public static final int NORMAL = 1078;

	public static final int BEST = 1079;

	public static final int MM = 1080;

	public static final int ABORTING = 1084;

	public static final int AP = 1087;

	public static final int CANCELING = 1094;

	public static final int CARTOB1 = 1095;

	public static final int CARTOB2 = 1096;

	public static final int CENTER = 1097;

	public static final int CENTRONICS = 1098;

	public static final int CHARACTERS = 1099;

	public static final int COLLATED = 1100;

	public static final int COMPLETING = 1101;

	public static final int CR = 1106;

	public static final int CRLF = 1107;

	public static final int CSIOS4UK = 1108;

	public static final int CSISO11SWNAMES = 1109;

	public static final int CSISO15ITALIAN = 1110;

	public static final int CSISO17SPANISH = 1111;

	public static final int CSISO21GERMAN = 1112;

	public static final int CSISO60DANISHNORWEGIAN = 1113;

	public static final int CUSTOM = 1114;

	public static final int DARK = 1116;

	public static final int FSDIR = 1117;

	public static final int FSFILE = 1118;

	/**
	 * 1119 is also A_DATABITS, so an unfiltered reverse lookup returns
	 * "OCI_A_DATABITS,OCI_FSGROUP".
	 */
	public static final int FSGROUP = 1119;

	public static final int FSOSDIR = 1120;

	public static final int FSOSFILE = 1121;

	public static final int DESTINATIONNOTAVAILABLE = 1130;

	/**
	 * EMUL_ values run from 1133 to 1146 without gaps.
	 */
	public static final int EMUL_DESIGNJET = 1133;

	public static final int EMUL_HP650C = 1134;

	public static final int EMUL_HP7440 = 1135;

	public static final int EMUL_HP7475A = 1136;

	public static final int EMUL_HP750C = 1137;

	public static final int EMUL_HP7550A = 1138;

	public static final int EMUL_HP7570A = 1139;

	public static final int EMUL_HP7580A = 1140;

	public static final int EMUL_HP7580B = 1141;

	public static final int EMUL_HP7585B = 1142;

	public static final int EMUL_HP7586B = 1143;

	public static final int EMUL_HP7595B = 1144;

	public static final int EMUL_HP7596A = 1145;

	public static final int EMUL_HP7600 = 1146;

	public static final int EXPORTING = 1150;

	public static final int FILECONTROL = 1153;

	public static final int FONTGERMAN = 1159;

	public static final int FONTJAPANESE = 1160;

	public static final int FTP = 1165;

	public static final int GENERATED = 1166;

	public static final int GENERATING = 1167;

	public static final int HISTORY = 1169;

	public static final int HP_DEFAULT = 1171;

	public static final int INTER_ASCII_ISO646 = 1177;

	public static final int INTER_AUTOCAD = 1178;

	public static final int INTER_CALCOMP = 1179;

	public static final int INTER_CALS = 1180;

	public static final int INTER_CGM = 1181;

	public static final int INTER_JPEG = 1182;

	public static final int INTERRUPT = 1183;

	public static final int INTERRUPTED = 1184;

	public static final int INTERRUPTING = 1185;

	public static final int JIS_FONT78 = 1186;

	public static final int JIS_FONT83 = 1187;

	public static final int LF = 1189;

	public static final int LL = 1190;

	public static final int LOOKUP = 1193;

	public static final int LPD = 1194;

	public static final int LR = 1195;

	public static final int MANFEEDTIMEOUT = 1196;

	public static final int MEDIAREQUESTTIMEOUT = 1202;

	public static final int MEDIAUNAVAIL = 1203;

	public static final int MOVEDTOTOP = 1204;

	public static final int NONE_ACCESS = 1210;

	public static final int OCE_ROUND = 1211;

	public static final int ONHOLD = 1214;

	public static final int PAP = 1217;

	public static final int PAPERFILLED = 1218;

	public static final int PARKED = 1219;

	public static final int PARKPENDING = 1220;

	public static final int PEN_LANGUAGE = 1222;

	public static final int PEN_SETUP = 1223;

	public static final int PEN_TICKET = 1224;

	public static final int PHOTOIMAGES = 1226;

	public static final int PRINTING = 1234;

	public static final int PRINTRECEIVED = 1240;

	public static final int PRINTRECEIVING = 1241;

	public static final int PROCESSED = 1243;

	public static final int PROCESSINGPRINTING = 1244;

	public static final int PSERVER = 1252;

	public static final int READ_ACCESS = 1254;

	public static final int READ_WRITE_ACCESS = 1255;

	public static final int RETAINED = 1261;

	public static final int RUNNABLE = 1268;

	public static final int SCANNINGPRINTING = 1270;

	public static final int SCANRECEIVED = 1271;

	public static final int SCANRECEIVING = 1272;

	public static final int SETMEMFULLFAILURE = 1278;

	public static final int SHUTTING_DOWN = 1291;

	public static final int SMB = 1293;

	public static final int SPOOLFULLFAILURE = 1297;

	/**
	 * The values follow the string order of the names, not the numbers in them: STEPSIZE_100 is
	 * 1301, STEPSIZE_1016 is 1302 and STEPSIZE_200 is 1303.
	 */
	public static final int STEPSIZE_100 = 1301;

	public static final int STEPSIZE_1016 = 1302;

	public static final int STEPSIZE_200 = 1303;

	public static final int STEPSIZE_2032 = 1304;

	public static final int STEPSIZE_400 = 1305;

	public static final int STEPSIZE_4064 = 1306;

	public static final int STEPSIZE_500 = 1307;

	public static final int TEMPSTORAGEFAILURE = 1310;

	public static final int TRUNC = 1316;

	public static final int UL = 1318;

	public static final int UNKNOWNREASON = 1319;

	public static final int UR = 1320;

	public static final int USERREQUEST = 1322;

	public static final int WARNING = 1323;

	public static final int WHITEZERO = 1324;

	public static final int WRAP = 1325;

	public static final int WRITE_ACCESS = 1326;

	public static final int COMPLETEDWITHERRORS = 1334;

	public static final int COMPLETEDWITHWARNINGS = 1335;

	public static final int DEVICESTOPPED = 1336;

	public static final int ENUM_REFERENCEDGROUPS = 1337;

	public static final int ENUM_SINGLEGROUP = 1338;

	public static final int RESOURCESNOTREADY = 1339;

	public static final int ARIAL = 1340;

	public static final int BOTTOM = 1341;

	public static final int CENTRE = 1342;

	public static final int DARKGREY = 1343;

	public static final int GREY = 1345;

	public static final int HELVETICA = 1346;

	public static final int LIGHTGREY = 1347;

	public static final int TIMES = 1348;

	public static final int TOP = 1349;

	/**
	 * A second character-set run, from 1350 to 1516.
	 */
	public static final int CSBIG5 = 1350;

	public static final int CSDECMCS = 1351;

	public static final int CSDKUS = 1352;

	public static final int CSEBCDICATDEA = 1353;

	public static final int CSEBCDICCAFR = 1354;

	public static final int CSEBCDICDKNO = 1355;

	public static final int CSEBCDICDKNOA = 1356;

	public static final int CSEBCDICES = 1357;

	public static final int CSEBCDICESA = 1358;

	public static final int CSEBCDICESS = 1359;

	public static final int CSEBCDICFISE = 1360;

	public static final int CSEBCDICFISEA = 1361;

	public static final int CSEBCDICFR = 1362;

	public static final int CSEBCDICIT = 1363;

	public static final int CSEBCDICPT = 1364;

	public static final int CSEBCDICUK = 1365;

	public static final int CSEBCDICUS = 1366;

	public static final int CSEUCFIXWIDJAPANESE = 1367;

	public static final int CSEUCKR = 1368;

	public static final int CSEUCPKDFMTJAPANESE = 1369;

	public static final int CSGB2312 = 1370;

	public static final int CSHALFWIDTHKATAKANA = 1371;

	public static final int CSIBBM904 = 1372;

	public static final int CSIBM037 = 1373;

	public static final int CSIBM038 = 1374;

	public static final int CSIBM1026 = 1375;

	public static final int CSIBM273 = 1376;

	public static final int CSIBM274 = 1377;

	public static final int CSIBM275 = 1378;

	public static final int CSIBM277 = 1379;

	public static final int CSIBM278 = 1380;

	public static final int CSIBM280 = 1381;

	public static final int CSIBM281 = 1382;

	public static final int CSIBM284 = 1383;

	public static final int CSIBM285 = 1384;

	public static final int CSIBM290 = 1385;

	public static final int CSIBM297 = 1386;

	public static final int CSIBM420 = 1387;

	public static final int CSIBM423 = 1388;

	public static final int CSIBM424 = 1389;

	public static final int CSIBM500 = 1390;

	public static final int CSIBM851 = 1391;

	public static final int CSIBM855 = 1392;

	public static final int CSIBM857 = 1393;

	public static final int CSIBM860 = 1394;

	public static final int CSIBM861 = 1395;

	public static final int CSIBM863 = 1396;

	public static final int CSIBM864 = 1397;

	public static final int CSIBM865 = 1398;

	public static final int CSIBM866 = 1399;

	public static final int CSIBM868 = 1400;

	public static final int CSIBM869 = 1401;

	public static final int CSIBM870 = 1402;

	public static final int CSIBM871 = 1403;

	public static final int CSIBM880 = 1404;

	public static final int CSIBM891 = 1405;

	public static final int CSIBM903 = 1406;

	public static final int CSIBM905 = 1407;

	public static final int CSIBM918 = 1408;

	public static final int CSIBMEBCDICATDE = 1409;

	public static final int CSIBMTHAI = 1410;

	public static final int CSINVARIANT = 1411;

	public static final int CSISO102T617BIT = 1412;

	public static final int CSISO10367BOX = 1413;

	public static final int CSISO103T618BIT = 1414;

	public static final int CSISO10646UTF1 = 1415;

	public static final int CSISO10SWEDISH = 1416;

	public static final int CSISO111ECMACYRILLIC = 1417;

	public static final int CSISO121CANADIAN1 = 1418;

	public static final int CSISO122CANADIAN2 = 1419;

	public static final int CSISO123CSAZ24341985GR = 1420;

	public static final int CSISO128T101G2 = 1421;

	public static final int CSISO139CSN369103 = 1422;

	public static final int CSISO13JISC6220JP = 1423;

	public static final int CSISO141JUSIB1002 = 1424;

	public static final int CSISO143IECP271 = 1425;

	public static final int CSISO146SERBIAN = 1426;

	public static final int CSISO147MACEDONIAN = 1427;

	public static final int CSISO14JISC6220RO = 1428;

	public static final int CSISO150GREEKCCITT = 1429;

	public static final int CSISO151CUBA = 1430;

	public static final int CSISO153GOST1976874 = 1431;

	public static final int CSISO158LAP = 1432;

	public static final int CSISO159JISX02121990 = 1433;

	public static final int CSISO16PORTUGUESE = 1434;

	public static final int CSISO18GREEK7OLD = 1435;

	public static final int CSISO19LATINGREEK = 1436;

	public static final int CSISO2022JP = 1437;

	public static final int CSISO2022JP2 = 1438;

	public static final int CSISO2022KR = 1439;

	public static final int CSISO2033 = 1440;

	public static final int CSISO25FRENCH = 1441;

	public static final int CSISO27LATINGREEK1 = 1442;

	public static final int CSISO2INTLREFVERSION = 1443;

	public static final int CSISO42JISC62261978 = 1444;

	public static final int CSISO47BSVIEWDATA = 1445;

	public static final int CSISO49INIS = 1446;

	public static final int CSISO50INIS8 = 1447;

	public static final int CSISO51INISCYRILLIC = 1448;

	public static final int CSISO5427CYRILLIC = 1449;

	public static final int CSISO5428GREEK = 1450;

	public static final int CSISO57GB1988 = 1451;

	public static final int CSISO58GB231280 = 1452;

	public static final int CSISO61NORWEGIAN2 = 1453;

	public static final int CSISO646BASIC1983 = 1454;

	public static final int CSISO646DANISH = 1455;

	public static final int CSISO6937ADD = 1456;

	public static final int CSISO70VIDEOTEXSUPP1 = 1457;

	public static final int CSISO84PORTUGUESE2 = 1458;

	public static final int CSISO85SPANISH2 = 1459;

	public static final int CSISO86HUNGARIAN = 1460;

	public static final int CSISO87JISX0208 = 1461;

	public static final int CSISO88596E = 1462;

	public static final int CSISO88596I = 1463;

	public static final int CSISO88598E = 1464;

	public static final int CSISO88598I = 1465;

	public static final int CSISO8859SUPP = 1466;

	public static final int CSISO88GREEK7 = 1467;

	public static final int CSISO89ASMO449 = 1468;

	public static final int CSISO90 = 1469;

	public static final int CSISO91JISC62291984A = 1470;

	public static final int CSISO92JISC62991984B = 1471;

	public static final int CSISO93JIS62291984BADD = 1472;

	public static final int CSISO94JIS62291984HAND = 1473;

	public static final int CSISO95JIS62291984HANDADD = 1474;

	public static final int CSISO96JISC62291984KANA = 1475;

	public static final int CSISO99NAPLPS = 1476;

	public static final int CSISOLATINARABIC = 1477;

	public static final int CSISOLATINCYRILLIC = 1478;

	public static final int CSISOLATINGREEK = 1479;

	public static final int CSISOLATINHEBREW = 1480;

	public static final int CSISOTEXTCOMM = 1481;

	public static final int CSJISENCODING = 1482;

	public static final int CSKOI8R = 1483;

	public static final int CSKSC56011987 = 1484;

	public static final int CSKSC5636 = 1485;

	public static final int CSMACINTOSH = 1486;

	public static final int CSMICROSOFTPUBLISHING = 1487;

	public static final int CSMNEM = 1488;

	public static final int CSMNEMONIC = 1489;

	public static final int CSNATSDANO = 1490;

	public static final int CSNATSDANOADD = 1491;

	public static final int CSNATSSEFI = 1492;

	public static final int CSPC775BALTIC = 1493;

	public static final int CSPC850MULTILINGUAL = 1494;

	public static final int CSPC862LATINHEBREW = 1495;

	public static final int CSPC8CODEPAGE437 = 1496;

	public static final int CSPCP852 = 1497;

	public static final int CSSHIFTJIS = 1498;

	public static final int CSUCS4 = 1499;

	public static final int CSUNICODE = 1500;

	public static final int CSUNICODE11 = 1501;

	public static final int CSUNICODE11UTF7 = 1502;

	public static final int CSUNICODEASCII = 1503;

	public static final int CSUNICODEIBM1261 = 1504;

	public static final int CSUNICODEIBM1264 = 1505;

	public static final int CSUNICODEIBM1265 = 1506;

	public static final int CSUNICODEIBM1276 = 1507;

	public static final int CSUNICODEIBM2039 = 1508;

	public static final int CSUNICODELATIN1 = 1509;

	public static final int CSUNIDOCEIBM1268 = 1510;

	public static final int CSUNKNOWN8BIT = 1511;

	public static final int CSUSDK = 1512;

	public static final int CSVENTURAINTERNATIONAL = 1513;

	public static final int CSVIQR = 1514;

	public static final int CSVISCII = 1515;

	public static final int CSWINDOWS31J = 1516;

	/**
	 * Sits apart from the other COUNTRY values (458 to 696) at 1517.
	 */
	public static final int COUNTRYZR = 1517;

	public static final int LANGHE = 1518;

	public static final int LANGID = 1519;

	public static final int LANGIU = 1520;

	public static final int LANGUG = 1521;

	public static final int LANGYI = 1522;

	public static final int LANGZA = 1523;

	public static final int GREYINAREA = 1524;

	public static final int GREYOUTOFAREA = 1525;

	public static final int LEFTALIGN = 1526;

	public static final int RIGHTALIGN = 1527;

	/**
	 * These names begin with an underscore, so getIntConstant needs "OCI__16UP". The values follow
	 * string order, which is why _16UP (1528) comes before _1UP (1529).
	 */
	public static final int _16UP = 1528;

	public static final int _1UP = 1529;

	public static final int _2UP = 1530;

	public static final int _4UP = 1531;

	public static final int _6UP = 1532;

	public static final int _8UP = 1533;

	public static final int _9UP = 1534;

	public static final int BACK = 1535;

	public static final int COLUMN = 1536;

	public static final int FRONT = 1537;

	public static final int FRONTBACK = 1538;

	public static final int ROW = 1539;

	public static final int SAMEUP = 1540;

	public static final int BOTTOMALIGN = 1541;

	public static final int TOPALIGN = 1542;

	public static final int CONTINUOUS_LONG = 1543;

	public static final int CONTINUOUS_SHORT = 1544;

	public static final int STITCHINGWIRE = 1545;

	public static final int STAPLES = 1546;

	/**
	 * Sits apart from the other ER_ values (858 to 943) at 1547.
	 */
	public static final int ER_UNITRESET = 1547;

	public static final int UNLOCK = 1548;

	public static final int LOCK = 1549;

	public static final int PRINTER = 1550;

	public static final int SCANNER = 1551;

	public static final int LOCKED = 1552;

	public static final int ENTER_INTERRUPTMODE = 1553;

	public static final int EXIT_INTERRUPTMODE = 1554;

	public static final int INTERRUPTMODE = 1555;

	public static final int LINESTEXT = 1556;

	public static final int POSTER = 1557;

	public static final int AREASLINES = 1558;

	public static final int HIGH = 1559;

	/**
	 * 2944 and 2945 are the largest values outside the attribute IDs, and getConstantType still
	 * returns 0 for them.
	 */
	public static final int OPEN_WRITE = 2944;

	public static final int OPEN_READ = 2945;

	/**
	 * OTHERTYPE is 1, PRINTTYPE 4 and SCANTYPE 8. COPYTYPE (12) below is their bitwise OR of 4 and
	 * 8.
	 */
	public static final int OTHERTYPE = 1;

	/**
	 * The FINISHING_ values are distinct single bits (2, 4, 8, 16, 128), so any set of them can be
	 * combined with | and each bit tested again. guessConstantName sees only whole values, so 2 |
	 * 8 = 10 comes back as "OCI_EPARAM".
	 */
	public static final int FINISHING_STAPLE = 2;

	public static final int FINISHING_PUNCH = 4;

	public static final int PRINTTYPE = 4;

	public static final int FINISHING_BIND = 8;

	public static final int SCANTYPE = 8;

	public static final int FINISHING_COVER = 16;

	public static final int FINISHING_OTHER = 128;

	/**
	 * 4 | 8 = 12, and guessConstantName(12) gives "OCI_COPYTYPE,OCI_EAUTH".
	 */
	public static final int COPYTYPE = 12;

	/**
	 * The U_ values are -5, -4, -3 and -1, skipping -2. They share their numbers with INDISTINCT,
	 * ATLEASTONE, NOWAIT and OTHER, in that order.
	 */
	public static final int U_NOTSUPPORTED = -5;

	public static final int U_UNKNOWN = -4;

	public static final int U_OTHER = -3;

	/**
	 * Shares -1 with OTHER, so the reverse lookup gives "OCI_OTHER,OCI_U_IGNORED"; a prefix of
	 * "U_" isolates it.
	 */
	public static final int U_IGNORED = -1;

	/** OCI API version. */
	public static final String OCIR3_VERSION_API = "1.1";

} // end OCI
