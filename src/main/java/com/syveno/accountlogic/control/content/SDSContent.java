package com.syveno.accountlogic.control.content;

import com.syveno.accounting.util.FileUtils;
import com.syveno.accounting.util.JDBCConnectionPool;
import com.syveno.accounting.util.Preferences;
import com.syveno.accountlogic.entity.InkEntity;
import com.syveno.accountlogic.entity.Maintenancecassette;
import com.syveno.accountlogic.entity.PrintheadEntity;
import com.syveno.accountlogic.entity.UsageTotals;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is an interface to the SDS database. The database is connected to in setup() and its information is read
 * on request using the getXXX methods.
 */
public class SDSContent {

  /**
   * getMachineInfo accepts only these model names.
   */
  private String[] SUPPORTED_MACHINES = { "TCS500", "DWC436" };

  private JDBCConnectionPool pool;
  private Connection con;
  private Log logger = LogFactory.getLog(SDSContent.class);
  private String copiedDB;

  private Map PRINTHEAD_NRS = new HashMap();
  private Map INK_VALUE_NRS = new HashMap();
  private Map INK_CAPACITY_NRS = new HashMap();
  private Map INK_LEVEL_NRS = new HashMap();
  private Map INK_MODEL_NRS = new HashMap();
  private Map INK_SERIAL_NRS = new HashMap();
  private Map INK_PRESENT = new HashMap();
  private Map PRINTHEAD_COLOR_NRS = new HashMap();
  private Map PRINTHEAD_BARCODE = new HashMap();
  private Map PRINTHEAD_DATE = new HashMap();
  private Map PRINTHEAD_MACHINE_SERIAL = new HashMap();
  private Map PRINTHEAD_PRODUCTION_CODE = new HashMap();

  private Map MAINTENANCECASSETTE_QUERIES = new HashMap();
  private Map USAGETOTALS_QUERIES = new HashMap();

  // Mapping MediaAmountUnit from parameters 221044 to internal values.
  private static final int AMOUNTUNIT_METER = 1;
  private static final int AMOUNTUNIT_SQUAREMETER = 2;
  private static final int AMOUNTUNIT_FEET = 3;
  private static final int AMOUNTUNIT_SQUAREFEET = 4;

  // Do not read from the SDS database when the ESW is busy updating information (updatebusy).
  private static final int PARAMETER_PRINTHEAD_UPDATE_BUSY = 41060;
  private static final int PARAMETER_INK_UPDATE_BUSY = 21010;

  /**
   * Upper bound on copy-and-check attempts in initializeDBConnection.
   */
  private static final int MAX_RETRIES_OPEN_DATABASE = 100;

  /** Flag to indicate if more than one printhead has info, otherwise it's as good as not available. */
  private boolean isAvailable = false;

  public SDSContent() {
  }

  /**
   * All information, methods, exceptions etc. that are related to setup of the SDS should be added here.
   * 
   */
  public void setup() {
    try {
      // When the connection fails, initializeInfoMaps is skipped and every lookup map stays empty.
      // getPrintheadEntities and getInkEntities then return empty sets.
      initializeDBConnection();
      initializeInfoMaps();
    } catch (SQLException e) {
      // Setup failures are logged and not rethrown. Callers only notice them through isAvailable()
      // after getPrintheadEntities.
      logger.error("Could not setup the connection to the SDS database.", e);
    }
  }

  /**
   * Returns if the SDS database has valid information in it.
   * 
   * @return true if more than one printhead was found in the last call to getPrintheadEntities, else false.
   */
  public boolean isAvailable() {
    return isAvailable;
  }

