/*
 * Registers three Android system-service bindings for AndroidModule. getBindings maps each type's
 * key to an adapter that, once attached, fetches the Application-qualified Context and passes it
 * to the matching provide method on the module. All three adapters share the module instance held
 * by the base class, which builds it with newModule when none is supplied. Each adapter is marked
 * singleton, so the graph keeps the first service it returns and hands out that one afterwards.
 */
package me.mivaza.literoflight.modules;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link AndroidModule}.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  /**
   * No injects, static injections or includes. Everything is reached through the keys in
   * getBindings.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AndroidModule$$ModuleAdapter() {
    // The fifth argument, complete, is false because every adapter here needs the Application
    // Context, which this module does not bind. Another module in the graph must supply it.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override public void getBindings(Map<String, Binding<?>> map) {
    // Keys are bare type names with no qualifier, so any unqualified request for these three types
    // is answered here.
    map.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.put("android.location.LocationManager", new ProvideLocationManagerProvidesAdapter(module));
    map.put("android.view.inputmethod.InputMethodManager", new ProvideInputMethodManagerProvidesAdapter(module));
  }

  @Override protected AndroidModule newModule() {
    // Used when the graph is created without an AndroidModule instance; the three adapters then
    // share this one.
    return new AndroidModule();
  }

  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final AndroidModule module;
    private Binding<Context> appContext;

    public ProvideConnectivityManagerProvidesAdapter(AndroidModule module) {
      // A null members key means the binding only provides values, and true marks it singleton.
      super("android.net.ConnectivityManager", null, true, AndroidModule.class);
      this.module = module;
    }

    @Override public void attach(Linker linker) {
      // The key must match the one AppContextModule registers exactly, qualifier included; a
      // request for plain Context would not reach it.
      appContext = (Binding<Context>) linker.requestBinding("@me.mivaza.literoflight.utils.annotations.Application()/android.content.Context", AndroidModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appContext);
    }

    @Override public ConnectivityManager get() {
      // appContext is null until attach has run, and the linker links every binding before any get
      // call.
      return module.provideConnectivityManager(appContext.get());
    }
  }

  public static final class ProvideLocationManagerProvidesAdapter extends Binding<LocationManager> implements Provider<LocationManager> {
    private final AndroidModule module;
    private Binding<Context> appContext;

    public ProvideLocationManagerProvidesAdapter(AndroidModule module) {
      super("android.location.LocationManager", null, true, AndroidModule.class);
      this.module = module;
    }

    @Override public void attach(Linker linker) {
      appContext = (Binding<Context>) linker.requestBinding("@me.mivaza.literoflight.utils.annotations.Application()/android.content.Context", AndroidModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appContext);
    }

    @Override public LocationManager get() {
      // Same shape as the ConnectivityManager adapter, with a different provide method.
      return module.provideLocationManager(appContext.get());
    }
  }

  public static final class ProvideInputMethodManagerProvidesAdapter extends Binding<InputMethodManager> implements Provider<InputMethodManager> {
    private final AndroidModule module;
    private Binding<Context> appContext;

    public ProvideInputMethodManagerProvidesAdapter(AndroidModule module) {
      super("android.view.inputmethod.InputMethodManager", null, true, AndroidModule.class);
      this.module = module;
    }

    @Override public void attach(Linker linker) {
      appContext = (Binding<Context>) linker.requestBinding("@me.mivaza.literoflight.utils.annotations.Application()/android.content.Context", AndroidModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appContext);
    }

    @Override public InputMethodManager get() {
      // Same shape again; the singleton flag means provideInputMethodManager is called once per
      // graph.
      return module.provideInputMethodManager(appContext.get());
    }
  }
}
