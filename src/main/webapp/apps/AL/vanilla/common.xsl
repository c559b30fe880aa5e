<?xml version="1.0" encoding="UTF-8"?>
<!-- What every page shares: the head and the tabs. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="utf-8"/>
  <xsl:param name="hostname"/>

  <xsl:template name="head">
    <xsl:param name="title"/>
    <meta http-equiv="pragma" content="no-cache"/>
    <title>AccountLogic - <xsl:value-of select="$title"/></title>
    <style type="text/css">
      body { font-family: sans-serif; }
      .tabs a, .subtabs a { margin-right: 1em; }
      .current { font-weight: bold; }
      .message { color: #c00000; }
      .tableheader { font-weight: bold; }
      .tablerowselected { background-color: #c0d0f0; }
      iframe { width: 100%; border: 1px solid #c0c0c0; }
    </style>
  </xsl:template>

  <!-- The tab bar; current is "print", "copyscan", "administration" or "about". -->
  <xsl:template name="tabs">
    <xsl:param name="current"/>
    <xsl:param name="hidePrint" select="'false'"/>
    <xsl:param name="hideCopyscan" select="'false'"/>
    <div class="tabs">
      <xsl:if test="$hidePrint != 'true'">
        <a href="/servlet/ALViewTabPrint"><xsl:if test="$current = 'print'"><xsl:attribute name="class">current</xsl:attribute></xsl:if>Print</a>
      </xsl:if>
      <xsl:if test="$hideCopyscan != 'true'">
        <a href="/servlet/ALViewTabCopyscan"><xsl:if test="$current = 'copyscan'"><xsl:attribute name="class">current</xsl:attribute></xsl:if>Copy/Scan</a>
      </xsl:if>
      <a href="/servlet/ALViewTabAdministration"><xsl:if test="$current = 'administration'"><xsl:attribute name="class">current</xsl:attribute></xsl:if>Administration</a>
      <a href="/servlet/ALViewStatic"><xsl:if test="$current = 'about'"><xsl:attribute name="class">current</xsl:attribute></xsl:if>About</a>
      <span> (<xsl:value-of select="$hostname"/>)</span>
    </div>
    <hr/>
  </xsl:template>

  <!-- The notice shown without a valid licence. -->
  <xsl:template name="license">
    <xsl:param name="accountingLicense"/>
    <xsl:choose>
      <xsl:when test="$accountingLicense = 'trial'"><p>AccountLogic runs on a trial licence.</p></xsl:when>
      <xsl:when test="$accountingLicense = 'trialexpired'"><p class="message">The trial licence of AccountLogic has expired: jobs are not accounted.</p></xsl:when>
      <xsl:when test="$accountingLicense != 'true'"><p class="message">AccountLogic is not licensed: jobs are not accounted.</p></xsl:when>
    </xsl:choose>
  </xsl:template>

  <!-- The script functions of the pages that frame the account data dialog. -->
  <xsl:template name="dialog-script">
    <xsl:param name="dialogVersion"/>
    var language = null;
    var adminDialogOpen = false;
    function checkLanguageChanged(locale) {
      if (language == null) language = locale; else if (language != locale) location.reload();
    }
    function checkAccountingDialogUpdated(version) {
      if (version != '<xsl:value-of select="$dialogVersion"/>') location.reload();
    }
    // copies the fields of the account data dialog into a form, before it is sent
    function copyDialogFields(form) {
      for (var i = form.elements.length - 1; i &gt;= 0; i--) {
        if (form.elements[i].className == 'dialogfield') form.removeChild(form.elements[i]);
      }
      var dialog = frames['dialog'];
      if (!dialog || !dialog.document.forms.length) return;
      var elements = dialog.document.forms[0].elements;
      for (var i = 0; i &lt; elements.length; i++) {
        var e = elements[i];
        if (!e.name || ((e.type == 'checkbox' || e.type == 'radio') &amp;&amp; !e.checked)) continue;
        var input = document.createElement('input');
        input.type = 'hidden'; input.className = 'dialogfield'; input.name = e.name; input.value = e.value;
        form.appendChild(input);
      }
    }
  </xsl:template>
</xsl:stylesheet>
