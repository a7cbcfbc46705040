/*
 * Request body pairing a Light with a list of image IDs; RequestFactory fills both after
 * construction.
 */
package me.mivaza.literoflight.network.rest.requests;

import java.util.List;

import me.mivaza.literoflight.network.rest.types.Light;

public class LightSendRequest extends Request {
    public Light light;
    public List<Long> imageList;

    public LightSendRequest(String address) {
        super(address);
    }
}
