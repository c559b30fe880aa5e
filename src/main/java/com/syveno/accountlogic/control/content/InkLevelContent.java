/*
 * Sets the tank level of each InkEntity to a percentage read from the printer's supply group over
 * an OCI SessionR3. An entity's id is one of the letters C, M, Y or K, which is mapped to a supply
 * instance number. Entities with a null id, or with an id not in the map, are left unchanged. For
 * each match, the instance's current level and maximum capacity are read and turned into a whole
 * percentage.
 */
package com.syveno.accountlogic.control.content;

import com.syveno.accountlogic.boundary.oci3.Group;
import com.syveno.accountlogic.boundary.oci3.Instance;
import com.syveno.accountlogic.boundary.oci3.OCI;
import com.syveno.accountlogic.boundary.oci3.OciException;
import com.syveno.accountlogic.boundary.oci3.SessionR3;
import com.syveno.accountlogic.entity.InkEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InkLevelContent {

	/**
	 * The instance numbers are spaced by two: C is 0, M is 2, Y is 4 and K is 6. The map belongs
	 * to each object and is filled once by the constructor.
	 */
	private Map INKLEVELS = new HashMap();

	private Log logger = LogFactory.getLog(getClass());
    private SessionR3 session;


	public InkLevelContent(SessionR3 session) {
		this.session = session;

		initializeInkLevelMap();
	}

	private void initializeInkLevelMap() {
		INKLEVELS.put("C", new Integer(0));
		INKLEVELS.put("M", new Integer(2));
		INKLEVELS.put("Y", new Integer(4));
		INKLEVELS.put("K", new Integer(6));
	}

	public void updateInkEntities(Set inkEntities) throws OciException {
		Iterator iter = inkEntities.iterator();
		while (iter.hasNext()) {
			InkEntity inkEntity = (InkEntity)iter.next();
			if (inkEntity.getId() != null) {
				updateInkEntity(inkEntity);
			}
		}
	}
	
	private void updateInkEntity(InkEntity inkEntity) throws OciException {
        logger.debug("Write the ink level information to the '"+ inkEntity.getId() + "' ink entity.");

		Integer instanceId = (Integer)INKLEVELS.get(inkEntity.getId());
		if (instanceId != null) {
			// Supply group 0 is fetched again for every matching entity.
			Group supplyGroup = session.getGroup(OCI.G_SUPPLY, 0);
			Instance inkInstance = supplyGroup.getInstance(instanceId);

            int maxSupplyCapacity = inkInstance.getIntValue(OCI.A_MAXSUPPLYCAPACITY);
			int currentLevel = inkInstance.getIntValue(OCI.A_CURRENTLEVEL);
		    // Integer arithmetic truncates: a current level of 37 with a maximum of 120 gives 3700
		    // / 120 = 30. A maximum of zero throws ArithmeticException.
		    int result = 100 * currentLevel / maxSupplyCapacity;
			inkEntity.setTanklevel(result);
		}
	}


}
