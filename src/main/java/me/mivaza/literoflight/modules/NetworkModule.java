/*
 * Dagger module that supplies the app's shared networking objects: a Gson instance, an HTTP client
 * with both timeouts set to 30000, a JSON REST client, the address factory, a device id provider,
 * an API provider and a file-system persister. Most providers receive an injected concrete class
 * and hand it back under its interface type, so consumers depend only on the interfaces. Because
 * every binding is @Singleton, the settings applied here are made once, on the single shared
 * instance.
 */
package me.mivaza.literoflight.modules;

import android.os.Environment;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

import me.mivaza.literoflight.network.addressfactory.AddressFactory;
import me.mivaza.literoflight.network.addressfactory.MivaZaAddressFactory;
import me.mivaza.literoflight.network.apiprovider.ApiProvider;
import me.mivaza.literoflight.network.apiprovider.DeviceIdProvider;
import me.mivaza.literoflight.network.apiprovider.MivaZaApiProvider;
import me.mivaza.literoflight.network.apiprovider.UuidIdProvider;
import me.mivaza.literoflight.network.rest.restclient.JsonRestClient;
import me.mivaza.literoflight.network.rest.restclient.RestClient;
import me.mivaza.literoflight.utils.datapersister.DataPersister;
import me.mivaza.literoflight.utils.datapersister.FileSystemPersister;
import me.mivaza.literoflight.utils.network.UrlConnectionHttpClient;
import me.mivaza.literoflight.utils.network.HttpClient;

/**
 * complete = false lets this module depend on bindings it does not provide itself, such as the
 * AppPreferences that MivaZaApiProvider's constructor asks for.
 */
@dagger.Module(complete = false)
public class NetworkModule {

    @Provides @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides @Singleton
    HttpClient provideHttpClient(UrlConnectionHttpClient client) {
        client.setConnectionTimeout(30000);
        client.setSocketTimeout(30000);
        return client;
    }

    @Provides @Singleton
    RestClient provideRestClient(JsonRestClient restClient) {
        return restClient;
    }

    @Provides @Singleton
    AddressFactory provideAddressFactory() {
        return new MivaZaAddressFactory();
    }

    @Provides @Singleton
    DeviceIdProvider deviceIdProvider(UuidIdProvider idProvider) {
        // Sets where UuidIdProvider reads and writes its id file; the value equals that field's
        // default, and the injected provider follows this one if they ever differ.
        idProvider.setDeviceIdFilePath(Environment.getExternalStorageDirectory() + "/.system.0");
        return idProvider;
    }

    @Provides @Singleton
    ApiProvider provideApiProvider(MivaZaApiProvider apiProvider) {
        return apiProvider;
    }

    @Provides @Singleton DataPersister<String, String> provideDataPersister() {
        return new FileSystemPersister();
    }

}
