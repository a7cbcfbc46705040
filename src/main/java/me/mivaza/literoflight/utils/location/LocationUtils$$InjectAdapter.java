/*
 * Builds LocationUtils objects for the dependency graph and fills their bus and manager fields.
 * attach must run before get or injectMembers, because it looks up the EventBus and
 * LocationManager bindings by key from the linker, and both methods read values from those
 * bindings. getDependencies reports both bindings as member-injection dependencies, not
 * constructor dependencies.
 */
package me.mivaza.literoflight.utils.location;

import android.location.LocationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.mivaza.literoflight.bus.EventBus;

public final class LocationUtils$$InjectAdapter extends Binding<LocationUtils> implements Provider<LocationUtils>, MembersInjector<LocationUtils> {
  private Binding<EventBus> bus;
  private Binding<LocationManager> manager;

  public LocationUtils$$InjectAdapter() {
    super("me.mivaza.literoflight.utils.location.LocationUtils", "members/me.mivaza.literoflight.utils.location.LocationUtils", false, LocationUtils.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("me.mivaza.literoflight.bus.EventBus", LocationUtils.class);
    manager = (Binding<LocationManager>) linker.requestBinding("android.location.LocationManager", LocationUtils.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(manager);
  }

  @Override
  public LocationUtils get() {
    // get calls the no-argument constructor and then injects the fields, so bus and manager stay
    // null on the new object until injectMembers runs.
    LocationUtils result = new LocationUtils();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationUtils object) {
    object.bus = bus.get();
    object.manager = manager.get();
  }

}
