/*
 * Drives the network client against a ReplacementServer that TestGraph starts before and stops
 * after each test. The tests cover device registration, image and light uploads, registering again
 * after a server restart, a refused checksum, and replies that cannot be parsed. Requests come
 * from RequestFactory and go out through MivaZaClient.post, and each result is judged by the
 * status field of the returned response. Several tests stop the server on purpose to see what the
 * client keeps or stores when nothing answers.
 */
package me.mivaza.literoflight.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;

import me.mivaza.literoflight.TestGraph;
import me.mivaza.literoflight.app.LolPreferences;
import me.mivaza.literoflight.data.Picture;
import me.mivaza.literoflight.network.addressfactory.MivaZaAddressFactory;
import me.mivaza.literoflight.network.apiprovider.ApiProvider;
import me.mivaza.literoflight.network.rest.RequestFactory;
import me.mivaza.literoflight.network.rest.requests.ImageSendRequest;
import me.mivaza.literoflight.network.rest.responses.ImageSendResponse;
import me.mivaza.literoflight.network.rest.responses.LightSendResponse;
import me.mivaza.literoflight.network.rest.responses.Status;
import me.mivaza.literoflight.network.rest.restclient.MivaZaClient;
import me.mivaza.literoflight.network.rest.types.Light;
import me.mivaza.literoflight.utils.preferences.AppPreferences;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    private ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server, so images and lights recorded in one test never appear in
        // another.
        server = TestGraph.startServer();
    }

    @After
    public void stopServer() {
        TestGraph.stopServer(server);
    }

    /**
     * A small solid yellow image; its only job is to be a valid picture to upload.
     */
    private static Picture picture() {
        Picture picture = new Picture();
        picture.setImage(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        picture.getImage().eraseColor(Color.YELLOW);
        return picture;
    }

    @Test
    public void deviceRegistersOnceAndKeepsItsApi() throws Exception {
        ApiProvider apiProvider = TestGraph.get(ApiProvider.class);
        AppPreferences preferences = TestGraph.get(AppPreferences.class);

        // The first getApi registers the device and must save the api in preferences under
        // LolPreferences.API.
        String api = apiProvider.getApi();
        assertNotNull(api);
        assertEquals(api, preferences.getStringValue(LolPreferences.API, null));
        String stored = new String(java.nio.file.Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), ".system.0").toPath()), "UTF-8");
        // The id file must start with 40 lowercase hex characters followed by more text, the
        // layout the device id test relies on when it keeps the first 40 characters.
        assertTrue(stored.matches("[0-9a-f]{40}.+"));

        // reset forgets the api; the device id kept in its file finds the same registration again
        assertTrue(apiProvider.reset());
        assertNull(preferences.getStringValue(LolPreferences.API, null));
        assertEquals(api, apiProvider.getApi());

        // With the server stopped, getApi still returns the stored api, so once registered it
        // needs no network.
        server.stop();
        assertEquals(api, apiProvider.getApi());
    }

    @Test
    public void failedRegistrationStoresNothing() {
        // Stopping the server before the first getApi makes registration fail. Nothing may be
        // stored, and a later post reports API_IS_NULL.
        server.stop();
        ApiProvider apiProvider = TestGraph.get(ApiProvider.class);
        assertNull(apiProvider.getApi());
        assertNull(TestGraph.get(AppPreferences.class).getStringValue(LolPreferences.API, null));
        assertEquals(Status.API_IS_NULL, TestGraph.get(MivaZaClient.class)
                .post(TestGraph.get(RequestFactory.class).imageSend(picture()), ImageSendResponse.class).status);
    }

    @Test
    public void imageThenLightAreSent() {
        MivaZaClient client = TestGraph.get(MivaZaClient.class);
        RequestFactory requests = TestGraph.get(RequestFactory.class);

        ImageSendResponse image = client.post(requests.imageSend(picture()), ImageSendResponse.class);
        assertEquals(Status.OK, image.status);
        Light light = new Light();
        light.description = "dark street";
        // The light refers to the uploaded image by the imageID the server returned. The server
        // must file that list and the description under the returned activityID.
        LightSendResponse sent = client.post(requests.lightSend(light, Collections.singletonList(image.imageID)), LightSendResponse.class);
        assertEquals(Status.OK, sent.status);
        assertEquals(Arrays.asList(image.imageID), server.getLights().get(sent.activityID).imageList);
        assertEquals("dark street", server.getLights().get(sent.activityID).light.description);
    }

    @Test
    public void restartedServerMakesTheClientRegisterAgain() throws Exception {
        MivaZaClient client = TestGraph.get(MivaZaClient.class);
        RequestFactory requests = TestGraph.get(RequestFactory.class);
        String api = TestGraph.get(ApiProvider.class).getApi();

        // The new server does not know the old api, yet the post below succeeds. The client
        // registers again, ends with a different api, and the image reaches the new server.
        server.stop();
        server = TestGraph.startServer();

        ImageSendResponse response = client.post(requests.imageSend(picture()), ImageSendResponse.class);
        assertEquals(Status.OK, response.status);
        assertEquals(1, server.getImages().size());
        assertTrue(!api.equals(TestGraph.get(ApiProvider.class).getApi()));
    }

    @Test
    public void badChecksumIsRefused() {
        ImageSendRequest request = TestGraph.get(RequestFactory.class).imageSend(picture());
        // The checksum computed by imageSend is overwritten, so the server answers BAD_REQUEST and
        // stores no image.
        request.image.checksum = "0000000000000000000000000000000000000000";
        assertEquals(Status.BAD_REQUEST, TestGraph.get(MivaZaClient.class).post(request, ImageSendResponse.class).status);
        assertTrue(server.getImages().isEmpty());
    }

    @Test
    public void emptyOrMalformedRepliesFailConversion() throws Exception {
        // Registration runs first against the working server, so the bad server below is only
        // asked for the image upload.
        String api = TestGraph.get(ApiProvider.class).getApi();
        assertNotNull(api);
        for (final String reply : new String[]{"", "{not json"}) {
            HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            bad.createContext("/", exchange -> {
                // An empty reply is sent with length -1, which HttpServer treats as no body; any
                // other reply declares its exact length.
                exchange.sendResponseHeaders(200, reply.length() == 0 ? -1 : reply.length());
                exchange.getResponseBody().write(reply.getBytes("UTF-8"));
                exchange.close();
            });
            bad.start();
            // The client takes the server address from this system property, so setting it sends
            // this loop turn's request to the bad server.
            System.setProperty(MivaZaAddressFactory.SERVER_PROPERTY, "http://127.0.0.1:" + bad.getAddress().getPort() + "/");
            try {
                assertEquals(Status.CONVERSION_FAILED, TestGraph.get(MivaZaClient.class)
                        .post(TestGraph.get(RequestFactory.class).imageSend(picture()), ImageSendResponse.class).status);
            } finally {
                // The server is stopped in finally, so a failed assertion does not leave it bound
                // to its port.
                bad.stop(0);
            }
        }
    }
}
