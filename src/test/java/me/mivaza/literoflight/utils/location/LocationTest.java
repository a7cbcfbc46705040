/*
 * Tests LocationUtils, taken from TestGraph, against Robolectric's shadow LocationManager. The
 * test instance registers on the app EventBus, and its two @Subscribe methods collect
 * LocationEvent and LocationProviderEvent posts into `events` in the order they arrive. The tests
 * feed the shadow simulated fixes and provider switches, and idle the main looper where callbacks
 * must be delivered. They then check the bus events, the choice of best last location, the
 * provider names and location equality.
 */
package me.mivaza.literoflight.utils.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import me.mivaza.literoflight.TestGraph;
import me.mivaza.literoflight.bus.EventBus;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private final List<Object> events = new ArrayList<Object>();
    private LocationUtils locationUtils;
    private ShadowLocationManager shadow;

    @Subscribe public void on(LocationEvent event) {
        events.add(event);
    }

    @Subscribe public void on(LocationProviderEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        locationUtils = TestGraph.get(LocationUtils.class);
        TestGraph.get(EventBus.class).register(this);
        shadow = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * Only provider, time, accuracy and latitude are set. Longitude and altitude keep Location's
     * default of 0.
     */
    private static Location fix(String provider, long time, float accuracy, double latitude) {
        Location location = new Location(provider);
        location.setTime(time);
        location.setAccuracy(accuracy);
        location.setLatitude(latitude);
        return location;
    }

    @Test
    public void updatesByIdArePostedOnTheBus() {
        // starting an id again replaces its listener
        locationUtils.startLocationUpdates("a", LocationManager.GPS_PROVIDER, 0, 0);
        locationUtils.startLocationUpdates("a", LocationManager.GPS_PROVIDER, 0, 0);
        locationUtils.startLocationUpdates("b", "no-such-provider", 0, 0);
        assertEquals(1, shadow.getLocationUpdateListeners().size());

        Location fix = fix(LocationManager.GPS_PROVIDER, System.currentTimeMillis(), 5, 1);
        // After idling, the events are first the fix (latitude 1), then a DISABLED event for gps.
        shadow.simulateLocation(fix);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((LocationEvent) events.get(0)).location.getLatitude(), 0);
        LocationProviderEvent off = (LocationProviderEvent) events.get(1);
        assertEquals(LocationManager.GPS_PROVIDER, off.provider);
        assertEquals(LocationProviderEvent.State.DISABLED, off.state);
        assertFalse(locationUtils.isGpsProviderEnabled());

        // Stopping "b", which registered nothing, is accepted. Stopping "a" removes the only
        // listener.
        locationUtils.stopLocationUpdates("b");
        locationUtils.stopLocationUpdates("a");
        assertTrue(shadow.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void bestLastLocationPrefersRecentAccurateThenNewestOlder() {
        long now = System.currentTimeMillis();
        // With no last known fixes there is no current location.
        assertNull(locationUtils.getCurrentLocation());

        // Both fixes are older than the cutoff of now - 60 s (300 s and 200 s old). The newer one
        // wins, which is network at latitude 2, even though its accuracy of 50 is worse than 5.
        shadow.simulateLocation(fix(LocationManager.GPS_PROVIDER, now - 300000, 5, 1));
        shadow.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, now - 200000, 50, 2));
        assertEquals(2, locationUtils.getLastBestLocation(now - 60000).getLatitude(), 0);
        assertEquals(2, locationUtils.getCurrentLocation().getLatitude(), 0);

        // Both fixes now fall inside the last minute. gps, with accuracy 5, beats the newer
        // network fix with accuracy 50, so latitude 3 is chosen. getCurrentLocation makes the same
        // choice.
        shadow.simulateLocation(fix(LocationManager.GPS_PROVIDER, now - 1000, 5, 3));
        shadow.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, now - 500, 50, 4));
        assertEquals(3, locationUtils.getLastBestLocation(now - 60000).getLatitude(), 0);
        assertEquals(3, locationUtils.getCurrentLocation().getLatitude(), 0);
    }

    @Test
    public void providersAndSameLocation() {
        // The fine provider is gps even before any provider is toggled.
        assertEquals(LocationManager.GPS_PROVIDER, locationUtils.getFineProvider());
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertTrue(locationUtils.isNetworkProviderEnabled());
        assertEquals(LocationManager.NETWORK_PROVIDER, locationUtils.getCoarseProvider());
        // a and b differ in provider, time, accuracy and altitude, yet match on latitude 10 and
        // longitude 0, so they count as the same location. Moving b's longitude to 1 breaks the
        // match.
        Location a = fix(LocationManager.GPS_PROVIDER, 1, 1, 10);
        Location b = fix(LocationManager.NETWORK_PROVIDER, 2, 9, 10);
        b.setAltitude(100);
        assertTrue(locationUtils.sameLocation(a, b));
        b.setLongitude(1);
        assertFalse(locationUtils.sameLocation(a, b));
    }
}
