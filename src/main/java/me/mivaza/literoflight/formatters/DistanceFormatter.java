/*
 * Specialises the generic Formatter so a Float distance can be rendered as text.
 */
package me.mivaza.literoflight.formatters;

import me.mivaza.literoflight.utils.common.Formatter;

public interface DistanceFormatter extends Formatter<Float> {
}
