/*
 * Stand-in for the Account Console's machine entity, mapped by Hibernate 2 on Derby. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity;

import com.syveno.accountconsole.entity.machine.MachineType;
import com.syveno.accountconsole.entity.machine.MachineTypeHome;
import com.syveno.accounting.entity.Version;

import java.util.Date;

/**
 * A machine whose log data the Account Console retrieves (table MACHINE). Its log data period,
 * the columns logdatabegin and logdataend, is kept by SQL alone.
 */
public class Machine {

	private Integer id;
	private String name;
	private String host;
	private Boolean autoSync;
	private Date lastRun;
	private String machineId;
	private MachineType machineType;
	private String productVersion;
	private String productBuild;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public Boolean getAutoSync() {
		return autoSync;
	}

	public void setAutoSync(Boolean autoSync) {
		this.autoSync = autoSync;
	}

	public Date getLastRun() {
		return lastRun;
	}

	public void setLastRun(Date lastRun) {
		this.lastRun = lastRun;
	}

	/**
	 * @return the id the machine gives itself in its log data
	 */
	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public MachineType getMachineType() {
		return machineType;
	}

	public void setMachineType(MachineType machineType) {
		this.machineType = machineType;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public String getProductBuild() {
		return productBuild;
	}

	public void setProductBuild(String productBuild) {
		this.productBuild = productBuild;
	}

	/**
	 * Keeps the version and build of the AccountLogic that runs on the machine.
	 */
	public void setProductInfo(Version version, MachineTypeHome typeHome) {
		productVersion = version.getVersion();
		productBuild = version.getBuild();
	}
}
