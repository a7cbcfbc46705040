package server;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import net.iharder.Base64;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.mivaza.literoflight.network.addressfactory.MivaZaAddressFactory;
import me.mivaza.literoflight.network.rest.requests.ImageSendRequest;
import me.mivaza.literoflight.network.rest.requests.LightSendRequest;
import me.mivaza.literoflight.network.rest.responses.DeviceRegisterResponse;
import me.mivaza.literoflight.network.rest.responses.ImageSendResponse;
import me.mivaza.literoflight.network.rest.responses.LightSendResponse;
import me.mivaza.literoflight.network.rest.responses.Response;
import me.mivaza.literoflight.network.rest.responses.Status;
import me.mivaza.literoflight.network.rest.types.Image;
import me.mivaza.literoflight.utils.SHA1;

/**
 * Replacement for the app's REST server, which can't be had here: it listens on loopback, keeps
 * its state in memory and serves the three paths that RequestFactory builds. Requests come as the
 * form field "source" holding the request's JSON; replies are the JSON of the app's responses.
 *
 * Run it with: mvn -q compile exec:java -Dexec.args=PORT (the app then needs
 * -Dapp.server=http://127.0.0.1:PORT/).
 */
public class ReplacementServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, String> apiByDevice = new HashMap<String, String>();
    private final Map<Long, Image> images = new HashMap<Long, Image>();
    private final Map<Long, LightSendRequest> lights = new HashMap<Long, LightSendRequest>();
    private long lastId;

    public ReplacementServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1_0/device/register", handler(new Action() {
            @Override public Response answer(String json) {
                return register(JsonParser.parseString(json).getAsJsonObject()
                        .getAsJsonObject("device").get("imei").getAsString());
            }
        }));
        server.createContext("/api/v2_0ernestpachypodium/image/SendImage", handler(new Action() {
            @Override public Response answer(String json) throws IOException {
                return sendImage(gson.fromJson(json, ImageSendRequest.class));
            }
        }));
        server.createContext("/api/literoflight/v1/light/send", handler(new Action() {
            @Override public Response answer(String json) {
                return sendLight(gson.fromJson(json, LightSendRequest.class));
            }
        }));
    }

    public ReplacementServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The address the app's MivaZaAddressFactory takes, ending with "/".
     */
    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized Map<Long, Image> getImages() {
        return new HashMap<Long, Image>(images);
    }

    public synchronized Map<Long, LightSendRequest> getLights() {
        return new HashMap<Long, LightSendRequest>(lights);
    }

    private synchronized Response register(String deviceId) {
        String api = apiByDevice.get(deviceId);
        if (api != null) {
            return new DeviceRegisterResponse(Status.DEVICE_ALREADY_EXISTS, api);
        }
        api = UUID.randomUUID().toString();
        apiByDevice.put(deviceId, api);
        return new DeviceRegisterResponse(Status.DEVICE_SUCCESSFULLY_REGISTERED, api);
    }

    private synchronized Response sendImage(ImageSendRequest request) throws IOException {
        if (!apiByDevice.containsValue(request.api)) {
            return new ImageSendResponse(Status.DEVICE_NOT_FOUND);
        }
        if (request.image == null || request.image.base64 == null
                || !SHA1.digest(Base64.decode(request.image.base64)).equals(request.image.checksum)) {
            return new ImageSendResponse(Status.BAD_REQUEST);
        }
        ImageSendResponse response = new ImageSendResponse(Status.OK);
        response.imageID = ++lastId;
        images.put(response.imageID, request.image);
        return response;
    }

    private synchronized Response sendLight(LightSendRequest request) {
        if (!apiByDevice.containsValue(request.api)) {
            return new LightSendResponse(Status.DEVICE_NOT_FOUND);
        }
        if (request.light == null) {
            return new LightSendResponse(Status.BAD_REQUEST);
        }
        LightSendResponse response = new LightSendResponse(Status.OK);
        response.activityID = ++lastId;
        lights.put(response.activityID, request);
        return response;
    }

    private interface Action {
        Response answer(String json) throws IOException;
    }

    private HttpHandler handler(final Action action) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Response response;
                try {
                    String source = formField(new String(exchange.getRequestBody().readAllBytes(), UTF8), "source");
                    response = source == null ? new Response(Status.BAD_REQUEST) : action.answer(source);
                } catch (RuntimeException e) {
                    response = new Response(Status.BAD_REQUEST);
                }
                byte[] body = gson.toJson(response).getBytes(UTF8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        };
    }

    private static String formField(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).equals(name)) {
                return URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = new ReplacementServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Replacement server listening at " + server.getAddress()
                + " (start the app with -D" + MivaZaAddressFactory.SERVER_PROPERTY + "=" + server.getAddress() + ")");
    }
}
