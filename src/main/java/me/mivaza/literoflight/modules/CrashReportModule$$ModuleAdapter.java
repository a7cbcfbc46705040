/*
 * Binds CrashReports as a singleton, calling the module's provideCrashReports on first request and
 * caching the result. The binding has no dependencies, so it needs no attach step and the module
 * can be declared complete.
 */
package me.mivaza.literoflight.modules;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

import java.util.Map;

import javax.inject.Provider;

import me.mivaza.literoflight.utils.crashreports.CrashReports;

/**
 * A manifest of {@code @Provides} methods for {@link CrashReportModule}.
 */
public final class CrashReportModule$$ModuleAdapter extends ModuleAdapter<CrashReportModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public CrashReportModule$$ModuleAdapter() {
    // complete is true because the single binding takes nothing from the graph.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public void getBindings(Map<String, Binding<?>> map) {
    map.put("me.mivaza.literoflight.utils.crashreports.CrashReports", new ProvideCrashReportsProvidesAdapter(module));
  }

  @Override protected CrashReportModule newModule() {
    // Builds the module when the graph is created without one; CrashReportModule has a no-arg
    // constructor.
    return new CrashReportModule();
  }

  public static final class ProvideCrashReportsProvidesAdapter extends Binding<CrashReports> implements Provider<CrashReports> {
    private final CrashReportModule module;

    public ProvideCrashReportsProvidesAdapter(CrashReportModule module) {
      super("me.mivaza.literoflight.utils.crashreports.CrashReports", null, true, CrashReportModule.class);
      this.module = module;
    }

    @Override public CrashReports get() {
      return module.provideCrashReports();
    }
  }
}
