/*
 * Paints table cells whose value text is HTML, and passes every other cell, and every background,
 * to the render context. paintContents tests the value with HtmlHandler. For HTML, paintHTML takes
 * one of three paths based on the parsed content: an anchor drawn as blue hyperlink text, an image
 * fitted into the cell, or general markup painted through a JLabel that is created on first use
 * and reused afterwards. Each path draws on a child Graphics placed at the cell and disposes it at
 * the end.
 */
package com.sytalin.render.internal.spreadsheet;

import com.sytalin.core.api.QFormat;
import com.sytalin.core.iapi.QInternalModelDocument;
import com.sytalin.render.api.grid.ICellPainter;
import com.sytalin.render.api.grid.QRenderContext;
import com.sytalin.render.api.grid.QTableCellContext;
import com.subx.general.core.api.value.Alignment;
import com.subx.general.core.api.value.IImageManagerClient;
import com.subx.general.core.api.value.SubxImage;
import com.subx.general.core.iapi.html.HtmlHandler;
import com.subx.general.core.iapi.util.FontUtilities;
import com.subx.render.api.WrapStyle;
import com.subx.render.iapi.RenderUtilities;
import com.subx.render.iapi.SubxPlainTextCell;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public abstract class AbstractHtmlCellRenderer
    implements ICellPainter<QTableCellContext> {
  /**
   * Shared by every HTML paint on this instance, so paintHTML resets its alignment, text, icon,
   * font and bounds before each use.
   */
  private JLabel htmlLabel;

  protected AbstractHtmlCellRenderer() {}

  protected JLabel label() {
    if (htmlLabel == null) {
      htmlLabel = new JLabel();
    }
    return htmlLabel;
  }

  protected boolean isHTML(QTableCellContext context) {
    return HtmlHandler.isHTML(context.getValue().getStringRepresentation());
  }

  protected boolean isSingleImageOrAnchor(QTableCellContext context) {
    return HtmlHandler.isSingleImageOrAnchor(context.getValue().getStringRepresentation());
  }

  protected void paintHTML(Graphics graphics, QTableCellContext context, Rectangle rect) {
    String text = context.getValue().getStringRepresentation();
    QFormat.Single format = context.getFormat();
    Alignment.HorizontalAlignment horizontalAlignment = format.getHorizontalAlignment();
    Alignment.VerticalAlignment verticalAlignment = format.getVerticalAlignment();
    // The model document comes from the context's matrix model and is cast to IImageManagerClient
    // so the handler can resolve image references.
    QInternalModelDocument modelDocument =
        QInternalModelDocument.getModelDocument(context.getMatrix().getModel());

    HtmlHandler htmlCont = HtmlHandler.getHandler(text);
    // The format's font size is cast to int, which drops any fraction: 10.5 becomes 10.
    int fontSize = (int) format.getFontSize();
    String fontFace = format.getFontFace();
    Font font = FontUtilities.getFont(fontFace, Font.PLAIN, fontSize);

    Graphics g;
    if (htmlCont.getType() == HtmlHandler.Type.ANCHOR) {
      // Anchor text is inset 2 pixels on each side; for a cell at x=50 with width 100, the child
      // Graphics starts at x=52 and is 96 wide, and textRect is relative to that origin.
      int textWidth = rect.width - 4;
      g = graphics.create(rect.x + 2, rect.y, textWidth, rect.height);
      g.setColor(Color.blue);
      FontUtilities.setupAntialiasing(g, font);
      // Underline is added only while the cell is hovered; deriveFont returns a new Font, so the
      // shared font object is not changed.
      if (context.isHovered()) {
        Map<TextAttribute, Object> attributes = new HashMap<>();
        attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        font = font.deriveFont(attributes);
      }
      WrapStyle wrap = context.getWrapStyle();
      Rectangle textRect = new Rectangle(0, 0, textWidth, rect.height);
      SubxPlainTextCell.renderHyperlink(
          g, htmlCont.getText(), font, textRect, horizontalAlignment, verticalAlignment, wrap);
    } else if (htmlCont.getImage((IImageManagerClient) modelDocument) != null) {
      g = graphics.create(rect.x, rect.y, rect.width, rect.height);
      Rectangle bounds = new Rectangle(0, 0, rect.width, rect.height);
      SubxImage image = htmlCont.getImage((IImageManagerClient) modelDocument);
      RenderUtilities.drawImage(g, image, bounds, htmlCont.getWidth(), htmlCont.getHeight());
    } else {
      JLabel label = label();
      label.setHorizontalAlignment(getHorizontalAlign(horizontalAlignment));
      label.setVerticalAlignment(getVerticalAlign(verticalAlignment));
      label.setText(htmlCont.getContents());
      label.setIcon(null);
      label.setFont(font);
      int width = rect.width - 4;
      // The label's bounds set the size used for alignment, while the 2-pixel inset itself comes
      // from the child Graphics origin, because paint draws in g's coordinates.
      label.setBounds(2, 0, width, rect.height);
      label.getUI().getBaseline(label, width, rect.height);
      g = graphics.create(rect.x + 2, rect.y, width, rect.height);
      label.paint(g);
    }
    // Every branch assigns g, so the child Graphics is always released here.
    g.dispose();
  }

  /**
   * Maps the model's vertical alignment to a Swing constant; any value not listed falls back to
   * CENTER, and a null argument throws NullPointerException at the switch.
   */
  public static int getVerticalAlign(Alignment.VerticalAlignment verticalAlignment) {
    switch (verticalAlignment) {
      case Top:
        return SwingConstants.TOP;
      case Middle:
        return SwingConstants.CENTER;
      case Bottom:
        return SwingConstants.BOTTOM;
      default:
        return SwingConstants.CENTER;
    }
  }

  /**
   * Automatic is treated as Left, so Automatic gives SwingConstants.LEFT; any value not listed is
   * centered.
   */
  public static int getHorizontalAlign(Alignment.HorizontalAlignment horizontalAlignment) {
    switch (horizontalAlignment) {
      case Left:
      case Automatic:
        return SwingConstants.LEFT;
      case Center:
        return SwingConstants.CENTER;
      case Right:
        return SwingConstants.RIGHT;
      default:
        return SwingConstants.CENTER;
    }
  }

  @Override
  public void paintContents(
      Graphics graphics,
      Rectangle rect,
      QTableCellContext cellContext,
      QRenderContext<QTableCellContext> context) {
    // Non-HTML cells are painted entirely by the chained context.
    if (isHTML(cellContext)) {
      paintHTML(graphics, cellContext, rect);
    } else {
      context.paintContents(graphics, rect, cellContext);
    }
  }

  @Override
  public void paintBackground(
      Graphics graphics,
      Rectangle rect,
      QTableCellContext cellContext,
      QRenderContext<QTableCellContext> context) {
    context.paintBackground(graphics, rect, cellContext);
  }
}