  /**
   * Maps the SDS database parameter numbers to meaningful object types.
   * 
   */
  private void initializeInfoMaps() {

    // Keys are Consumables numbers, values are printhead ids 1 to 9. The other PRINTHEAD_ maps are
    // keyed by these ids, and the last digit of each parameter number equals the id. Example: id 4
    // uses barcode 41064, production code 41074, date 41084, serial 41094 and color "C".
    PRINTHEAD_NRS.put(new Integer(48021), new Integer(1));
    PRINTHEAD_NRS.put(new Integer(48022), new Integer(2));
    PRINTHEAD_NRS.put(new Integer(48023), new Integer(3));
    PRINTHEAD_NRS.put(new Integer(48024), new Integer(4));
    PRINTHEAD_NRS.put(new Integer(48025), new Integer(5));
    PRINTHEAD_NRS.put(new Integer(48026), new Integer(6));
    PRINTHEAD_NRS.put(new Integer(48027), new Integer(7));
    PRINTHEAD_NRS.put(new Integer(48028), new Integer(8));
    PRINTHEAD_NRS.put(new Integer(48029), new Integer(9));

    // The ink maps are keyed by these color letters.
    PRINTHEAD_COLOR_NRS.put(new Integer(1), "K");
    PRINTHEAD_COLOR_NRS.put(new Integer(2), "K");
    PRINTHEAD_COLOR_NRS.put(new Integer(3), "K");
    PRINTHEAD_COLOR_NRS.put(new Integer(4), "C");
    PRINTHEAD_COLOR_NRS.put(new Integer(5), "C");
    PRINTHEAD_COLOR_NRS.put(new Integer(6), "M");
    PRINTHEAD_COLOR_NRS.put(new Integer(7), "M");
    PRINTHEAD_COLOR_NRS.put(new Integer(8), "Y");
    PRINTHEAD_COLOR_NRS.put(new Integer(9), "Y");

    // These four letters drive getInkEntities. Every other INK_ map needs the same keys. A missing
    // letter makes get() return null and the query text end in "=null".
    INK_VALUE_NRS.put("C", new Integer(28501));
    INK_VALUE_NRS.put("M", new Integer(28502));
    INK_VALUE_NRS.put("Y", new Integer(28503));
    INK_VALUE_NRS.put("K", new Integer(28504));

    INK_CAPACITY_NRS.put("C", new Integer(21011));
    INK_CAPACITY_NRS.put("M", new Integer(21012));
    INK_CAPACITY_NRS.put("Y", new Integer(21013));
    INK_CAPACITY_NRS.put("K", new Integer(21014));

    // Ink levels are read from the Consumables table, unlike the other ink values, which come from
    // Parameters.
    INK_LEVEL_NRS.put("C", new Integer(28005));
    INK_LEVEL_NRS.put("M", new Integer(28006));
    INK_LEVEL_NRS.put("Y", new Integer(28007));
    INK_LEVEL_NRS.put("K", new Integer(28008));

    PRINTHEAD_BARCODE.put(new Integer(1), new Integer(41061));
    PRINTHEAD_BARCODE.put(new Integer(2), new Integer(41062));
    PRINTHEAD_BARCODE.put(new Integer(3), new Integer(41063));
    PRINTHEAD_BARCODE.put(new Integer(4), new Integer(41064));
    PRINTHEAD_BARCODE.put(new Integer(5), new Integer(41065));
    PRINTHEAD_BARCODE.put(new Integer(6), new Integer(41066));
    PRINTHEAD_BARCODE.put(new Integer(7), new Integer(41067));
    PRINTHEAD_BARCODE.put(new Integer(8), new Integer(41068));
    PRINTHEAD_BARCODE.put(new Integer(9), new Integer(41069));

    PRINTHEAD_PRODUCTION_CODE.put(new Integer(1), new Integer(41071));
    PRINTHEAD_PRODUCTION_CODE.put(new Integer(2), new Integer(41072));
    PRINTHEAD_PRODUCTION_CODE.put(new Integer(3), new Integer(41073));
    PRINTHEAD_PRODUCTION_CODE.put(new Integer(4), new Integer(41074));
    PRINTHEAD_PRODUCTION_CODE.put(new Integer(5), new Integer(41075));
    PRINTHEAD_PRODUCTION_CODE.put(new Integer(6), new Integer(41076));
    PRINTHEAD_PRODUCTION_CODE.put(new Integer(7), new Integer(41077));
    PRINTHEAD_PRODUCTION_CODE.put(new Integer(8), new Integer(41078));
    PRINTHEAD_PRODUCTION_CODE.put(new Integer(9), new Integer(41079));

    // Format YYYYMM
    PRINTHEAD_DATE.put(new Integer(1), new Integer(41081));
    PRINTHEAD_DATE.put(new Integer(2), new Integer(41082));
    PRINTHEAD_DATE.put(new Integer(3), new Integer(41083));
    PRINTHEAD_DATE.put(new Integer(4), new Integer(41084));
    PRINTHEAD_DATE.put(new Integer(5), new Integer(41085));
    PRINTHEAD_DATE.put(new Integer(6), new Integer(41086));
    PRINTHEAD_DATE.put(new Integer(7), new Integer(41087));
    PRINTHEAD_DATE.put(new Integer(8), new Integer(41088));
    PRINTHEAD_DATE.put(new Integer(9), new Integer(41089));

    PRINTHEAD_MACHINE_SERIAL.put(new Integer(1), new Integer(41091));
    PRINTHEAD_MACHINE_SERIAL.put(new Integer(2), new Integer(41092));
    PRINTHEAD_MACHINE_SERIAL.put(new Integer(3), new Integer(41093));
    PRINTHEAD_MACHINE_SERIAL.put(new Integer(4), new Integer(41094));
    PRINTHEAD_MACHINE_SERIAL.put(new Integer(5), new Integer(41095));
    PRINTHEAD_MACHINE_SERIAL.put(new Integer(6), new Integer(41096));
    PRINTHEAD_MACHINE_SERIAL.put(new Integer(7), new Integer(41097));
    PRINTHEAD_MACHINE_SERIAL.put(new Integer(8), new Integer(41098));
    PRINTHEAD_MACHINE_SERIAL.put(new Integer(9), new Integer(41099));

    INK_SERIAL_NRS.put("C", new Integer(21021));
    INK_SERIAL_NRS.put("M", new Integer(21022));
    INK_SERIAL_NRS.put("Y", new Integer(21023));
    INK_SERIAL_NRS.put("K", new Integer(21024));

    INK_MODEL_NRS.put("C", new Integer(21031));
    INK_MODEL_NRS.put("M", new Integer(21032));
    INK_MODEL_NRS.put("Y", new Integer(21033));
    INK_MODEL_NRS.put("K", new Integer(21034));

    INK_PRESENT.put("C", new Integer(21041));
    INK_PRESENT.put("M", new Integer(21042));
    INK_PRESENT.put("Y", new Integer(21043));
    INK_PRESENT.put("K", new Integer(21044));

    MAINTENANCECASSETTE_QUERIES.put("NrOfWipes",
        "SELECT DateTime, Value FROM Consumables WHERE ConsumableNumber=28001");
    MAINTENANCECASSETTE_QUERIES.put("WastedInk",
        "SELECT DateTime, Value FROM Consumables WHERE ConsumableNumber=28002");
    MAINTENANCECASSETTE_QUERIES.put("MaxFillingLevelPercentage",
        "SELECT Value FROM \"Parameters\" WHERE ParameterNumber=21002");
    MAINTENANCECASSETTE_QUERIES.put("PrinterFirmwareVersion",
        "SELECT Value FROM \"Parameters\" WHERE ParameterNumber=221001");

    USAGETOTALS_QUERIES.put("MediaTotalAmount",
        "SELECT DateTime, Value FROM Consumables WHERE ConsumableNumber=228001");
    USAGETOTALS_QUERIES.put("MediaAmountUnit",
        "SELECT Value FROM \"Parameters\" WHERE ParameterNumber=221044");
    USAGETOTALS_QUERIES.put("InkTotalAmount",
        "SELECT DateTime, Value FROM UsageCounters WHERE CounterNumber=28505");

  }

