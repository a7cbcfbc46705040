package me.mivaza.literoflight.utils.crashreports;

import android.content.Context;

/**
 * A Crash report is a report that helps a developer who created an application
 * to get reports when their application crashes.
 */
public interface CrashReports {

    /**
     * Initializes the service with an application context
     */
    void initialize(Context applicationContext);

}
