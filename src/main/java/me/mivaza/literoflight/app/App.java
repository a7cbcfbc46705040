/*
 * Application class that, on start, stores itself in a static field, builds the Dagger graph from
 * five modules and injects into itself. It also serves as the Injector for other objects. The
 * static helpers read that field, so they only work after onCreate has run.
 */
package me.mivaza.literoflight.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import dagger.ObjectGraph;

import me.mivaza.literoflight.modules.AndroidModule;
import me.mivaza.literoflight.modules.AppContextModule;
import me.mivaza.literoflight.modules.AppModule;
import me.mivaza.literoflight.modules.CrashReportModule;
import me.mivaza.literoflight.modules.NetworkModule;
import me.mivaza.literoflight.utils.common.Injector;

/**
 * Common application class
 */
public class App extends Application implements Injector {

  /**
   * Application context
   */
  private static Context context;

  /**
   * Dagger object graph
   */
  private ObjectGraph objectGraph;

  /**
   * Init method
   */
  private static void initialize(Context context) {
    App.context = context;
  }

  @Override
  public void inject(Object object) {
    objectGraph.inject(object);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    initialize(this);
    enableStrictMode();
    createObjectGraph();
    // inject must come after createObjectGraph, because objectGraph is null until then.
    inject(this);
  }

  /**
   * Creates object graph by plugging Dagger modules into Dagger
   */
  private void createObjectGraph() {
    objectGraph = ObjectGraph.create(new AppContextModule(this), new AndroidModule(), new AppModule(), new NetworkModule(),
            new CrashReportModule());
  }

  private void enableStrictMode() {
  }

  /**
   * @return Application version name from manifest
   */
  public static String getVersionName() {
    // Stays null if the package lookup fails.
    String versionName = null;
    try {
      versionName =
              context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionName;
  }

  /**
   * @return Application version code from manifest
   */
  public static int getVersionCode() {
    // Falls back to 0 when the package lookup fails.
    int versionCode = 0;
    try {
      versionCode =
              context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionCode;
  }

  /**
   * Multiplies the given size by the display density
   */
  public static int toDp(int pixels) {
    // The cast truncates toward zero, e.g. 10 at density 1.5 gives 15, and 3 gives 4.
    return (int) (pixels * context.getResources().getDisplayMetrics().density);
  }

  public static Context getContext() {
    return context;
  }

}
