/*
 * Checks that ConnectionReceiver reports connectivity through the EventBus. This test object
 * subscribes to the bus and records each ConnectionEvent status in order. Broadcasts change the
 * shadowed active network between checks, and the static isDeviceOnline is checked alongside.
 */
package me.mivaza.literoflight.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import me.mivaza.literoflight.TestGraph;
import me.mivaza.literoflight.bus.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    /**
     * Statuses in arrival order; the assertions compare the list's toString.
     */
    private final List<ConnectionEvent.Status> events = new ArrayList<ConnectionEvent.Status>();

    @Subscribe public void on(ConnectionEvent event) {
        events.add(event.status);
    }

    @Test
    public void receiverProducesAndPostsConnectionState() {
        Application app = RuntimeEnvironment.getApplication();
        EventBus bus = TestGraph.get(EventBus.class);
        ConnectionReceiver receiver = TestGraph.get(ConnectionReceiver.class);
        // Robolectric starts with a connected active network, so the static check reports online
        // before the receiver starts.
        assertTrue(ConnectionReceiver.isDeviceOnline());

        receiver.start(app);
        bus.register(this);
        // Registering on the bus delivers the current state at once, before any broadcast is sent.
        assertEquals("[CONNECTED]", events.toString());

        // an active network that is neither connected nor connecting counts as offline, as no network does
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper, so it is idled before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConnectionReceiver.isDeviceOnline());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The disconnected network and the missing network each post DISCONNECTED, so the list
        // grows by two.
        assertEquals("[CONNECTED, DISCONNECTED, DISCONNECTED]", events.toString());
        assertFalse(ConnectionReceiver.isDeviceOnline());

        receiver.stop(app);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // After stop, the extra broadcast adds no event and the count stays at three.
        assertEquals(3, events.size());
    }
}
