/*
 * Renders a distance given in metres as a short approximate label, switching to kilometres with
 * one decimal place at 1000 metres and above.
 */
package me.mivaza.literoflight.formatters;

import me.mivaza.literoflight.utils.common.Check;

public class MetricDistanceFormatter implements DistanceFormatter {


    @Override
    public String format(Float metres) {
        // Rejects null here, before the comparison below unboxes the Float.
        Check.notNullArgument(metres, "metres");

        return (metres >= 1000 ? formatKilometres(metres) : formatMetres(metres));
    }

    private String formatKilometres(float metres) {
        // Uses the default locale, so 1234 metres prints as 1.2km or 1,2km depending on it.
        return String.format("%.1fkm", (metres / 1000));
    }

    private String formatMetres(float metres) {
        // Any value below 5, negatives included, collapses to one fixed label.
        if (metres < 5) {
            return "< 5m";
        } else if (metres >= 10) {
            // Truncates and then drops the last digit, so 437.8 becomes 437, then 437 minus 7
            // gives "~430m".
            return "~" + ((long) metres - ((long) metres % 10)) + "m";
        } else {
            return String.format("~%dm", (long) metres);
        }
    }
}