  /**
   * Connects to a copy of the SDS database.
   * <p>
   * The connection is retried while the ESW is busy updating consumable info.
   * </p>
   * 
   * @throws SQLException
   *           indicating that the connection could not be created.
   */
  private synchronized void initializeDBConnection() throws SQLException {
    boolean databaseAvailable = false;
    int tries = 0;
    // Each attempt copies the database again, opens it and checks the busy flags. A busy copy is
    // destroyed so the next attempt reads a fresh snapshot. Tries are capped at
    // MAX_RETRIES_OPEN_DATABASE, and the only pause between them is the one destroy() may take.
    while (!databaseAvailable && tries < MAX_RETRIES_OPEN_DATABASE) {
      tries++;
      try {
        copiedDB = copySDSDatabase();
      } catch (IOException e) {
        // A failed copy ends all retrying at once rather than counting as one more try.
        throw new SQLException("Could not copy the SDS database.");
      }

      // Open a connection to the copied database.
      Preferences prefs = Preferences.systemRoot().node("database");
      String sdsDBDriver = prefs.get("jdbc_driver", "sun.jdbc.odbc.JdbcOdbcDriver");
      String jdbcURLPath = prefs.get("jdbc_url_path",
          "jdbc:odbc:DRIVER={Microsoft Access Driver (*.mdb)};DBQ=");
      try {
        Class.forName(sdsDBDriver);
      } catch (ClassNotFoundException e) {
        // A missing driver is only logged. Whether the connection can still be made is left to the
        // pool, and a null connection is rejected below.
        logger.error("Could not load the SDS database driver: " + e.toString());
      }
      logger.debug("Initialize connection to the copied SDS database located at: " + copiedDB);
      // The pool holds a single connection and is replaced on every attempt.
      pool = new JDBCConnectionPool(1, jdbcURLPath + copiedDB, "admin", "DB_PASSWORD_PLACEHOLDER");
      con = pool.getConnection();
      if (con == null) {
        throw new SQLException("Could not create a connection to the SDS database.");
      }

      // Check updatebusy flag, don't continue if busy.
      if (isESWUpdating()) {
        logger.warn("ESW is busy updating consumable info, trying again to connect to database ("
            + tries + ")");
        // destroy() closes this attempt's connection and pool and deletes the copied files. The
        // next loop pass then starts from a new copy.
        destroy();
      } else {
        databaseAvailable = true;
      }
    }
    if (!databaseAvailable) {
      throw new SQLException("ESW is still busy updating consumable info, got tired of "
          + "waiting... (tried " + tries + " times)");
    }
  }

