package me.mivaza.literoflight.utils.crashreports;

import android.content.Context;

import com.crittercism.app.Crittercism;

/**
 * The most simple crash reports implementation for Crittercism.
 * Usually it should be used in the Application class.
 */
public class CrittercismCrashReports implements CrashReports {

    /**
     * Only used when initialize is called.
     */
    private String key;

    /**
     * Creates an instance of CrittercismCrashReports.
     *
     * @param key Your own, private and unique Crittercism key.
     */
    public CrittercismCrashReports(String key) {
        this.key = key;
    }


    @Override
    public void initialize(Context applicationContext) {
        // Nothing is reported until this runs. The interface expects an application context here.
        Crittercism.init(applicationContext, key);
    }
}
