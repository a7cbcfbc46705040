/*
 * Reports that a named location provider was turned on or off, posted from LocationUtils listener
 * callbacks.
 */
package me.mivaza.literoflight.utils.location;

public class LocationProviderEvent {

    public final String provider;
    public final State state;

    public LocationProviderEvent(String provider, State state) {
        this.provider = provider;
        this.state = state;
    }

    public enum State {
        ENABLED, DISABLED;
    }
}