  /**
   * Reads the ESW updatebusy flag from the database.
   * 
   * @return true if updating.
   * @throws SQLException
   *           indicating that the ESW update busy flag could not be read from database.
   */
  private synchronized boolean isESWUpdating() throws SQLException {
    boolean isBusy = false;
    // Create and execute the query and save the results
    Statement stmt = con.createStatement();
    try {
      ResultSet rs = stmt.executeQuery("SELECT Value FROM \"Parameters\" WHERE ParameterNumber="
          + PARAMETER_PRINTHEAD_UPDATE_BUSY + " OR ParameterNumber=" + PARAMETER_INK_UPDATE_BUSY);
      try {
        // Either flag being nonzero means busy. If neither parameter row exists, the database
        // counts as not busy.
        while (rs.next()) {
          if (rs.getInt(1) != 0) {
            isBusy = true;
          }
        }
      } finally {
        rs.close();
      }
    } finally {
      stmt.close();
    }
    return isBusy;
  }

  /**
   * Copies the SDS database on the printer to the config/ directory.
   * 
   * @return the path (string) where the copied database resides.
   * @throws IOException
   *           from copy.
   */
  private String copySDSDatabase() throws IOException {
    Preferences prefs = Preferences.systemRoot();
    String home = prefs.get("rootpath", "/oce/webapps/apps/AL/");
    String sdsDB = prefs.node("database").get("sds_database", "/oce/apps/sds/sds_log.mdb");

    // Copy the SDS database to a known location.
    String sdsDBCopy = home + "config/" + sdsDB.substring(sdsDB.lastIndexOf('/') + 1);
    FileUtils.copy(sdsDB, sdsDBCopy);

    return sdsDBCopy;
  }

