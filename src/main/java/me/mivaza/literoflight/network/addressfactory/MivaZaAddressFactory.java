package me.mivaza.literoflight.network.addressfactory;

/**
 * This is the AddressFactory bound in NetworkModule. The address ends with "/", as AddressFactory
 * requires.
 */
public class MivaZaAddressFactory extends AddressFactory {

    public static final String SERVER_PROPERTY = "app.server";

    @Override
    protected String getServerAddress() {
        // The system property points the app at another server, such as the replacement in stubs/.
        return System.getProperty(SERVER_PROPERTY, "https://api.service.example/");
    }
}
