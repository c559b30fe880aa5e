<?xml version="1.0" encoding="UTF-8"?>
<!-- The about page: <about><version version="..."/></about>. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>

  <xsl:template match="/">
    <html>
      <head><xsl:call-template name="head"><xsl:with-param name="title">About</xsl:with-param></xsl:call-template></head>
      <body>
        <xsl:call-template name="tabs"><xsl:with-param name="current">about</xsl:with-param></xsl:call-template>
        <h1>AccountLogic</h1>
        <p>Version <span id="version"><xsl:value-of select="/about/version/@version"/></span></p>
        <p>Job accounting for print, copy and scan jobs.</p>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
