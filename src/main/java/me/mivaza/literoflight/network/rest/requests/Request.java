/*
 * Base of all requests. Gson skips the transient address, so only api and the subclass fields
 * reach the JSON body.
 */
package me.mivaza.literoflight.network.rest.requests;

public class Request {
    public final transient String address;
    /**
     * MivaZaClient.post sets this before sending.
     */
    public String api;

    public Request(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

}
