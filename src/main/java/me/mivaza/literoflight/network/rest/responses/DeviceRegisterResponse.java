/*
 * Registration reply. The two-argument constructor sets api, while the Status-only one leaves it
 * null for reflectively built failure replies.
 */
package me.mivaza.literoflight.network.rest.responses;

public class DeviceRegisterResponse extends Response {
    public String api;

    public DeviceRegisterResponse(Status status, String api) {
        super(status);
        this.api = api;
    }

    public DeviceRegisterResponse(Status status) {
        super(status);
    }
}
