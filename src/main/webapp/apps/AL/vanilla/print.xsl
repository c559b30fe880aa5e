<?xml version="1.0" encoding="UTF-8"?>
<!-- The print tab: the queues, the job list of the chosen queue, the account data dialog and the activation of the selected jobs. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:param name="queue" select="'inbox'"/>
  <xsl:param name="subtabindex" select="'1'"/>
  <xsl:param name="readyPwdCorrect"/>
  <xsl:param name="script"/>
  <xsl:param name="forward-jobs"/>
  <xsl:param name="supplyRule"/>
  <xsl:param name="refresh-rate" select="'3000'"/>
  <xsl:param name="accountingLicense"/>
  <xsl:param name="hideTabCopyScan"/>
  <xsl:param name="dialogVersion"/>

  <xsl:template name="subtab">
    <xsl:param name="index"/>
    <xsl:param name="q"/>
    <xsl:param name="label"/>
    <a href="/servlet/ALViewTabPrint?q={$q}"><xsl:if test="$subtabindex = $index"><xsl:attribute name="class">current</xsl:attribute></xsl:if><xsl:value-of select="$label"/></a>
  </xsl:template>

  <xsl:template match="/">
    <html>
      <head>
        <xsl:call-template name="head"><xsl:with-param name="title">Print</xsl:with-param></xsl:call-template>
        <script type="text/javascript">
          <xsl:call-template name="dialog-script"><xsl:with-param name="dialogVersion" select="$dialogVersion"/></xsl:call-template>
          var selected = new Object();
          function setSelectedJob(id) { selected[id] = true; }
          function clearSelection() { selected = new Object(); }
          // called by the job list when a row is clicked
          function jobToggled(id, on) { if (on) selected[id] = true; else delete selected[id]; }
          // shows the selection in the job list
          function reselectJobs() {
            var table = frames['jobs'].document.getElementById('theJobsTable');
            if (!table) return;
            for (var i = 0; i &lt; table.rows.length; i++) {
              var row = table.rows[i];
              if (row.className.indexOf('tablerow') != 0) continue;
              var id = row.cells[row.cells.length - 1].innerHTML;
              row.className = selected[id] ? 'tablerowselected' : 'tablerowunselected';
            }
          }
          function setReadyPassword(pwd) { document.forms['activate'].readypwd.value = pwd; }
          function activate() {
            var form = document.forms['activate'];
            var ids = '';
            for (var id in selected) ids += (ids == '' ? '' : '@') + id;
            form.selectedItems.value = ids;
            if (form.q.value != 'waiting') copyDialogFields(form);
            form.submit();
          }
          function refreshJobs() { frames['jobs'].location.reload(); }
        </script>
      </head>
      <body onload="{$script} setInterval('refreshJobs()', {$refresh-rate});">
        <xsl:call-template name="tabs">
          <xsl:with-param name="current">print</xsl:with-param>
          <xsl:with-param name="hideCopyscan" select="$hideTabCopyScan"/>
        </xsl:call-template>
        <xsl:call-template name="license"><xsl:with-param name="accountingLicense" select="$accountingLicense"/></xsl:call-template>
        <div class="subtabs">
          <xsl:call-template name="subtab"><xsl:with-param name="index">1</xsl:with-param><xsl:with-param name="q">inbox</xsl:with-param><xsl:with-param name="label">Inbox</xsl:with-param></xsl:call-template>
          <xsl:call-template name="subtab"><xsl:with-param name="index">2</xsl:with-param><xsl:with-param name="q">history</xsl:with-param><xsl:with-param name="label">History</xsl:with-param></xsl:call-template>
          <xsl:if test="$forward-jobs != 'true'">
            <xsl:call-template name="subtab"><xsl:with-param name="index">3</xsl:with-param><xsl:with-param name="q">waiting</xsl:with-param><xsl:with-param name="label">Waiting</xsl:with-param></xsl:call-template>
          </xsl:if>
        </div>
        <iframe name="jobs" height="200" src="/servlet/ALViewInvalidJobs?q={$queue}"></iframe>
        <form id="activate" name="activate" method="post" action="/servlet/ALActivatePrintjob" target="dialog">
          <xsl:if test="$queue = 'waiting'"><xsl:attribute name="target">_self</xsl:attribute></xsl:if>
          <input type="hidden" name="q" value="{$queue}"/>
          <input type="hidden" name="selectedItems" value=""/>
          <xsl:choose>
            <xsl:when test="$queue = 'waiting'">
              <p>Password: <input type="password" name="readypwd"/>
                <xsl:if test="$readyPwdCorrect = 'false'"> <span class="message">The password is incorrect.</span></xsl:if></p>
            </xsl:when>
            <xsl:otherwise><input type="hidden" name="readypwd" value=""/></xsl:otherwise>
          </xsl:choose>
          <p><input type="button" value="Activate the selected jobs" onclick="activate()"/></p>
        </form>
        <xsl:if test="$queue != 'waiting'">
          <xsl:if test="$supplyRule != 'never'"><p>Account data (<xsl:value-of select="$supplyRule"/>):</p></xsl:if>
          <iframe name="dialog" height="300" src="/servlet/ALAccountDataServlet">
            <xsl:if test="$supplyRule = 'never'"><xsl:attribute name="style">display: none</xsl:attribute></xsl:if>
          </iframe>
        </xsl:if>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
