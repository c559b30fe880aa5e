/*
 * Stand-in for the Account Console's Home that makes and finds enumeration values. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

import com.syveno.accountconsole.service.Home;
import com.syveno.accountconsole.service.HomeRegistry;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.type.Type;

public class EnumerationValueHome extends Home {

	public EnumerationValueHome(HomeRegistry registry) {
		super(registry);
	}

	public EnumerationValue create(EnumerationRange range, String code, String caption) throws Exception {
		EnumerationValue value = new EnumerationValue();
		value.setRange(range);
		value.setCode(code);
		value.setCaption(caption);
		return save(value);
	}

	/**
	 * @return the value with that code in one of the field's enumeration ranges
	 * @throws com.syveno.accounting.entity.EntityNotFoundException when the field has none
	 */
	public EnumerationValue findByFieldAndCode(Field field, String code) throws Exception {
		return (EnumerationValue) findOne(
				"from EnumerationValue v where v.range.enumeration.field = ? and v.code = ?",
				new Object[] { field, code }, new Type[] { Hibernate.entity(Field.class), Hibernate.STRING });
	}
}
