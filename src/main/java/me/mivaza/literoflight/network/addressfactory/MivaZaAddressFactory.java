package me.mivaza.literoflight.network.addressfactory;

/**
 * This is the AddressFactory bound in NetworkModule. The address ends with "/", as AddressFactory
 * requires.
 */
public class MivaZaAddressFactory extends AddressFactory {

    @Override
    protected String getServerAddress() {
        return "https://api.service.example/";
    }
}
