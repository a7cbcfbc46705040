/*
 * Contract for obtaining a device id and resetting it, reporting success.
 */
package me.mivaza.literoflight.network.apiprovider;

public interface DeviceIdProvider {

    String getDeviceId();

    boolean reset();

}
