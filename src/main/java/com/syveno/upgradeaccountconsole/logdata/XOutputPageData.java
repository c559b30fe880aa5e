/*
 * The base type for output pages. During parsing it collects layer references, and when setJob is
 * called it replaces them with the matching layers of the job. registerLayer must come before
 * setJob, and getLayers returns null until setJob has run.
 */
package com.syveno.upgradeaccountconsole.logdata;

import com.syveno.accountconsole.util.ParseUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Data structure for Digester.
 *
 * @stereotype metadata from digester
 */
public class XOutputPageData {

   private Collection<XLayerRefData> layerRefs = new LinkedList<XLayerRefData>();
   private List<XLayerData> layers;
   private XJobData job;

   public XOutputPageData() {
      super();
   }

   public void setJob(XJobData job) {
      this.job = job;
      resolveLayers();
   }

   public XJobData getJob() {
      return job;
   }

   public void registerLayer(XLayerRefData layerRef) {
      layerRefs.add(layerRef);
   }

   // turns the registered layer references into the job's layers
   private void resolveLayers() {
      // Sized to the number of references, which is an upper bound, because unmatched ids are
      // skipped.
      layers = new ArrayList<XLayerData>(layerRefs.size());
      for (XLayerRefData layerRef : layerRefs) {
         resolveLayer(layerRef);
      }
      // After this, layerRefs is null, so setJob runs only once per page and registerLayer cannot
      // be used after it.
      layerRefs = null;
   }

   private void resolveLayer(XLayerRefData layerRef) {
      String id = layerRef.getId();
      XLayerData layer = (XLayerData) ParseUtils.findById(job.getLayers(), id);
      // Unmatched ids are skipped, so for example three refs with one unknown id leave two layers,
      // in registration order.
      if (layer != null) {
         layers.add(layer);
      }
   }

   public List<XLayerData> getLayers() {
      return layers;
   }
}
