package com.sytalin.engine.api.constraint;

import com.sytalin.engine.api.QValue;

/**
 * Holds a cell to true or false, shown as a checkbox or as a pair of texts.
 */
public class QBooleanConstraint implements QInputCellConstraint
{
    public enum DisplayType
    {
        CHECKBOX("TRUE", "FALSE"), ONE_ZERO("1", "0"), TRUE_FALSE("True", "False");

        private final String trueText;
        private final String falseText;

        DisplayType(String trueText, String falseText)
        {
            this.trueText = trueText;
            this.falseText = falseText;
        }
    }

    private final DisplayType displayType;
    private final boolean alwaysShowBox;

    public QBooleanConstraint(DisplayType displayType, boolean alwaysShowBox)
    {
        this.displayType = displayType;
        this.alwaysShowBox = alwaysShowBox;
    }

    public DisplayType getDisplayType()
    {
        return displayType;
    }

    public String getTrueText()
    {
        return displayType.trueText;
    }

    public String getFalseText()
    {
        return displayType.falseText;
    }

    /**
     * Whether the box shows when the cell is not hovered.
     */
    public boolean isAlwaysShowBox()
    {
        return alwaysShowBox;
    }

    /**
     * Null for an empty or boolean value, the reason otherwise.
     */
    public String validate(QValue value)
    {
        return value.isEmpty() || value.getType() == QValue.Type.Boolean ? null : "The value must be true or false.";
    }
}
