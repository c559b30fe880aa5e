/*
 * The root record of one parsed job. It holds identity strings, a numeric uid and completion id,
 * the received time, accounting data, and three insertion-ordered lists of input pages, layers and
 * output pages filled by the add methods. XLayerData.setJob resolves against inputPages, and
 * XOutputPageData.setJob resolves against layers, each at the moment it is called. So the pages
 * and layers must already be added, or those lookups find nothing.
 */
package com.syveno.upgradeaccountconsole.logdata;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;

/**
 * Data structure for Digester.
 *
 * @stereotype metadata from digester
 */

public class XJobData {

   private String accountId;
   private String userId;
   private int uid;
   private String name;
   private String source;
   private String channelType;
   private String machineId;
   /**
    * An int that stays 0 when never set.
    */
   private int completionId;
   /**
    * LinkedList keeps insertion order, so pages stay in the order addInputPage was called.
    */
   private Collection<XInputPageData> inputPages = new LinkedList<XInputPageData>();
   private Collection<XLayerData> layers = new LinkedList<XLayerData>();
   private Collection<XOutputPageData> outputPages = new LinkedList<XOutputPageData>();
   /**
    * Null until setAccountingData is called, so callers must check it before calling getField.
    */
   private XAccountingData accountingData;
   private Date received;

   public XJobData() {
      super();
   }

   public void setAccountId(String accountId) {
      this.accountId = accountId;
   }

   public String getAccountId() {
      return accountId;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }

   public String getUserId() {
      return userId;
   }

   /**
    * The bean property name is UID, because Introspector keeps a leading run of capitals as it is.
    */
   public void setUID(int uId) {
      this.uid = uId;
   }

   public int getUID() {
      return uid;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }

   public void setChannelType(String chantype) {
      this.channelType = chantype;
   }

   public String getChannelType() {
      return channelType;
   }

   public void setMachineId(String machineId) {
      this.machineId = machineId;
   }

   public String getMachineId() {
      return machineId;
   }

   public void setSource(String source) {
      this.source = source;
   }

   public String getSource() {
      return source;
   }

   public void setCompletionId(int completionId) {
      this.completionId = completionId;
   }

   public int getCompletionId() {
      return completionId;
   }

   public void setAccountingData(XAccountingData accountingData) {
      this.accountingData = accountingData;
   }

   public XAccountingData getAccountingData() {
      return accountingData;
   }

   public void setReceived(Date received) {
      this.received = received;
   }

   public Date getReceived() {
      return received;
   }

   public void addInputPage(XInputPageData inputPage) {
      inputPages.add(inputPage);
   }

   /**
    * Returns the live list rather than a copy; XLayerData.setJob searches it directly.
    */
   public Collection<XInputPageData> getInputPages() {
      return inputPages;
   }

   public void addLayer(XLayerData layer) {
      layers.add(layer);
   }

   /**
    * Returns the live list; XOutputPageData.resolveLayer searches it, so layers added after an
    * output page's setJob are not linked to that page.
    */
   public Collection<XLayerData> getLayers() {
      return layers;
   }

   public void addOutputPage(XOutputPageData outputPage) {
      outputPages.add(outputPage);
   }

   public Collection<XOutputPageData> getOutputPages() {
      return outputPages;
   }
}
