<?xml version="1.0" encoding="UTF-8"?>
<!-- The settings page of the administration tab: the settings go to ALUpdateAdminSettings, a new password to ALViewTabAdministration. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:param name="thisHost"/>
  <xsl:param name="password"/>
  <xsl:param name="scannerLock"/>
  <xsl:param name="lockStartup"/>
  <xsl:param name="lockTimeout"/>
  <xsl:param name="printInbox"/>
  <xsl:param name="printHistory"/>
  <xsl:param name="autoActivate"/>
  <xsl:param name="remoteCopy"/>
  <xsl:param name="remotePrint"/>
  <xsl:param name="inSameAllowed"/>
  <xsl:param name="inSeparateAllowed"/>
  <xsl:param name="zeroValuesAllowed"/>
  <xsl:param name="downloadFieldsAllowed"/>
  <xsl:param name="forwardJobs"/>
  <xsl:param name="acHost"/>
  <xsl:param name="acPort"/>
  <xsl:param name="scannerOnly"/>
  <xsl:param name="printerOnly"/>
  <xsl:param name="backupConfigUsed"/>

  <!-- A setting chosen from a list: name, its value and the choices separated by spaces. -->
  <xsl:template name="select">
    <xsl:param name="label"/>
    <xsl:param name="name"/>
    <xsl:param name="value"/>
    <xsl:param name="choices" select="'true false'"/>
    <tr>
      <td><xsl:value-of select="$label"/></td>
      <td><select name="{$name}"><xsl:call-template name="options">
        <xsl:with-param name="value" select="$value"/>
        <xsl:with-param name="choices" select="concat($choices, ' ')"/>
      </xsl:call-template></select></td>
    </tr>
  </xsl:template>

  <xsl:template name="options">
    <xsl:param name="value"/>
    <xsl:param name="choices"/>
    <xsl:if test="$choices != ''">
      <xsl:variable name="choice" select="substring-before($choices, ' ')"/>
      <option value="{$choice}"><xsl:if test="$choice = $value"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if><xsl:value-of select="$choice"/></option>
      <xsl:call-template name="options">
        <xsl:with-param name="value" select="$value"/>
        <xsl:with-param name="choices" select="substring-after($choices, ' ')"/>
      </xsl:call-template>
    </xsl:if>
  </xsl:template>

  <xsl:template match="/">
    <html>
      <head><xsl:call-template name="head"><xsl:with-param name="title">Administration</xsl:with-param></xsl:call-template></head>
      <body>
        <xsl:call-template name="tabs">
          <xsl:with-param name="current">administration</xsl:with-param>
          <xsl:with-param name="hidePrint" select="$scannerOnly"/>
          <xsl:with-param name="hideCopyscan" select="$printerOnly"/>
        </xsl:call-template>
        <p>Controller: <xsl:value-of select="$thisHost"/></p>
        <xsl:if test="$backupConfigUsed = 'true'">
          <p class="message">The settings could not be read and were restored from their backup: check and save them.</p>
        </xsl:if>
        <form id="settings" method="post" action="/servlet/ALUpdateAdminSettings">
          <input type="hidden" name="redirect" value="/AccountLogic.html"/>
          <table>
            <xsl:if test="$printerOnly != 'true'">
              <tr><th colspan="2">Copy and scan</th></tr>
              <xsl:call-template name="select">
                <xsl:with-param name="label">Account data for copy and scan jobs</xsl:with-param>
                <xsl:with-param name="name">scannerLock</xsl:with-param>
                <xsl:with-param name="value" select="$scannerLock"/>
                <xsl:with-param name="choices" select="'always optional never'"/>
              </xsl:call-template>
              <xsl:call-template name="select">
                <xsl:with-param name="label">Lock the scanner at start-up</xsl:with-param>
                <xsl:with-param name="name">lockStartup</xsl:with-param>
                <xsl:with-param name="value" select="$lockStartup"/>
              </xsl:call-template>
              <xsl:call-template name="select">
                <xsl:with-param name="label">Lock the scanner when the panel times out</xsl:with-param>
                <xsl:with-param name="name">lockTimeout</xsl:with-param>
                <xsl:with-param name="value" select="$lockTimeout"/>
              </xsl:call-template>
              <xsl:call-template name="select">
                <xsl:with-param name="label">Copy/scan tab from other machines</xsl:with-param>
                <xsl:with-param name="name">remoteCopy</xsl:with-param>
                <xsl:with-param name="value" select="$remoteCopy"/>
              </xsl:call-template>
            </xsl:if>
            <xsl:if test="$scannerOnly != 'true'">
              <tr><th colspan="2">Print</th></tr>
              <xsl:call-template name="select">
                <xsl:with-param name="label">Account data for jobs in the inbox</xsl:with-param>
                <xsl:with-param name="name">printInbox</xsl:with-param>
                <xsl:with-param name="value" select="$printInbox"/>
                <xsl:with-param name="choices" select="'always optional never'"/>
              </xsl:call-template>
              <xsl:call-template name="select">
                <xsl:with-param name="label">Account data for jobs from the history</xsl:with-param>
                <xsl:with-param name="name">printHistory</xsl:with-param>
                <xsl:with-param name="value" select="$printHistory"/>
                <xsl:with-param name="choices" select="'always optional never'"/>
              </xsl:call-template>
              <xsl:call-template name="select">
                <xsl:with-param name="label">Activate jobs automatically</xsl:with-param>
                <xsl:with-param name="name">autoActivate</xsl:with-param>
                <xsl:with-param name="value" select="$autoActivate"/>
                <xsl:with-param name="choices" select="'always optional never'"/>
              </xsl:call-template>
              <xsl:call-template name="select">
                <xsl:with-param name="label">Print tab from other machines</xsl:with-param>
                <xsl:with-param name="name">remotePrint</xsl:with-param>
                <xsl:with-param name="value" select="$remotePrint"/>
              </xsl:call-template>
              <xsl:call-template name="select">
                <xsl:with-param name="label">Forward jobs with account data to the printer</xsl:with-param>
                <xsl:with-param name="name">forwardJobs</xsl:with-param>
                <xsl:with-param name="value" select="$forwardJobs"/>
              </xsl:call-template>
              <xsl:call-template name="select">
                <xsl:with-param name="label">Account data in the print job</xsl:with-param>
                <xsl:with-param name="name">inSameAllowed</xsl:with-param>
                <xsl:with-param name="value" select="$inSameAllowed"/>
              </xsl:call-template>
              <xsl:call-template name="select">
                <xsl:with-param name="label">Account data in a separate job</xsl:with-param>
                <xsl:with-param name="name">inSeparateAllowed</xsl:with-param>
                <xsl:with-param name="value" select="$inSeparateAllowed"/>
              </xsl:call-template>
              <xsl:call-template name="select">
                <xsl:with-param name="label">Allow the value 0 for user and account</xsl:with-param>
                <xsl:with-param name="name">zeroValuesAllowed</xsl:with-param>
                <xsl:with-param name="value" select="$zeroValuesAllowed"/>
              </xsl:call-template>
            </xsl:if>
            <tr><th colspan="2">Account Console</th></tr>
            <xsl:call-template name="select">
              <xsl:with-param name="label">Download of the account fields</xsl:with-param>
              <xsl:with-param name="name">downloadFieldsAllowed</xsl:with-param>
              <xsl:with-param name="value" select="$downloadFieldsAllowed"/>
            </xsl:call-template>
            <tr><td>Host</td><td><input type="text" name="acHost" value="{$acHost}"/></td></tr>
            <tr><td>Port</td><td><input type="text" name="acPort" value="{$acPort}"/></td></tr>
          </table>
          <p><input type="submit" value="Save"/></p>
        </form>
        <p><a target="_blank" href="/servlet/ALSynchronizeFields">Update the account fields from the Account Console now</a></p>
        <form id="password" method="post" action="/servlet/ALViewTabAdministration">
          <p>Current password: <input type="password" name="pwd"/>
            <xsl:if test="$password = ''"> (none is set: leave it empty)</xsl:if></p>
          <p>New password: <input type="password" name="newpwd"/> <input type="submit" value="Change password"/></p>
        </form>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
