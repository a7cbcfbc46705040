/*
 * Specialises the generic Formatter so Double values can be rendered as text.
 */
package me.mivaza.literoflight.formatters;

import me.mivaza.literoflight.utils.common.Formatter;

public interface GpsFormatter extends Formatter<Double> {
}
