/*
 * Wraps RestClient and stamps each request with the API value from ApiProvider. With no value it
 * answers API_IS_NULL without sending. On DEVICE_NOT_FOUND it resets the provider, takes a new
 * value and sends once more.
 */
package me.mivaza.literoflight.network.rest.restclient;

import java.lang.reflect.InvocationTargetException;

import javax.inject.Inject;

import me.mivaza.literoflight.network.apiprovider.ApiProvider;
import me.mivaza.literoflight.network.rest.requests.Request;
import me.mivaza.literoflight.network.rest.responses.Response;
import me.mivaza.literoflight.network.rest.responses.Status;

public class MivaZaClient {

    @Inject
    RestClient restClient;

    @Inject
    ApiProvider apiProvider;


    @Inject
    public MivaZaClient() {
    }

    public <T extends Response> T post(Request request, Class<T> clazz) {
        request.api = apiProvider.getApi();

        if (request.api == null) {
            try {
                // No network call happens in this branch; the caller sees API_IS_NULL in the
                // status.
                return clazz.getConstructor(Status.class).newInstance(Status.API_IS_NULL);
            } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
                return null;
            }
        }


        T response = restClient.post(request, clazz);

        // Only one retry happens; a second DEVICE_NOT_FOUND reply is returned to the caller
        // unchanged.
        if (response.status == Status.DEVICE_NOT_FOUND) {
            apiProvider.reset();
            request.api = apiProvider.getApi();
            response = restClient.post(request, clazz);
        }

        return response;
    }
}
