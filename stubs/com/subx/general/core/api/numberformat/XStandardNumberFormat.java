// Stand-in for the maker's framework (com.subx): a number format built from a pattern.
package com.subx.general.core.api.numberformat;

import com.subx.general.core.api.value.XTypedValue;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Patterns: "General", "@" (text), java.time date patterns, or java.text.DecimalFormat patterns with an
 * optional second section for negatives after ';'. A section may start with [Red], [Blue], [Green] or
 * [Black]; "_x" is a gap as wide as x and "*x" repeats x to fill the cell.
 */
public class XStandardNumberFormat implements INumberFormat.Single, IHasDateTimeFormat.Single
{
    public static final Factory cFactory = new Factory();

    /** Marks a gap as wide as the character after it. */
    public static final char cSpacerChar = '\u0001';

    /** Marks the character after it as the one repeated to fill the cell. */
    public static final char cRepeaterChar = '\u0002';

    public static class Factory
    {
        private final XStandardNumberFormat general = new XStandardNumberFormat("General");

        /**
         * The General format.
         */
        public XStandardNumberFormat getDefaultFormat(Locale locale)
        {
            return general;
        }
    }

    /** One section of the pattern; its pattern has the spacer and repeater marks as quoted text. */
    private record Section(Color color, String pattern, boolean special)
    {
    }

    private final List<Section> sections = new ArrayList<>();
    private final NumberFormatTypes type;
    private final boolean showTimeZone;
    private final boolean showTime;
    private final DateTimeFormatter dates;

    public XStandardNumberFormat(String pattern)
    {
        StringBuilder body = new StringBuilder();
        StringBuilder unquoted = new StringBuilder();
        Color color = null;
        boolean quoted = false;
        boolean special = false;
        boolean custom = false;
        for (int i = 0; i <= pattern.length(); i++)
        {
            char c = i < pattern.length() ? pattern.charAt(i) : ';';
            if (c == '\'')
            {
                quoted = !quoted;
                custom = true;
                body.append(c);
            }
            else if (quoted && i < pattern.length())
            {
                body.append(c);
            }
            else if (c == ';')
            {
                sections.add(new Section(color, body.toString(), special));
                body.setLength(0);
                color = null;
                special = false;
            }
            else if (c == '[' && body.length() == 0 && pattern.indexOf(']', i) > 0)
            {
                int end = pattern.indexOf(']', i);
                color = colorNamed(pattern.substring(i + 1, end));
                i = end;
            }
            else if ((c == '_' || c == '*') && i + 1 < pattern.length())
            {
                char x = pattern.charAt(++i);
                body.append('\'').append(c == '_' ? cSpacerChar : cRepeaterChar).append(x == '\'' ? "''" : x).append('\'');
                special = custom = true;
            }
            else
            {
                body.append(c);
                unquoted.append(c);
            }
        }
        String first = sections.get(0).pattern();
        String letters = unquoted.toString();
        if (first.equalsIgnoreCase("General"))
        {
            type = NumberFormatTypes.GENERAL;
        }
        else if (first.equals("@"))
        {
            type = NumberFormatTypes.TEXT;
        }
        else if (hasAny(letters, "yMdHhmsazE") && !hasAny(letters, "0#"))
        {
            type = NumberFormatTypes.DATE_TIME;
        }
        else
        {
            type = custom ? NumberFormatTypes.CUSTOM : NumberFormatTypes.NUMBER;
        }
        boolean date = type == NumberFormatTypes.DATE_TIME;
        showTimeZone = date && hasAny(letters, "zZVOX");
        showTime = hasAny(letters, "HhmsakKS");
        dates = date ? DateTimeFormatter.ofPattern(first) : null;
    }

    private static boolean hasAny(String text, String chars)
    {
        return text.chars().anyMatch(c -> chars.indexOf(c) >= 0);
    }

    private static Color colorNamed(String name)
    {
        return switch (name.toLowerCase(Locale.ROOT))
        {
            case "red" -> Color.RED;
            case "blue" -> Color.BLUE;
            case "green" -> Color.GREEN;
            case "black" -> Color.BLACK;
            default -> null;
        };
    }

    private Section section(double value)
    {
        return value < 0 && sections.size() > 1 ? sections.get(1) : sections.get(0);
    }

    /** The shortest plain form of a number with at most that many decimals. */
    private static String general(double value, int decimals)
    {
        DecimalFormat f = new DecimalFormat("0");
        f.setMaximumFractionDigits(decimals);
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(value);
    }

    /** A number under this format, with any spacer and repeater marks. */
    private String number(double value)
    {
        if (type != NumberFormatTypes.NUMBER && type != NumberFormatTypes.CUSTOM)
        {
            return general(value, 10);
        }
        Section s = section(value);
        DecimalFormat f = new DecimalFormat(s.pattern());
        f.setRoundingMode(RoundingMode.HALF_UP);
        // a negative section carries its own sign marks
        return f.format(s == sections.get(0) ? value : Math.abs(value));
    }

    /** Replaces each mark pair by its character. */
    private static String plain(String text)
    {
        return text.replace(Character.toString(cSpacerChar), "").replace(Character.toString(cRepeaterChar), "");
    }

    @Override
    public String format(XTypedValue value)
    {
        return format(value, true);
    }

    @Override
    public String format(double value)
    {
        return plain(number(value));
    }

    /**
     * With longest set, the widest text the format gives for the value, for sizing.
     */
    public String format(XTypedValue value, boolean longest)
    {
        String text = switch (value.getType())
        {
            case Empty -> "";
            case Number -> type == NumberFormatTypes.TEXT ? value.getStringRepresentation() : number(value.getNumberValue());
            case Date -> dates != null ? dates.format(value.getDateValue().toLocalDateTime().atZone(ZoneId.systemDefault()))
                    : value.getDateValue().getDisplayString();
            default -> value.getStringRepresentation();
        };
        return longest ? plain(text) : text;
    }

    /**
     * The text laid out for the space available; it may hold spacer and repeater marks.
     */
    public String format(XTypedValue value, Graphics2D g, FontMetrics fm, Rectangle available)
    {
        String text = format(value, false);
        if (type == NumberFormatTypes.GENERAL && value.getType() == XTypedValue.Type.Number)
        {
            // drop decimals until the number fits, keeping the integer part
            for (int decimals = 10; decimals > 0 && fm.stringWidth(text) > available.width; )
            {
                text = general(value.getNumberValue(), --decimals);
            }
        }
        return text;
    }

    public boolean hasSpecialLayoutSpacing(double value)
    {
        return section(value).special();
    }

    public boolean isDateTime()
    {
        return type == NumberFormatTypes.DATE_TIME;
    }

    @Override
    public QNumberFormatType getType()
    {
        return type;
    }

    @Override
    public Color getTextColor(double value)
    {
        return section(value).color();
    }

    @Override
    public INumberFormat getInputNumberFormat()
    {
        return switch (type)
        {
            case TEXT -> null;
            case DATE_TIME -> new XStandardNumberFormat(showTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
            default -> cFactory.getDefaultFormat(null);
        };
    }

    @Override
    public boolean isShowTimeZone()
    {
        return showTimeZone;
    }
}