  /**
   * Builds the machine description from the system preferences.
   * 
   * @return String
   * @throws NotSupportedException
   *           if the model is not supported.
   */
  public synchronized String getMachineInfo() throws NotSupportedException {
    boolean isSupported = false;

    Preferences prefs = Preferences.systemRoot();
    String modelName = prefs.get("modelname", "");
    String modelVersion = prefs.get("modelversion", "");

    for (int i = 0; i < SUPPORTED_MACHINES.length; i++) {
      // The match is exact and case-sensitive against the "modelname" preference. An unset
      // preference gives "" and is rejected.
      if (SUPPORTED_MACHINES[i].equals(modelName)) {
        isSupported = true;
        break;
      }
    }
    if (!isSupported) {
      throw new NotSupportedException();
    }

    String compName = "Oce";
    if ("DWC436".equals(modelName)) {
      compName = "FX";
    }

    // modelVersion is not checked, and an empty version leaves a trailing space. Example: "DWC436"
    // with version "2.1" gives <machine type="FX DWC436 2.1"></machine> followed by CRLF.
    String result = "<machine type=\"" + compName + " " + modelName + " " + modelVersion
        + "\"></machine>\r\n";

    logger.debug("Usage counters, machine information: " + modelName + " " + modelVersion);
    return result;
  }

  /**
   * Retrieves information from the database for all the printheads in this machine and returns a set of printhead
   * entities.
   * 
   * @return Set
   * @throws SQLException
   *           indicating that the printhead info could not be retrieved from the database.
   */
  public synchronized Set getPrintheadEntities() throws SQLException {
    // HashMap iteration order is unspecified, so the TreeSet supplies the order. Entities that
    // compare equal collapse into one.
    TreeSet printHeads = new TreeSet();
    Map.Entry entry = null;
    Iterator iterator = PRINTHEAD_NRS.entrySet().iterator();
    while (iterator.hasNext()) {
      entry = (Map.Entry) iterator.next();
      Integer consumableNr = (Integer) entry.getKey();
      Integer printheadId = (Integer) entry.getValue();

      PrintheadEntity entity = getPrinthead(consumableNr, printheadId);
      if (entity != null) {
        printHeads.add(entity);
      }
    }
    // Set as a side effect of every call, and true only for two or more printheads. A machine
    // reporting a single printhead is treated as unavailable.
    isAvailable = printHeads.size() > 1;

    return printHeads;
  }

