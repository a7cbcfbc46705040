/*
 * Holds one Location for delivery on the bus; the location can be null.
 */
package me.mivaza.literoflight.utils.location;

import android.location.Location;

public class LocationEvent {

    public final Location location;

    public LocationEvent(Location location) {
        this.location = location;
    }
}
