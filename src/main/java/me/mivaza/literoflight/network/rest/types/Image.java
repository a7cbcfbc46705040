/*
 * Carries one image as a base64 string, with its format, checksum and saved time.
 */
package me.mivaza.literoflight.network.rest.types;

public class Image {

    public String base64;
    public long savedTime;
    public String format;
    public String checksum;

}