  /**
   * Retrieves information from the database for a particular printhead in this machine and returns it as a printhead
   * entity.
   * 
   * @param consumableNr
   *          the SDS entry to be looked up.
   * @param printheadId
   * @return PrintheadEntity with database parameters set, or null if no consumable info was found.
   * @throws SQLException
   *           indicating that the printhead info could not be retrieved from the database.
   */
  private synchronized PrintheadEntity getPrinthead(Integer consumableNr, Integer printheadId)
      throws SQLException {

    // Create and execute the query and save the results.
    boolean infoFound = false;
    PrintheadEntity entity = new PrintheadEntity();

    Statement stmt = con.createStatement();
    try {
      ResultSet rs = stmt
          .executeQuery("SELECT DateTime, Value FROM Consumables WHERE ConsumableNumber="
              + consumableNr);
      try {
        while (rs.next()) {
          Timestamp ts = rs.getTimestamp(1);
          int value = rs.getInt(2);

          entity.setId(printheadId);
          entity.setColor((String) PRINTHEAD_COLOR_NRS.get(printheadId));
          entity.setLastupdate(new java.util.Date(ts.getTime()));

          entity.setTotalink(value);
          // Only a Consumables row makes the printhead count as found. Parameter rows alone still
          // end in null, though their queries run either way. When several rows come back, the
          // last one wins in every loop here.
          infoFound = true;
        }
      } finally {
        rs.close();
      }
      Integer param = (Integer) PRINTHEAD_DATE.get(printheadId);
      rs = stmt.executeQuery("SELECT Value FROM \"Parameters\" WHERE ParameterNumber=" + param);
      try {
        while (rs.next()) {
          int value = rs.getInt(1);
          // The value is packed as YYYYMM, so 202103 gives install year 2021 and install month 3.
          entity.setInstallYear(value / 100);
          entity.setInstallMonth(value % 100);
        }
      } finally {
        rs.close();
      }
      param = (Integer) PRINTHEAD_MACHINE_SERIAL.get(printheadId);
      rs = stmt.executeQuery("SELECT Value FROM \"Parameters\" WHERE ParameterNumber=" + param);
      try {
        while (rs.next()) {
          int value = rs.getInt(1);
          entity.setSerialNumber(value);
        }
      } finally {
        rs.close();
      }
      param = (Integer) PRINTHEAD_PRODUCTION_CODE.get(printheadId);
      rs = stmt.executeQuery("SELECT Value FROM \"Parameters\" WHERE ParameterNumber=" + param);
      try {
        while (rs.next()) {
          int value = rs.getInt(1);
          entity.setProductionCode(value);
        }
      } finally {
        rs.close();
      }
      param = (Integer) PRINTHEAD_BARCODE.get(printheadId);
      rs = stmt.executeQuery("SELECT Value FROM \"Parameters\" WHERE ParameterNumber=" + param);
      try {
        while (rs.next()) {
          int value = rs.getInt(1);
          // The barcode characters are packed in the lower three bytes.
          Integer b1 = new Integer((value >>> 16) & 0xff);
          Integer b2 = new Integer((value >>> 8) & 0xff);
          Integer b3 = new Integer((value) & 0xff);
          // The lower three bytes of the value become the barcode characters, highest first, and
          // the top byte is dropped. Example: 0x00123456 gives bytes 0x12, 0x34, 0x56. The String
          // is built with the platform default charset.
          byte[] buf = { b1.byteValue(), b2.byteValue(), b3.byteValue() };
          entity.setBarCode(new String(buf));
        }
      } finally {
        rs.close();
      }
    } finally {
      stmt.close();
    }
    if (!infoFound) {
      entity = null;
    }
    return entity;
  }

  /**
   * Retrieves information from the database for the tanks in this machine and returns a set of tank entities.
   * 
   * @return Set
   * @throws SQLException
   *           indicating that the tank info could not be retrieved from the database.
   */
  public synchronized Set getInkEntities() throws SQLException {
    // Every color gets an entity, even one with no counter row. In that case its id and counter
    // number stay unset. Ordering and duplicate removal follow the entity's natural ordering,
    // because this is a TreeSet.
    Set inkEntities = new TreeSet();

    Map.Entry entry = null;
    Iterator iterator = INK_VALUE_NRS.entrySet().iterator();
    while (iterator.hasNext()) {
      entry = (Map.Entry) iterator.next();
      String inkId = (String) entry.getKey();
      Integer counterNumber = (Integer) entry.getValue();

      inkEntities.add(getInkEntity(inkId, counterNumber));
    }
    return inkEntities;
  }

