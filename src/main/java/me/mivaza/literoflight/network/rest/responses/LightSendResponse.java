/*
 * Reply to a light send, carrying three IDs that Gson fills from the JSON body.
 */
package me.mivaza.literoflight.network.rest.responses;

public class LightSendResponse extends Response {
    public long activityID;
    public long reportActivityID;
    public long trashID;

    public LightSendResponse(Status status) {
        super(status);
    }
}
