/*
 * Sends a request as JSON over HttpClient and parses the reply into the caller's Response
 * subclass. A reply that cannot become an object with a status is replaced by a fresh instance
 * carrying CONVERSION_FAILED, built through the subclass's Status constructor.
 */
package me.mivaza.literoflight.network.rest.restclient;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import javax.inject.Inject;

import me.mivaza.literoflight.network.rest.requests.Request;
import me.mivaza.literoflight.network.rest.responses.Response;
import me.mivaza.literoflight.network.rest.responses.Status;
import me.mivaza.literoflight.utils.network.HttpClient;

public class JsonRestClient implements RestClient {

    private static final String TAG = JsonRestClient.class.getName();

    @Inject
    HttpClient httpClient;

    @Inject
    Gson gson;


    @Inject
    public JsonRestClient() {
    }

    @Override
    public <T extends Response> T post(Request request, Class<T> clazz) {
        // Gson leaves out the transient address, which serves below as the target URL instead.
        String requestJson = gson.toJson(request);
        String response = httpClient.post(request.address, requestJson);
        if (response != null) {
            Log.d(TAG, response);
        }
        try {
            T fromJson = gson.fromJson(response, clazz);
            try {
                // Gson returns null for a null or empty body, and a JSON object without a status
                // leaves status null; both cases become CONVERSION_FAILED.
                if (fromJson == null || fromJson.status == null) {
                    fromJson = clazz.getConstructor(Status.class).newInstance(Status.CONVERSION_FAILED);
                }
                return fromJson;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JsonSyntaxException jse) {
            jse.printStackTrace();
            try {
                return clazz.getConstructor(Status.class).newInstance(Status.CONVERSION_FAILED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when the reflective construction fails, so the result is then null.
        return null;
    }
}
