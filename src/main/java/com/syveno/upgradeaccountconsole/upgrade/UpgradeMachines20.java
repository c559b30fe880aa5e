package com.syveno.upgradeaccountconsole.upgrade;

import com.syveno.accountconsole.boundary.probe.ProbeVersion;
import com.syveno.accountconsole.entity.Machine;
import com.syveno.accountconsole.entity.MachineHome;
import com.syveno.accountconsole.entity.machine.MachineTypeHome;
import com.syveno.accountconsole.service.Transaction;
import com.syveno.accounting.entity.Version;

import java.util.List;
import java.util.Map;

/**
 * This class is part of the upgrade procedure. It is responsible for refreshing the product info for each machine.
 *
 * @see UpgradeMachines
 *
 */
public class UpgradeMachines20 extends UpgradeMachines {
    @Override
    public void upgrade(Map<String, Object> upgradeMap) throws Exception {
        MachineHome home = registry.getHome(MachineHome.class);
        List<Machine> machines = home.findAll();

        // Each machine's host is probed in turn, in a transaction of its own.
        for (Machine machine : machines) {
            Transaction tx = registry.beginTransaction();
            try {
                ProbeVersion probe = new ProbeVersion(machine.getHost());
                Version version = probe.probeVersion();

                machine.setProductInfo(version, registry.getHome(MachineTypeHome.class));

                tx.commit();
            }
            catch (Exception e) {
                // A machine whose probe or update fails is logged as a warning, and the loop
                // continues with the next machine.
                tx.close();
                logger.warn("Could not get the version for machine '" + machine.getName() + "'.");
            }
        }
    }
}
