/*
 * Dagger module that hands out three Android system services, each looked up once from the
 * application context and then kept as a singleton. It is marked incomplete because the
 * @Application Context it needs is bound in another module, such as AppContextModule, within the
 * same object graph.
 */
package me.mivaza.literoflight.modules;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.inputmethod.InputMethodManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import me.mivaza.literoflight.utils.annotations.Application;

@Module(complete = false)
public class AndroidModule {

    @Provides
    @Singleton
    ConnectivityManager provideConnectivityManager(@Application Context appContext) {
        // The cast is required because getSystemService returns Object.
        return (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Provides
    @Singleton
    LocationManager provideLocationManager(@Application Context appContext) {
        return (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    @Singleton
    InputMethodManager provideInputMethodManager(@Application Context appContext) {
        return (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
