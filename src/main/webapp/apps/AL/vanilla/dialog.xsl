<?xml version="1.0" encoding="UTF-8"?>
<!-- The account data dialog, in a frame of the print and copy/scan tabs: the fields with their values and the options of the enumerations (a dependent field lists those of its supplier's value, so changing a supplier sends the dialog again). script runs when the page is loaded; q is the print queue the tab must show. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:param name="script"/>
  <xsl:param name="q"/>
  <xsl:param name="focusField"/>
  <xsl:param name="language"/>

  <xsl:template match="/">
    <html lang="{translate($language, '_', '-')}">
      <head>
        <xsl:call-template name="head"><xsl:with-param name="title">Account data</xsl:with-param></xsl:call-template>
        <script type="text/javascript">
          var dialogForm;
          // a supplier changed: the dialog comes back with the values of the fields that depend on it
          function modified(field) {
            dialogForm.modifiedField.value = field.name;
            dialogForm.focusField.value = field.name;
            dialogForm.submit();
          }
          function init() {
            dialogForm = document.forms['dialogForm'];
            var q = document.body.getAttribute('data-queue');
            var activate = parent != window ? parent.document.forms['activate'] : null;
            if (q != '' &amp;&amp; activate &amp;&amp; activate.q.value != q) {
              parent.location.replace('/servlet/ALViewTabPrint?q=' + q);
              return;
            }
            var focus = dialogForm.getAttribute('data-focus');
            if (focus != '' &amp;&amp; dialogForm[focus]) dialogForm[focus].focus();
            <xsl:value-of select="$script"/>
          }
        </script>
      </head>
      <body onload="init()" data-queue="{$q}">
        <form id="dialogForm" name="dialogForm" method="post" action="/servlet/ALAccountDataServlet" data-focus="{$focusField}">
          <input type="hidden" name="modifiedField" value=""/>
          <input type="hidden" name="focusField" value=""/>
          <table>
            <xsl:apply-templates select="fields/field"/>
          </table>
        </form>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="field">
    <tr>
      <td><label for="{@id}"><xsl:value-of select="@caption"/></label><xsl:if test="@required = 'yes' or @required = 'ondevice'"> *</xsl:if></td>
      <td>
        <xsl:choose>
          <xsl:when test="metadata/@type = 'enum'">
            <select id="{@id}" name="{@id}">
              <xsl:if test="../field[@dependsfield = current()/@id]"><xsl:attribute name="onchange">modified(this)</xsl:attribute></xsl:if>
              <xsl:for-each select="option">
                <option value="{@id}"><xsl:if test="@selected = 'true'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if><xsl:value-of select="@caption"/></option>
              </xsl:for-each>
            </select>
          </xsl:when>
          <xsl:when test="metadata/@type = 'hashtable'"><input type="password" id="{@id}" name="{@id}" value="{@value}"/></xsl:when>
          <xsl:otherwise><input type="text" id="{@id}" name="{@id}" value="{@value}"/></xsl:otherwise>
        </xsl:choose>
      </td>
    </tr>
  </xsl:template>
</xsl:stylesheet>
