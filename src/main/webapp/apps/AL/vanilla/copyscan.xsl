<?xml version="1.0" encoding="UTF-8"?>
<!-- The copy/scan tab: the lock state of the scanner, kept up to date by the poll page ALGetScannerLockState, the account data dialog, and locking and unlocking. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:param name="locked"/>
  <xsl:param name="supplyRule"/>
  <xsl:param name="accountingLicense"/>
  <xsl:param name="dialogVersion"/>
  <xsl:param name="hideTabPrint"/>

  <xsl:template match="/">
    <html>
      <head>
        <xsl:call-template name="head"><xsl:with-param name="title">Copy/Scan</xsl:with-param></xsl:call-template>
        <script type="text/javascript">
          <xsl:call-template name="dialog-script"><xsl:with-param name="dialogVersion" select="$dialogVersion"/></xsl:call-template>
          function setLocked(locked) {
            document.getElementById('state').innerHTML = locked ? 'locked' : 'unlocked';
            document.getElementById('unlock').disabled = !locked;
            document.getElementById('lock').disabled = locked;
          }
          // called by the poll page with the state it read
          function checkScannerLockState(ts) {
            var poll = frames['poll'];
            if (poll &amp;&amp; typeof poll.locked == 'boolean') setLocked(poll.locked);
          }
          function send(cmd) {
            var form = document.forms['lockscanner'];
            form.cmd.value = cmd;
            if (cmd == 'unlock') copyDialogFields(form);
            form.submit();
          }
        </script>
      </head>
      <body onload="setLocked({$locked = '1'});">
        <xsl:call-template name="tabs">
          <xsl:with-param name="current">copyscan</xsl:with-param>
          <xsl:with-param name="hidePrint" select="$hideTabPrint"/>
        </xsl:call-template>
        <xsl:call-template name="license"><xsl:with-param name="accountingLicense" select="$accountingLicense"/></xsl:call-template>
        <p>The scanner is <b id="state"><xsl:choose><xsl:when test="$locked = '1'">locked</xsl:when><xsl:otherwise>unlocked</xsl:otherwise></xsl:choose></b>.</p>
        <form id="lockscanner" name="lockscanner" method="post" action="/servlet/ALLockScanner" target="dialog">
          <input type="hidden" name="cmd" value=""/>
          <input type="button" id="unlock" value="Unlock" onclick="send('unlock')"/>
          <input type="button" id="lock" value="Lock" onclick="send('lock')"/>
        </form>
        <xsl:if test="$supplyRule != 'never'"><p>Account data (<xsl:value-of select="$supplyRule"/>):</p></xsl:if>
        <iframe name="dialog" height="300" src="/servlet/ALAccountDataServlet">
          <xsl:if test="$supplyRule = 'never'"><xsl:attribute name="style">display: none</xsl:attribute></xsl:if>
        </iframe>
        <iframe name="poll" style="display: none" src="/servlet/ALGetScannerLockState"></iframe>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
