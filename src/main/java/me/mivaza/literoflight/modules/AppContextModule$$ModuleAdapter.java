/*
 * Exposes the application Context under the Application-qualified key by delegating to the
 * module's provideApplicationContext. The module has no no-arg constructor, so newModule throws. A
 * ready AppContextModule instance must therefore be handed to the graph when it is created.
 */
package me.mivaza.literoflight.modules;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

import java.util.Map;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link AppContextModule}.
 */
public final class AppContextModule$$ModuleAdapter extends ModuleAdapter<AppContextModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AppContextModule$$ModuleAdapter() {
    // complete is true because the one binding here needs nothing else from the graph.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(Map<String, Binding<?>> map) {
    map.put("@me.mivaza.literoflight.utils.annotations.Application()/android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
  }

  @Override protected AppContextModule newModule() {
    throw new UnsupportedOperationException("No no-args constructor on me.mivaza.literoflight.modules.AppContextModule");
  }

  public static final class ProvideApplicationContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final AppContextModule module;

    public ProvideApplicationContextProvidesAdapter(AppContextModule module) {
      // Not singleton, so each request calls provideApplicationContext again instead of caching
      // its first result.
      super("@me.mivaza.literoflight.utils.annotations.Application()/android.content.Context", null, false, AppContextModule.class);
      this.module = module;
    }

    @Override public Context get() {
      return module.provideApplicationContext();
    }
  }
}
