/*
 * Otto bus that registers an activity on resume and unregisters it on pause, so an activity's
 * subscribers receive events only while it is resumed.
 */
package me.mivaza.literoflight.bus;

import android.app.Activity;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import me.mivaza.literoflight.utils.ui.ActivityLifecycleComponent;

/**
 * Bus that is responsible for communication between different components
 */
public class EventBus extends Bus implements ActivityLifecycleComponent {

  public EventBus(ThreadEnforcer threadEnforcer) {
    super(threadEnforcer);
  }

  @Override
  public void onResume(Activity activity) {
    register(activity);
  }

  @Override
  public void onPause(Activity activity) {
    unregister(activity);
  }
}
