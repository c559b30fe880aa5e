/*
 * Stand-in for the Account Console's Home that makes enumeration ranges. The Account Console, the
 * program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

import com.syveno.accountconsole.service.Home;
import com.syveno.accountconsole.service.HomeRegistry;

public class EnumerationRangeHome extends Home {

	public EnumerationRangeHome(HomeRegistry registry) {
		super(registry);
	}

	public EnumerationRange create(Enumeration enumeration) throws Exception {
		return create(enumeration, null);
	}

	public EnumerationRange create(Enumeration enumeration, EnumerationValue supplierValue) throws Exception {
		EnumerationRange range = new EnumerationRange();
		range.setEnumeration(enumeration);
		range.setSupplierValue(supplierValue);
		return save(range);
	}
}
