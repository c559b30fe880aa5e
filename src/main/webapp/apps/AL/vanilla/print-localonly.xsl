<?xml version="1.0" encoding="UTF-8"?>
<!-- The print tab for a machine that may not use it: only the controller itself may. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:param name="hideTabCopyScan"/>

  <xsl:template match="/">
    <html>
      <head><xsl:call-template name="head"><xsl:with-param name="title">Print</xsl:with-param></xsl:call-template></head>
      <body>
        <xsl:call-template name="tabs">
          <xsl:with-param name="current">print</xsl:with-param>
          <xsl:with-param name="hideCopyscan" select="$hideTabCopyScan"/>
        </xsl:call-template>
        <p class="message">The print jobs can be activated on the controller only.</p>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
