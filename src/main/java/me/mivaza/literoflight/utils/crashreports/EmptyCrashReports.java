package me.mivaza.literoflight.utils.crashreports;

import android.content.Context;

/**
 * Empty crash reports that does nothing.
 */
public class EmptyCrashReports implements CrashReports {
    /**
     * Left blank so callers can use it where no crash reporting should happen.
     */
    @Override
    public void initialize(Context applicationContext) {

    }
}
