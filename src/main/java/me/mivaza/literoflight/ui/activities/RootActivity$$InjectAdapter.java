/*
 * Injects RootActivity. injectMembers sets its event bus, crash reports, location utilities and
 * connection receiver fields, then passes the same object to the members binding of BaseActivity
 * so the superclass fields are set too. AppModule lists this class's members key among its
 * injects, which lets the graph inject an activity instance it did not create. get() also builds
 * one with the no-arg constructor before injecting it.
 */
package me.mivaza.literoflight.ui.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.mivaza.literoflight.bus.EventBus;
import me.mivaza.literoflight.receivers.ConnectionReceiver;
import me.mivaza.literoflight.utils.crashreports.CrashReports;
import me.mivaza.literoflight.utils.location.LocationUtils;

public final class RootActivity$$InjectAdapter extends Binding<RootActivity> implements Provider<RootActivity>, MembersInjector<RootActivity> {
  private Binding<EventBus> bus;
  private Binding<CrashReports> crashReports;
  private Binding<LocationUtils> locationUtils;
  private Binding<ConnectionReceiver> connectionReceiver;
  private Binding<BaseActivity> supertype;

  public RootActivity$$InjectAdapter() {
    super("me.mivaza.literoflight.ui.activities.RootActivity", "members/me.mivaza.literoflight.ui.activities.RootActivity", false, me.mivaza.literoflight.ui.activities.RootActivity.class);
  }

  @Override public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("me.mivaza.literoflight.bus.EventBus", me.mivaza.literoflight.ui.activities.RootActivity.class);
    crashReports = (Binding<CrashReports>) linker.requestBinding("me.mivaza.literoflight.utils.crashreports.CrashReports", me.mivaza.literoflight.ui.activities.RootActivity.class);
    locationUtils = (Binding<LocationUtils>) linker.requestBinding("me.mivaza.literoflight.utils.location.LocationUtils", me.mivaza.literoflight.ui.activities.RootActivity.class);
    connectionReceiver = (Binding<ConnectionReceiver>) linker.requestBinding("me.mivaza.literoflight.receivers.ConnectionReceiver", me.mivaza.literoflight.ui.activities.RootActivity.class);
    // The two flags let BaseActivity have no injectable members and let its binding resolve as
    // library code, so the chain works whether or not the superclass declares any.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/me.mivaza.literoflight.ui.activities.BaseActivity", me.mivaza.literoflight.ui.activities.RootActivity.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(crashReports);
    injectMembersBindings.add(locationUtils);
    injectMembersBindings.add(connectionReceiver);
    // The superclass members binding is listed with the rest so the graph also checks
    // BaseActivity's dependencies.
    injectMembersBindings.add(supertype);
  }

  @Override public RootActivity get() {
    RootActivity result = new RootActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(RootActivity object) {
    object.bus = bus.get();
    object.crashReports = crashReports.get();
    object.locationUtils = locationUtils.get();
    object.connectionReceiver = connectionReceiver.get();
    // This runs last, so BaseActivity's fields are filled after this class's own four; none of
    // them is set before injectMembers is called.
    supertype.injectMembers(object);
  }
}
