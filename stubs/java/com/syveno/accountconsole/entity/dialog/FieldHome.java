/*
 * Stand-in for the Account Console's Home that makes and finds the dialog's fields. The Account
 * Console, the program UpgradeManager runs in, is not on this machine.
 */
package com.syveno.accountconsole.entity.dialog;

import com.syveno.accountconsole.service.Home;
import com.syveno.accountconsole.service.HomeRegistry;

import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.type.Type;

public class FieldHome extends Home {

	public FieldHome(HomeRegistry registry) {
		super(registry);
	}

	public Field create(Dialog dialog, String code, String caption, DisplayType displayType,
			RequiredType required) throws Exception {
		Field field = new Field();
		field.setDialog(dialog);
		field.setCode(code);
		field.setCaption(caption);
		field.setDisplayType(displayType);
		field.setRequired(required);
		return save(field);
	}

	/**
	 * @throws com.syveno.accounting.entity.EntityNotFoundException when no field has the code
	 */
	public Field findByCode(String code) throws Exception {
		return (Field) findOne("from Field f where f.code = ?", new Object[] { code }, new Type[] { Hibernate.STRING });
	}

	public List<Field> findAll() throws Exception {
		return session().find("from Field f order by f.id");
	}
}
