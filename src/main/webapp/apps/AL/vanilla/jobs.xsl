<?xml version="1.0" encoding="UTF-8"?>
<!-- The head of a job list: <jobs><info language="en_US"/></jobs>. ALViewInvalidJobs appends the body with the table of the jobs, whose rows call togglerow() and whose end reads plcLocale. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:param name="dialogVersion"/>
  <xsl:param name="queue"/>

  <xsl:template match="/">
    <head>
      <xsl:call-template name="head"><xsl:with-param name="title"><xsl:value-of select="$queue"/></xsl:with-param></xsl:call-template>
      <script type="text/javascript">
        var plcLocale = '<xsl:value-of select="/jobs/info/@language"/>';
        function initialisation() {
          if (parent.reselectJobs) parent.reselectJobs();
          if (parent.checkAccountingDialogUpdated) parent.checkAccountingDialogUpdated('<xsl:value-of select="$dialogVersion"/>');
        }
        // selects or deselects a job; its id is in the row's last cell
        function togglerow(row, notify) {
          var on = row.className != 'tablerowselected';
          row.className = on ? 'tablerowselected' : 'tablerowunselected';
          if (notify &amp;&amp; parent.jobToggled) parent.jobToggled(row.cells[row.cells.length - 1].innerHTML, on);
        }
      </script>
    </head>
  </xsl:template>
</xsl:stylesheet>
