/*
 * Renders a button on a JSP page as a div holding a three-row table, where corner and edge cells
 * frame a middle row with an optional icon cell and the title link. The container calls the
 * setters, then doStartTag. doStartTag resolves an icon key through ImageRegistry and chooses the
 * enabled or disabled form. It stores the click attribute and link markup in fields that
 * obtainEdge and obtainCorner read, so those fields must be set before any cell is built. The
 * tag's body is never evaluated.
 */
package com.calrario.webappcommon.utilities;

import com.calrario.webappcommon.utilities.theme.ImageRegistry;

import java.io.IOException;
import java.io.Serializable;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Tag rendering a button as a table of corner and edge cells around the title,
 * optionally with an icon. The button uses the css class button_red, or
 * button_grey when disabled; a disabled button shows the title without a link.
 */
public class RedButtonTag implements Tag, Serializable {

  private static final long serialVersionUID = -2295376664779844195L;

  private PageContext pc = null;

  private Tag parent = null;

  private String link = null;
  
  private String icon = null;

  /**
   * When set, this key overrides any icon path given directly, being looked up through
   * ImageRegistry on each start tag.
   */
  private String iconKey = null;
  
  private String title = null;

  private boolean higher = false;
  
  private String width = "95px";

  private boolean disabled = false;

  /**
   * Attribute text inserted into every cell so that clicking anywhere on the button runs the link;
   * it is rebuilt on each start tag from disabled and link.
   */
  private String onclick = "";
  
  private String ahref = "";
  
  
  @Override
  public int doEndTag() throws JspException {
    return EVAL_PAGE;
  }

  @Override
  public int doStartTag() throws JspException {
    try {
      
      if(iconKey != null) {
        ImageRegistry imageRegistry = ImageRegistry.getInstance();
        icon  = imageRegistry.getPath(iconKey);
      }
      // Taller buttons use the padded centre class for the title cell.
      final String linkClass = higher ? "centerPadding" : "center";
      // Start
      pc.getOut().println("<div style=\"width: " + width + ";\">");

      // Table
      if (disabled) {
        pc.getOut().println("<table class=\"button_grey\" cellpadding=\"0\" cellspacing=\"0\">");
        // Disabled buttons get no click handler and show the bare title instead of an anchor.
        onclick = "";
        ahref = title;
      } else {
        pc.getOut().println("<table class=\"button_red\" cellpadding=\"0\" cellspacing=\"0\">");
        // The link serves both as the onclick script and as the anchor target, so it has to work
        // in both places.
        onclick = "onclick=\"" + link + "\"";
        ahref = "<a href=\"" + link + "\">" + title + "</a>";
      }

      // Upper row
      pc.getOut().println("<tr>");
      pc.getOut().println(obtainCorner("top", "left"));
      // With an icon, the middle row has one more cell, so the top and bottom edges span two
      // columns to keep the table rectangular.
      pc.getOut().println(obtainEdge(icon != null ? 2 : 1));
      pc.getOut().println(obtainCorner("top", "right"));
      pc.getOut().println("</tr>");

      // Middle row
      pc.getOut().println("<tr>");
      pc.getOut().println(obtainEdge(1));
      if(icon != null)
        pc.getOut().println("<td style=\"padding: 0px 0px 0px 0px; background-color:#B71E1E; vertical-align:middle;\"><img style=\"padding: 0px 0px 0px 0px;\"" + "src=\"" + icon
            + "\" border=\"0\" + " + onclick + "/></td>");
      pc.getOut().println("\t<td class=\"" + linkClass + "\"> " + ahref + "</td>");
      pc.getOut().println(obtainEdge(1));
      pc.getOut().println("</tr>");

      // Bottom row
      pc.getOut().println("<tr>");
      pc.getOut().println(obtainCorner("bottom", "left"));
      pc.getOut().println(obtainEdge(icon != null ? 2 : 1));
      pc.getOut().println(obtainCorner("bottom", "right"));
      pc.getOut().println("</tr>");

      // Closing
      pc.getOut().println("</table>");
      pc.getOut().println("</div>");

    } catch(IOException e) {
      // Write failures surface as a JspTagException that does not carry the original exception.
      throw new JspTagException("An IOException occurred.");
    }
    return SKIP_BODY;
  }

  private String obtainEdge(int colspan) {
    // A colspan attribute is written only for spans above 1.
    return "\t<td class=\"edge\"" + (colspan > 1 ? "colspan=\"" + colspan + "\"" : "") + " "
        + onclick + "></td>";
  }

  private String obtainCorner(String vertical, String horizontal) {
    return new StringBuilder().append("\t<td class=\"corner\" ").append(onclick).append(">").append(
        "<div class=\"corner-").append(vertical).append("-").append(horizontal).append("\"></div>").append(
        "</td>").toString();
  }

  @Override
  public Tag getParent() {
    return parent;
  }

  @Override
  public void release() {
    pc = null;
    parent = null;
    link = null;
    title = null;
    width = null;
  }

  @Override
  public void setPageContext(PageContext pc) {
    this.pc = pc;
  }

  @Override
  public void setParent(Tag parent) {
    this.parent = parent;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setWidth(String width) {
    this.width = width;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setHigher(boolean higher) {
    this.higher = higher;
  }
  
  /**
   * Taken as a string and parsed, so only true, in any letter case, disables the button; anything
   * else, including null, leaves it enabled.
   */
  public void setDisabled(String disabled) {
    this.disabled = Boolean.parseBoolean(disabled);
  }

  public String getIconKey() {
    return iconKey;
  }

  public void setIconKey(String iconKey) {
    this.iconKey = iconKey;
  }
}
