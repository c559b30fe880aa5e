<?xml version="1.0" encoding="UTF-8"?>
<!-- The login page of the administration tab: pwdIncorrect is the message of a wrong password. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:param name="pwdIncorrect"/>
  <xsl:param name="scannerOnly"/>
  <xsl:param name="printerOnly"/>

  <xsl:template match="/">
    <html>
      <head><xsl:call-template name="head"><xsl:with-param name="title">Administration</xsl:with-param></xsl:call-template></head>
      <body>
        <xsl:call-template name="tabs">
          <xsl:with-param name="current">administration</xsl:with-param>
          <xsl:with-param name="hidePrint" select="$scannerOnly"/>
          <xsl:with-param name="hideCopyscan" select="$printerOnly"/>
        </xsl:call-template>
        <xsl:if test="$pwdIncorrect != ''"><p id="pwdIncorrect" class="message"><xsl:value-of select="$pwdIncorrect"/></p></xsl:if>
        <form id="login" method="post" action="/servlet/ALViewTabAdministration">
          <p>Password: <input type="password" name="pwd"/> <input type="submit" value="Log in"/></p>
        </form>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
