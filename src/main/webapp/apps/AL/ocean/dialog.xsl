<?xml version="1.0" encoding="UTF-8"?>
<!-- The ocean style of this page: the vanilla page as it is. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="../vanilla/dialog.xsl"/>
</xsl:stylesheet>
