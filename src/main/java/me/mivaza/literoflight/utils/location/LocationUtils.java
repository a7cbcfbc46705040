/*
 * Wraps the Android LocationManager so callers can start and stop location updates under their own
 * string ids and receive fixes as bus events. startLocationUpdates registers a fresh inner
 * listener for each id and keeps it in listenersMap so stopLocationUpdates can unregister it
 * later. The listener turns each fix, and each provider switching on or off, into a LocationEvent
 * or LocationProviderEvent posted on the injected bus. getCurrentLocation answers synchronously
 * from the stored field or from the providers' last known fixes, and the Otto producer hands that
 * value to new LocationEvent subscribers.
 */
package me.mivaza.literoflight.utils.location;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.squareup.otto.Produce;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.mivaza.literoflight.bus.EventBus;
import me.mivaza.literoflight.utils.TimeUtility;

public class LocationUtils {

    @Inject
    EventBus bus;
    @Inject
    LocationManager manager;

    /**
     * Maps caller ids to their registered listener, with at most one per id because each start
     * removes the previous listener first.
     */
    private final Map<String, Listener> listenersMap = new HashMap<String, Listener>();

    private Location currentLocation;

    @Inject
    public LocationUtils() {
    }

    public void startLocationUpdates(String id, String provider, long minTimeMs, float minDistanceM) {
        // A provider the manager does not list is ignored without error, and any listener already
        // registered under this id then stays active.
        if (manager.getAllProviders().contains(provider)) {
            final Listener listener = new Listener();
            // Unregistering the old listener first keeps one live registration per id; put alone
            // would drop the old listener from the map while the manager kept delivering to it.
            stopLocationUpdates(id);
            manager.requestLocationUpdates(provider, minTimeMs, minDistanceM, listener);
            listenersMap.put(id, listener);
        }
    }

    public void stopLocationUpdates(String id) {
        // An unknown id finds no listener and does nothing.
        final Listener listener = listenersMap.remove(id);
        if (listener != null) {
            manager.removeUpdates(listener);
        }
    }

    /**
     * Otto calls this producer when a LocationEvent subscriber registers, provided this object is
     * itself registered on the bus; the event's location may be null.
     */
    @Produce
    LocationEvent produceLocationEvent() {
        return new LocationEvent(getCurrentLocation());
    }

    public boolean isGpsProviderEnabled() {
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isNetworkProviderEnabled() {
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Compares only latitude and longitude with exact double equality, so fixes a hair apart count
     * as different; altitude, time and accuracy are ignored, and a null argument throws
     * NullPointerException.
     */
    public boolean sameLocation(Location l1, Location l2) {
        return l1.getLatitude() == l2.getLatitude() && l1.getLongitude() == l2.getLongitude();
    }

    /**
     * The cutoff passed is TimeUtility.now() minus 60010, so the result can still be an older fix,
     * or null when no provider has any last known location.
     */
    public Location getCurrentLocation() {
        // fall back to the best last known location from roughly the last minute
        return currentLocation != null ? currentLocation : getLastBestLocation(TimeUtility.now() - 60000L - 10);
    }

    public String getCoarseProvider() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        // With enabledOnly set to true, only enabled providers are considered, and null comes back
        // when none matches.
        return manager.getBestProvider(criteria, true);
    }

    public String getFineProvider() {
        final Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // Same lookup as the coarse variant, so it can also return null.
        return manager.getBestProvider(criteria, true);
    }

    /**
     * Example with minTime T: gps last fix at T-5000 with accuracy 10, network at T+1000 with
     * accuracy 50. Gps is not recent, but nothing recent was found yet, so it is kept as the
     * newest old fix; network is recent and 50 is below Float.MAX_VALUE, so network wins. Scanning
     * in the other order gives the same result, so a recent coarse fix beats an older precise one.
     */
    public Location getLastBestLocation(long minTime) {
        Location bestResult = null;

        float bestAccuracy = Float.MAX_VALUE;
        long bestTime = Long.MIN_VALUE;

        final List<String> matchingProviders = manager.getAllProviders();
        for (String provider : matchingProviders) {
            final Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                final float accuracy = location.getAccuracy();
                final long time = location.getTime();

                // Once a recent fix is chosen, bestAccuracy falls below Float.MAX_VALUE and the
                // else branch can no longer pick an older fix; a fix stamped exactly at minTime
                // matches neither branch.
                if ((time > minTime && accuracy < bestAccuracy)) {
                    bestResult = location;
                    bestAccuracy = accuracy;
                    bestTime = time;
                } else if (time < minTime && bestAccuracy == Float.MAX_VALUE && time > bestTime) {
                    // no recent fix found yet, keep the newest older one
                    bestResult = location;
                    bestTime = time;
                }
            }
        }

        return bestResult;
    }

    /**
     * One instance exists per startLocationUpdates call; it relays callbacks to the outer class's
     * bus, and status changes post nothing.
     */
    private class Listener implements LocationListener {

        @Override
        public void onLocationChanged(final Location location) {
            bus.post(new LocationEvent(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
            bus.post(new LocationProviderEvent(provider, LocationProviderEvent.State.ENABLED));
        }

        @Override
        public void onProviderDisabled(String provider) {
            bus.post(new LocationProviderEvent(provider, LocationProviderEvent.State.DISABLED));
        }

    }

}
