package me.mivaza.literoflight.network.addressfactory;

/**
 * Uses plain HTTP. NetworkModule binds MivaZaAddressFactory instead.
 */
public class Michal3AddressFactory extends AddressFactory {

    @Override
    protected String getServerAddress() {
        return "http://staging.service.example/";
    }
}
