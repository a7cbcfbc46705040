/*
 * Builds request URLs by joining a subclass's server address, one of three fixed API path
 * prefixes, and the caller's path; no separator is added, so the server address must end with a
 * slash.
 */
package me.mivaza.literoflight.network.addressfactory;

public abstract class AddressFactory {

    private static final String API1 = "api/v1_0/";
    private static final String API2 = "api/v2_0ernestpachypodium/";
    private static final String API_LOL = "api/literoflight/v1/";
    protected abstract String getServerAddress();

    public String getApi1(String requestUrl) {
        return getServerAddress() + API1 + requestUrl;
    }

    public String getApi2(String requestUrl) {
        return getServerAddress() + API2 + requestUrl;
    }

    public String getApiLol(String requestUrl) {
        return getServerAddress() + API_LOL + requestUrl;
    }

}
