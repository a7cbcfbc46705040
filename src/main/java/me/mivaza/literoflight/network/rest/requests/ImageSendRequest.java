/*
 * Request body carrying one Image, which the caller fills after construction.
 */
package me.mivaza.literoflight.network.rest.requests;

import me.mivaza.literoflight.network.rest.types.Image;

public class ImageSendRequest extends Request {
    public Image image;

    public ImageSendRequest(String address) {
        super(address);
    }
}
