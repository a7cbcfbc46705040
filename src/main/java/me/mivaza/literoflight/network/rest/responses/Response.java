/*
 * Base reply. Every subclass needs a public Status-only constructor so that the clients can build
 * it reflectively.
 */
package me.mivaza.literoflight.network.rest.responses;

public class Response {
    public final Status status;

    public Response(Status status) {
        this.status = status;
    }
}
