<?xml version="1.0" encoding="UTF-8"?>
<!-- The copy/scan tab for a machine that may not use it: only the controller itself may. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:param name="hideTabPrint"/>

  <xsl:template match="/">
    <html>
      <head><xsl:call-template name="head"><xsl:with-param name="title">Copy/Scan</xsl:with-param></xsl:call-template></head>
      <body>
        <xsl:call-template name="tabs">
          <xsl:with-param name="current">copyscan</xsl:with-param>
          <xsl:with-param name="hidePrint" select="$hideTabPrint"/>
        </xsl:call-template>
        <p class="message">The scanner can be locked and unlocked on the controller only.</p>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
