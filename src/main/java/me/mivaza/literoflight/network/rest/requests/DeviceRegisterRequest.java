/*
 * Describes the registering device as a nested object tree that Gson turns into JSON: the IMEI
 * plus OS and app details.
 */
package me.mivaza.literoflight.network.rest.requests;

import android.os.Build;

public class DeviceRegisterRequest extends Request {
    public Device device;

    public DeviceRegisterRequest(String address, String imei) {
        super(address);
        device = new Device(imei);
    }

    public static class Device {
        public Device(String imei) {
            this.imei = imei;
        }

        public final Os os = new Os();
        public final App app = new App();
        public final String imei;
    }

    public static class App {
        public final String version;

        public App() {
            version = "literoflight";
        }
    }

    public static class Os {
        public final String name;
        public final String version;

        /**
         * OS fields are filled from android.os.Build when the request is built, so the name reads
         * "Android (" plus the device model plus ")".
         */
        public Os() {
            name = "Android (" + Build.MODEL + ")";
            version = Build.VERSION.RELEASE;
        }
    }
}
