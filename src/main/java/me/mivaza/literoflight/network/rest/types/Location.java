/*
 * Holds one position fix: coordinates, elevation, bearing, accuracy, speed and provider name, as
 * public fields with no logic.
 */
package me.mivaza.literoflight.network.rest.types;

public class Location {

    public double lon;
    public double lat;
    public double elevation;
    public float bearing;
    public double accuracy;
    public float speed;
    public String provider;

}