  /**
   * Retrieves information from database for a particular tank and returns it as a tank entity.
   * 
   * @param inkId
   * @param counterNumber
   * @return InkEntity
   * @throws SQLException
   *           indicating that the ink info could not be retrieved from the database.
   */
  private synchronized InkEntity getInkEntity(String inkId, Integer counterNumber)
      throws SQLException {
    // Create and execute the query and save the results.
    InkEntity entity = new InkEntity();

    Statement stmt = con.createStatement();
    try {
      logger.debug("SDSContent - getInkEntity for " + inkId);
      ResultSet rs = stmt
          .executeQuery("SELECT DateTime, Value FROM UsageCounters WHERE CounterNumber="
              + counterNumber);
      try {
        while (rs.next()) {
          Timestamp ts = rs.getTimestamp(1);
          int value = rs.getInt(2);

          entity.setId(inkId);
          entity.setLastupdate(new java.util.Date(ts.getTime()));
          entity.setSystemtotal(value);
          entity.setCounterNumber(counterNumber);
        }
      } finally {
        rs.close();
      }
      Integer param = (Integer) INK_CAPACITY_NRS.get(inkId);
      rs = stmt.executeQuery("SELECT Value FROM \"Parameters\" WHERE ParameterNumber=" + param);
      try {
        while (rs.next()) {
          int value = rs.getInt(1);
          entity.setTankcapacity(value);
        }
      } finally {
        rs.close();
      }
      param = (Integer) INK_LEVEL_NRS.get(inkId);
      rs = stmt.executeQuery("SELECT Value FROM Consumables WHERE ConsumableNumber=" + param);
      try {
        while (rs.next()) {
          int value = rs.getInt(1);
          entity.setTanklevel(value);
        }
      } finally {
        rs.close();
      }
      param = (Integer) INK_MODEL_NRS.get(inkId);
      rs = stmt.executeQuery("SELECT Value FROM \"Parameters\" WHERE ParameterNumber=" + param);
      try {
        while (rs.next()) {
          int value = rs.getInt(1);
          entity.setModelNumber(value);
        }
      } finally {
        rs.close();
      }
      param = (Integer) INK_SERIAL_NRS.get(inkId);
      rs = stmt.executeQuery("SELECT Value FROM \"Parameters\" WHERE ParameterNumber=" + param);
      try {
        while (rs.next()) {
          int value = rs.getInt(1);
          entity.setSerialNumber(value);
        }
      } finally {
        rs.close();
      }
      param = (Integer) INK_PRESENT.get(inkId);
      rs = stmt.executeQuery("SELECT Value FROM \"Parameters\" WHERE ParameterNumber=" + param);
      try {
        while (rs.next()) {
          int value = rs.getInt(1);
          entity.setPresent(value);
        }
      } finally {
        rs.close();
      }
    } finally {
      stmt.close();
    }
    return entity;
  }

  /**
   * Retrieves information from the database for the maintenancecassette and returns it as a maintenancecassette
   * entity.
   * 
   * @return Maintenancecassette
   * @throws SQLException
   *           indicating that the maintenance cassette info could not be retrieved from database.
   */
  public synchronized Maintenancecassette getMaintenancecassette() throws SQLException {
    String sqlQuery;
    Timestamp ts1 = new Timestamp(0);
    Timestamp ts2 = new Timestamp(0);

    Maintenancecassette entity = new Maintenancecassette();

    Statement stmt = con.createStatement();
    try {
      logger.debug("SDSContent - getMaintenancecassette()");
      sqlQuery = (String) MAINTENANCECASSETTE_QUERIES.get("WastedInk");
      ResultSet rs = stmt.executeQuery(sqlQuery);
      try {
        while (rs.next()) {
          ts1 = rs.getTimestamp(1);
          int value = rs.getInt(2);
          entity.setWastedInkPercentage(value);
        }
      } finally {
        rs.close();
      }

      sqlQuery = (String) MAINTENANCECASSETTE_QUERIES.get("NrOfWipes");
      rs = stmt.executeQuery(sqlQuery);
      try {
        while (rs.next()) {
          ts2 = rs.getTimestamp(1);
          int value = rs.getInt(2);
          entity.setNumberOfWipes(value);
        }
      } finally {
        rs.close();
      }

      sqlQuery = (String) MAINTENANCECASSETTE_QUERIES.get("MaxFillingLevelPercentage");
      rs = stmt.executeQuery(sqlQuery);
      try {
        while (rs.next()) {
          int value = rs.getInt(1);
          entity.setMaxFillingLevelPercentage(value);
        }
      } finally {
        rs.close();
      }

      sqlQuery = (String) MAINTENANCECASSETTE_QUERIES.get("PrinterFirmwareVersion");
      rs = stmt.executeQuery(sqlQuery);
      try {
        while (rs.next()) {
          int value = rs.getInt(1);
          entity.setPrinterFirmwareVersion(value);
        }
      } finally {
        rs.close();
      }
    } finally {
      stmt.close();
    }

    // Both timestamps start at epoch 0, so a missing row never wins. If neither query returns a
    // row, lastupdate is epoch 0. On equal times, ts2 is used.
    if (ts1.after(ts2)) {
      entity.setLastupdate(new java.util.Date(ts1.getTime()));
    } else {
      entity.setLastupdate(new java.util.Date(ts2.getTime()));
    }
    return entity;
  }

