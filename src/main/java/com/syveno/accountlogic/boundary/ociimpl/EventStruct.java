/*
 * Event record passed to OciAPI.eventWait that serves as an EventDataSupplier, resolving its
 * instance through the session inherited from SessionObject.
 */
package com.syveno.accountlogic.boundary.ociimpl;

import com.syveno.accountlogic.boundary.oci3.EventDataSupplier;
import com.syveno.accountlogic.boundary.oci3.Group;
import com.syveno.accountlogic.boundary.oci3.Instance;
import com.syveno.accountlogic.boundary.oci3.OciException;

class EventStruct extends SessionObject implements EventDataSupplier
{
	// the following fields are filled in by the native code
	int seqnr;
	int eventType;
	int grp_id;
	int copy_id;
	int inst_id;
	
	EventStruct(SessionObject peer)
	{
		super(peer);
	}

	public int getSequenceNumber() {
		return seqnr;
	}
	
	public int getEventType() {
		return eventType;
	}

	public Instance getInstance() {
		try {
			Group group = session.getGroup(grp_id, copy_id);
			return group.getInstance(inst_id);
		}
		catch (OciException e) {
			return null;
		}
	}
}
