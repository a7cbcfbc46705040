/*
 * Application preferences built by Dagger from the application context, with one string key
 * registered through AppPreferences.
 */
package me.mivaza.literoflight.app;

import android.content.Context;

import javax.inject.Inject;

import me.mivaza.literoflight.utils.annotations.Application;
import me.mivaza.literoflight.utils.preferences.AppPreferences;

/**
 * Application preferences based on {@link AppPreferences}
 */
public class LolPreferences extends AppPreferences {

  //////////
  // Keys //
  //////////

  public static final String API = "api";

  @Inject public LolPreferences(@Application Context appContext) {
    super(appContext);
  }

  @Override protected int onCreate() {
    // Registers API with a null default and reports 1 to the base class.
    addStringPreference(API, null);
    return 1;
  }

  @Override protected void onUpgrade(int oldVersion, int newVersion) {
  }

}
