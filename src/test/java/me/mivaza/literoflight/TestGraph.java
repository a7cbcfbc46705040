package me.mivaza.literoflight;

import java.io.IOException;
import java.lang.reflect.Field;

import dagger.Module;
import dagger.ObjectGraph;
import me.mivaza.literoflight.app.App;
import me.mivaza.literoflight.bus.EventBus;
import me.mivaza.literoflight.network.addressfactory.MivaZaAddressFactory;
import me.mivaza.literoflight.network.apiprovider.ApiProvider;
import me.mivaza.literoflight.network.apiprovider.DeviceIdProvider;
import me.mivaza.literoflight.network.rest.RequestFactory;
import me.mivaza.literoflight.network.rest.restclient.MivaZaClient;
import me.mivaza.literoflight.utils.location.LocationUtils;
import me.mivaza.literoflight.utils.preferences.AppPreferences;
import me.mivaza.literoflight.receivers.ConnectionReceiver;
import server.ReplacementServer;

/**
 * Gives tests the objects of the App's own graph, which lists only the app's entry points.
 */
public final class TestGraph {

    @Module(injects = {MivaZaClient.class, RequestFactory.class, ApiProvider.class, AppPreferences.class,
            LocationUtils.class, ConnectionReceiver.class, EventBus.class, DeviceIdProvider.class}, complete = false)
    static class TestModule {
    }

    /**
     * Starts a replacement of the app's server and points the app at it.
     */
    public static ReplacementServer startServer() throws IOException {
        ReplacementServer server = new ReplacementServer(0).start();
        System.setProperty(MivaZaAddressFactory.SERVER_PROPERTY, server.getAddress());
        return server;
    }

    /**
     * Stops the server that startServer started and points the app back at its own address.
     */
    public static void stopServer(ReplacementServer server) {
        server.stop();
        System.clearProperty(MivaZaAddressFactory.SERVER_PROPERTY);
    }

    public static <T> T get(Class<T> type) {
        try {
            Field field = App.class.getDeclaredField("objectGraph");
            field.setAccessible(true);
            ObjectGraph graph = (ObjectGraph) field.get(App.getContext());
            return graph.plus(new TestModule()).get(type);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
