/*
 * Obtains the API string from a stored preference or, when none is stored, by registering the
 * device with the server. Registration hashes the DeviceIdProvider id with SHA1, builds a request
 * through RequestFactory and posts it with RestClient. A successful or already-exists status
 * stores the returned value, so later calls skip the network until reset clears it.
 */
package me.mivaza.literoflight.network.apiprovider;

import javax.inject.Inject;

import me.mivaza.literoflight.network.rest.RequestFactory;
import me.mivaza.literoflight.network.rest.requests.Request;
import me.mivaza.literoflight.network.rest.responses.DeviceRegisterResponse;
import me.mivaza.literoflight.network.rest.responses.Status;
import me.mivaza.literoflight.network.rest.restclient.RestClient;
import me.mivaza.literoflight.utils.SHA1;
import me.mivaza.literoflight.utils.common.Check;
import me.mivaza.literoflight.utils.preferences.AppPreferences;
import me.mivaza.literoflight.utils.preferences.StringPreference;

public class MivaZaApiProvider implements ApiProvider {

    @Inject DeviceIdProvider deviceIdProvider;
    @Inject RequestFactory requestFactory;
    @Inject RestClient restClient;

    private String api;
    private StringPreference apiPreference;

    @Override
    public boolean reset() {
        // Returns false when nothing was stored, so callers can tell whether a reset happened.
        boolean resetDone = false;
        if (apiPreference.getValue() != null) {
            apiPreference.setValue(null);
            api = null;
            resetDone = true;
        }
        return resetDone;
    }

    @Inject public MivaZaApiProvider(AppPreferences preferences) {
        Check.notNullArgument(preferences, "preferences");
        // The cast throws ClassCastException if "api" is registered as another preference type.
        apiPreference = (StringPreference) preferences.getPreference("api");
    }

    @Override
    public synchronized String getApi() {
        // The field is refreshed from the preference on each call, so a value cleared by reset
        // forces a new registration.
        api = apiPreference.getValue();
        if (api != null) {
            return api;
        }
        String deviceId = deviceIdProvider.getDeviceId();
        String hashedDeviceId = SHA1.digest(deviceId);
        Request registerRequest = requestFactory.deviceRegister(hashedDeviceId);
        DeviceRegisterResponse deviceRegisterResponse = restClient.post(registerRequest, DeviceRegisterResponse.class);
        // Any other status leaves api as the null just read, so the caller gets null and the next
        // call tries to register again.
        if (deviceRegisterResponse.status == Status.DEVICE_SUCCESSFULLY_REGISTERED || deviceRegisterResponse.status == Status.DEVICE_ALREADY_EXISTS) {
            api = deviceRegisterResponse.api;
            apiPreference.setValue(api);
        }
        return api;
    }
}
