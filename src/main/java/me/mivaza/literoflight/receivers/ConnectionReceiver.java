/*
 * Reports connectivity changes as ConnectionEvent posts on the injected EventBus. The owning
 * activity drives it: onResume calls start, which registers with the bus and for system
 * connectivity broadcasts, and onPause calls stop, which undoes both. While registered, new
 * subscribers get the current state from the producer at once, and each broadcast posts a fresh
 * event. start and stop must alternate in pairs, since unregistering a receiver or bus object that
 * is not registered throws.
 */
package me.mivaza.literoflight.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.squareup.otto.Produce;

import javax.inject.Inject;

import me.mivaza.literoflight.app.App;
import me.mivaza.literoflight.bus.EventBus;
import me.mivaza.literoflight.receivers.ConnectionEvent.Status;
import me.mivaza.literoflight.utils.ui.ActivityLifecycleComponent;

public class ConnectionReceiver extends BroadcastReceiver implements ActivityLifecycleComponent {

	@Inject
	EventBus bus;

	@Inject
	public ConnectionReceiver() {
	}

	/**
	 * Static, so callers can check without an instance; it uses the app context. A null active
	 * network counts as offline.
	 */
	public static boolean isDeviceOnline() {
		ConnectivityManager cm = (ConnectivityManager) App.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	public void start(Context context) {
		bus.register(this);
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(this, intentFilter);
	}

	public void stop(Context context) {
		bus.unregister(this);
		context.unregisterReceiver(this);
	}

	/**
	 * Otto calls this when a ConnectionEvent subscriber registers, so that subscriber gets the
	 * current state without waiting for a broadcast.
	 */
	@Produce
	public ConnectionEvent produceConnectionEvent() {
		Status status = isDeviceOnline() ? Status.CONNECTED : Status.DISCONNECTED;
		return new ConnectionEvent(status);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The broadcast intent itself is not read; the state is queried again, so each event
		// reflects the network at the time it is handled.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();

		// Connected or connecting counts as online, as in isDeviceOnline.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			bus.post(new ConnectionEvent(Status.CONNECTED));
		} else {
			bus.post(new ConnectionEvent(Status.DISCONNECTED));
		}
	}

	@Override
	public void onPause(Activity activity) {
		stop(activity);
	}

	@Override
	public void onResume(Activity activity) {
		start(activity);
	}
}
