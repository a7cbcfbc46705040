/*
 * Reply to an image upload; Gson fills imageID from the JSON body.
 */
package me.mivaza.literoflight.network.rest.responses;

public class ImageSendResponse extends Response {
    public long imageID;

    public ImageSendResponse(Status status) {
        super(status);
    }
}
