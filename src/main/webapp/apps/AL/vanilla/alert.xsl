<?xml version="1.0" encoding="UTF-8"?>
<!-- A message to the user: status ("ok" or an error), msg, redirect (the page to go on to), close ("1": a pop-up to close). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:param name="status"/>
  <xsl:param name="msg"/>
  <xsl:param name="redirect"/>
  <xsl:param name="close"/>

  <xsl:template match="/">
    <html>
      <head><xsl:call-template name="head"><xsl:with-param name="title">Message</xsl:with-param></xsl:call-template></head>
      <body>
        <p id="msg">
          <xsl:if test="$status != 'ok'"><xsl:attribute name="class">message</xsl:attribute></xsl:if>
          <xsl:value-of select="$msg"/>
        </p>
        <xsl:if test="$redirect != ''">
          <p><a id="redirect" href="{$redirect}">Continue</a></p>
        </xsl:if>
        <xsl:if test="$close = '1'">
          <p><button onclick="window.close()">Close</button></p>
        </xsl:if>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
