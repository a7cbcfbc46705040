/*
 * Dagger module that exposes the Context given to its constructor under the @Application
 * qualifier, which the system-service providers depend on.
 */
package me.mivaza.literoflight.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import me.mivaza.literoflight.utils.annotations.Application;

@Module
public class AppContextModule {

    private final Context appContext;

    public AppContextModule(Context appContext) {
        this.appContext = appContext;
    }

    @Provides
    @Application
    Context provideApplicationContext() {
        return appContext;
    }

}
