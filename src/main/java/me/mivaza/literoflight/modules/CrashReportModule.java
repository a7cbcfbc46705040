/*
 * Dagger module that supplies one shared CrashReports instance, created with a Crittercism app
 * identifier, for injection across the graph.
 */
package me.mivaza.literoflight.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import me.mivaza.literoflight.utils.crashreports.CrashReports;
import me.mivaza.literoflight.utils.crashreports.CrittercismCrashReports;

@Module
public class CrashReportModule {

    @Provides
    @Singleton
    CrashReports provideCrashReports() {
        return new CrittercismCrashReports("YOUR_CRITTERCISM_APP_ID");
    }
}
