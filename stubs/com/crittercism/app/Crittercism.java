package com.crittercism.app;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Crittercism crash reporting SDK, which no package registry serves. It sends
 * nothing anywhere: init only logs that crash reporting was started for the given app id.
 */
public final class Crittercism {

    private Crittercism() {
    }

    public static void init(Context context, String appId) {
        Log.i("Crittercism", "crash reports initialized for " + appId + " in " + context.getPackageName());
    }
}
