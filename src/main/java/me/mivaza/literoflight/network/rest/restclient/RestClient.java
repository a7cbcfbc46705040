/*
 * Contract for posting a Request and getting back a reply of the given Response subclass.
 */
package me.mivaza.literoflight.network.rest.restclient;

import me.mivaza.literoflight.network.rest.requests.Request;
import me.mivaza.literoflight.network.rest.responses.Response;

public interface RestClient {
    <T extends Response> T post(Request request, Class<T> clazz);
}
