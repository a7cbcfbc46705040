/*
 * Pairs a Location with a text description and saved time, as plain fields.
 */
package me.mivaza.literoflight.network.rest.types;

public class Light {

    public long savedTime;
    public Location location;
    public String description;


}
