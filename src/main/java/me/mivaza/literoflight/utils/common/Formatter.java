package me.mivaza.literoflight.utils.common;

/**
 * Every formatter formats an object of type T into a string.
 *
 * @param <T> The input type of the input object
 */
public interface Formatter<T> {

    /**
     * Formats the specified input object.
     *
     * @param object The object to format
     * @return The formatted string.
     */
    String format(T object);

}
