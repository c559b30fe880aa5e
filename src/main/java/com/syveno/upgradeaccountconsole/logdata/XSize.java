package com.syveno.upgradeaccountconsole.logdata;

/**
 * Data structure for Digester: a width and a height, such as a page dimension, a resolution
 * or a scale.
 *
 * @stereotype metadata from digester
 */
public class XSize {

   private int width;
   private int height;

   public XSize() {
      super();
   }

   public void setWidth(int width) {
      this.width = width;
   }

   public int getWidth() {
      return width;
   }

   public void setHeight(int height) {
      this.height = height;
   }

   public int getHeight() {
      return height;
   }
}
