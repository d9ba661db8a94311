package com.sytalin.core.iapi.view.spreadsheet;

import com.sytalin.core.api.grid.format.QSpreadsheetLineStyle;

import java.awt.Color;

public interface GridStyleConstants
{
    /** The thin, light, dotted line between rows and columns. */
    QSpreadsheetLineStyle cInteriorLineStyle = new QSpreadsheetLineStyle(new Color(200, 200, 200), 1, false, 0, true);

    /** The solid, dark line at the end of a group and of an axis. */
    QSpreadsheetLineStyle cExteriorLineStyle = new QSpreadsheetLineStyle(new Color(96, 96, 96), 1, false, 0, false);

    /** The fill of areas that hold no cell. */
    Color cBlankOutlineColor = new Color(235, 235, 235);
}
