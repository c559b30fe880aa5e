package com.syveno.upgradeaccountconsole.logdata;

import com.syveno.accountconsole.util.AbstractId;

/**
 * Data structure for Digester: a reference from an output page to a layer of the job, by the
 * layer's id.
 *
 * @stereotype metadata from digester
 */
public class XLayerRefData extends AbstractId {

   public XLayerRefData() {
      super();
   }
}
