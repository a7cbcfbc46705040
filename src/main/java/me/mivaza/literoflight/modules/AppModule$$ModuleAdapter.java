/*
 * Binds three app-wide services for AppModule, each marked singleton. AppPreferences is built by
 * the module from a LolPreferences obtained through the graph, while EventBus and MainThread come
 * straight from the module with no dependencies. The INJECTS list names the classes whose members
 * this module lets the graph inject.
 */
package me.mivaza.literoflight.modules;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import me.mivaza.literoflight.app.LolPreferences;
import me.mivaza.literoflight.bus.EventBus;
import me.mivaza.literoflight.utils.common.MainThread;
import me.mivaza.literoflight.utils.preferences.AppPreferences;

/**
 * A manifest of {@code @Provides} methods for {@link AppModule}.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  /**
   * "members/" keys request member injection. The list must match injects on AppModule.
   */
  private static final String[] INJECTS = { "members/me.mivaza.literoflight.app.App", "members/me.mivaza.literoflight.ui.activities.RootActivity", "members/me.mivaza.literoflight.ui.activities.ReportActivity", "members/me.mivaza.literoflight.ui.fragments.WelcomeFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AppModule$$ModuleAdapter() {
    // complete is false because LolPreferences, which the AppPreferences binding needs, in turn
    // needs the Application Context that only another module provides.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override public void getBindings(Map<String, Binding<?>> map) {
    // This binding depends on LolPreferences, whose members injection depends on the members/ key
    // of AppPreferences. That is a different key from this one, so the graph sees no cycle.
    map.put("me.mivaza.literoflight.utils.preferences.AppPreferences", new ProvideAppPreferencesProvidesAdapter(module));
    map.put("me.mivaza.literoflight.bus.EventBus", new ProvideBusProvidesAdapter(module));
    map.put("me.mivaza.literoflight.utils.common.MainThread", new ProvideMainThreadProvidesAdapter(module));
  }

  @Override protected AppModule newModule() {
    return new AppModule();
  }

  public static final class ProvideAppPreferencesProvidesAdapter extends Binding<AppPreferences> implements Provider<AppPreferences> {
    private final AppModule module;
    private Binding<LolPreferences> preferences;

    public ProvideAppPreferencesProvidesAdapter(AppModule module) {
      // Singleton, so the first AppPreferences built is kept and shared by every injection point;
      // LolPreferences is fetched through this binding only once.
      super("me.mivaza.literoflight.utils.preferences.AppPreferences", null, true, AppModule.class);
      this.module = module;
    }

    @Override public void attach(Linker linker) {
      preferences = (Binding<LolPreferences>) linker.requestBinding("me.mivaza.literoflight.app.LolPreferences", AppModule.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(preferences);
    }

    @Override public AppPreferences get() {
      return module.provideAppPreferences(preferences.get());
    }
  }

  public static final class ProvideBusProvidesAdapter extends Binding<EventBus> implements Provider<EventBus> {
    private final AppModule module;

    public ProvideBusProvidesAdapter(AppModule module) {
      super("me.mivaza.literoflight.bus.EventBus", null, true, AppModule.class);
      this.module = module;
    }

    @Override public EventBus get() {
      // There is no attach or getDependencies override here or in the MainThread adapter because
      // provideBus and provideMainThread take no arguments.
      return module.provideBus();
    }
  }

  public static final class ProvideMainThreadProvidesAdapter extends Binding<MainThread> implements Provider<MainThread> {
    private final AppModule module;

    public ProvideMainThreadProvidesAdapter(AppModule module) {
      super("me.mivaza.literoflight.utils.common.MainThread", null, true, AppModule.class);
      this.module = module;
    }

    @Override public MainThread get() {
      return module.provideMainThread();
    }
  }
}
