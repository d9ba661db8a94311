// Stand-in for the maker's framework (com.subx): something that fills a shape.
package com.subx.general.core.api.paint;

import java.awt.Graphics2D;
import java.awt.Shape;

public interface SubxPaint
{
    void fill(Graphics2D g, Shape shape);
}