  /**
   * Retrieves information from the database for the UsageTotals and returns it as a UsageTotals entity.
   * 
   * @return UsageTotals
   * @throws SQLException
   *           indicating that the usage totals info could not be retrieved from the database.
   */
  public synchronized UsageTotals getUsageTotals() throws SQLException {
    String sqlQuery;
    UsageTotals entity = new UsageTotals();

    Statement stmt = con.createStatement();
    try {
      sqlQuery = (String) USAGETOTALS_QUERIES.get("MediaTotalAmount");
      ResultSet rs = stmt.executeQuery(sqlQuery);
      logger.debug("SDSContent - getUsageTotals(), done: " + sqlQuery);
      try {
        while (rs.next()) {
          Timestamp ts = rs.getTimestamp(1);
          entity.setMediaLastupdate(new java.util.Date(ts.getTime()));

          int value = rs.getInt(2);
          entity.setMediaTotalAmount(value);
        }
      } finally {
        rs.close();
      }
      sqlQuery = (String) USAGETOTALS_QUERIES.get("MediaAmountUnit");
      rs = stmt.executeQuery(sqlQuery);
      logger.debug("SDSContent - getUsageTotals(), done: " + sqlQuery);
      try {
        while (rs.next()) {
          int value = rs.getInt(1);
          switch (value) {
          case AMOUNTUNIT_METER:
            entity.setMediaAmountUnit("m");
            break;
          case AMOUNTUNIT_SQUAREMETER:
            entity.setMediaAmountUnit("m2");
            break;
          case AMOUNTUNIT_FEET:
            entity.setMediaAmountUnit("ft");
            break;
          case AMOUNTUNIT_SQUAREFEET:
            entity.setMediaAmountUnit("sqft");
            break;
          // Any code other than 1 to 4 is reported as "unknown".
          default: // Unknown
            entity.setMediaAmountUnit("unknown");
          }
        }
      } finally {
        rs.close();
      }
      sqlQuery = (String) USAGETOTALS_QUERIES.get("InkTotalAmount");
      rs = stmt.executeQuery(sqlQuery);
      logger.debug("SDSContent - getUsageTotals(), done: " + sqlQuery);
      try {
        while (rs.next()) {
          Timestamp ts = rs.getTimestamp(1);
          entity.setInkLastupdate(new java.util.Date(ts.getTime()));

          int value = rs.getInt(2);
          entity.setInkTotalAmount(value);
        }
      } finally {
        rs.close();
      }
    } finally {
      stmt.close();
    }
    return entity;
  }

  /**
   * Closes the database connection and removes the copied database files.
   * 
   */
  public void destroy() {
    // Without a connection, nothing is closed and no files are removed.
    if (con != null) {
      try {
        con.close();
        pool.destroy();
        if (!con.isClosed()) {
          // If the connection still reports open, wait 500 ms so the file can be released before
          // deletion.
          java.lang.Thread.sleep(500);
        }
        // Any exception above skips file removal and is swallowed by the catch below.
        removeFiles();
      } catch (Exception e) {
        // Errors during cleanup are ignored.
      }
    }
  }

  /**
   * Deletes the copied database and the corresponding ldb file.
   * 
   */
  private void removeFiles() {
    int length = copiedDB.length();
    // The copied name is assumed to end in a three-letter extension, which is swapped for "ldb".
    // Example: "sds_log.mdb" becomes "sds_log.ldb".
    String ldb = copiedDB.substring(0, length - 3);
    ldb = ldb + "ldb";

    // The lock file is removed before the database copy itself.
    removeFile(ldb);
    removeFile(copiedDB);
  }

  /**
   * Removes a file if it exists.
   * 
   * @param filename
   *          the file to be removed.
   */
  private void removeFile(final String filename) {
    File file = new File(filename);
    if (file.exists()) {
      // The delete result is ignored, so a file still in use stays on disk without notice.
      file.delete();
    }
  }
}
