package com.syveno.upgradeaccountconsole.upgrade;

import com.syveno.accountconsole.service.Transaction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Map;

/**
 * Defines the algorithm for the log data upgrading. It is not known what
 * the machine id will be at the point of instantiation of this class.
 * It is also not known at what time this class will be used. The class
 * that will extend this class could be planned for any version.
 * 
 * The upgrade runs in a single transaction which is rolled back on failure.
 */
public abstract class UpgradeLogdata extends Upgrade {
	/**
	 * During the upgrade of logdata, it might be that
	 * there is a machine data that is not yet upgraded (so not yet
	 * contained in the One-Db), but nevertheless there is a reference to this
	 * machine from the logdata records.
	 */
	protected Map<String, Integer> machineIdsMap;
	
	/**
	 * The map entry "machineIds" is cast unchecked. If the entry is absent, machineIdsMap is null
	 * during doUpgrade.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void upgrade(Map<String,Object> upgradeMap)
		throws Exception {
		
		//create a new transaction.
		Transaction tx = registry.beginTransaction();
		//get the map of machine MDB id's.
		machineIdsMap = (Map<String,Integer>)upgradeMap.get("machineIds");
		// Any exception, runtime ones included, is rolled back and rethrown to the caller.
		try	{
			//do the actual upgrading (will be overridden to implement)
			doUpgrade();
			tx.commit();
		}	catch(Exception e)	{ //also catch runtimes
			//on failure, roll back the transaction.
			tx.rollback();
			throw e;
		}
	}
	/**
	 * Subclasses do the transfer here, inside the transaction opened by upgrade.
	 */
	public abstract void doUpgrade() throws Exception ;
	/**
	 * Order matters here. The job step fills plcdata.lastdelivered, which the machine step then
	 * reads through min and max.
	 */
	protected void setLastDeliveredDates() throws Exception	{
		//get the last delivered dates for each product
		setJobLastDlv();
		//get the last delivered dates for each device
		setMachineLastDlv();
	}
	private void setMachineLastDlv() throws Exception	{
			Connection con	= registry.getSession().connection();
			Statement selectStmt = con.createStatement();
			try	{
				ResultSet rs = selectStmt.executeQuery("SELECT machine, " +
						"min(lastdelivered), " +
						"max(lastdelivered) " +
						"FROM plcdata " +
						"GROUP BY machine");
				try	{
					setMachineLastDlv(rs,con);
				}	finally	{
					rs.close();
				}
			}	finally	{
				selectStmt.close();
			}
	}

	/**
	 * Machines whose rows all have a null lastdelivered get a null minimum and are left unchanged.
	 */
	private void setMachineLastDlv(ResultSet rs, Connection con) throws SQLException {
		PreparedStatement updateStmt	= con.prepareStatement("UPDATE machine " +
			"SET logdatabegin=?, logdataend=? WHERE id=?");
		try	{
			while ( rs.next() )	{
				int machineId			= rs.getInt(1);
				Timestamp startTs	= rs.getTimestamp(2);
				Timestamp endTs		= rs.getTimestamp(3);
				if ( startTs		!= null )	{
					updateStmt.setTimestamp(1, startTs);
					updateStmt.setTimestamp(2, endTs);
					updateStmt.setInt(3, machineId);
					updateStmt.executeUpdate();
				}
			}
		}	finally {
			updateStmt.close();
		}
	}

	private void setJobLastDlv() throws Exception {
			Connection con = registry.getSession().connection();
			Statement selectStmt = con.createStatement();
			try	{
				ResultSet rs = selectStmt.executeQuery("SELECT uid, max(dlv) " +
						"FROM plcdata " +
						"GROUP BY uid");
				try	{
					setJobLastDlv(rs, con);
				}	finally	{
					rs.close();
				}
			}	finally	{
				selectStmt.close();
			}
	}

	/**
	 * Every row with the same uid gets the latest dlv of that uid. A uid whose dlv values are all
	 * null is skipped.
	 */
	private void setJobLastDlv(ResultSet rs, Connection con) throws SQLException {
		PreparedStatement updateStmt = con.prepareStatement("UPDATE plcdata SET lastdelivered=? WHERE uid=?");
		try	{
			while ( rs.next() )	{
				String uid = rs.getString(1);
				Timestamp ts = rs.getTimestamp(2);
				if ( ts != null )	{
					updateStmt.setTimestamp(1, ts);
					updateStmt.setString(2, uid);
					updateStmt.executeUpdate();
				}
			}
		}	finally	{
			updateStmt.close();
		}
	}
}
