/*
 * Dagger module for app-wide singletons: it binds the AppPreferences interface to LolPreferences
 * and creates the event bus and the main-thread helper. It also lists the app, activity and
 * fragment classes whose fields this graph may inject, and complete = false lets it rely on
 * bindings defined outside this module.
 */
package me.mivaza.literoflight.modules;

import com.squareup.otto.ThreadEnforcer;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import me.mivaza.literoflight.app.App;
import me.mivaza.literoflight.app.LolPreferences;
import me.mivaza.literoflight.bus.EventBus;
import me.mivaza.literoflight.ui.activities.ReportActivity;
import me.mivaza.literoflight.ui.activities.RootActivity;
import me.mivaza.literoflight.ui.fragments.WelcomeFragment;
import me.mivaza.literoflight.utils.common.AndroidMainThread;
import me.mivaza.literoflight.utils.common.MainThread;
import me.mivaza.literoflight.utils.preferences.AppPreferences;

@Module(complete = false, injects = {App.class, RootActivity.class, ReportActivity.class,
        WelcomeFragment.class})
public class AppModule {

    @Provides
    @Singleton
    AppPreferences provideAppPreferences(LolPreferences preferences) {
        // Returns the same object, so anything asking for AppPreferences gets this LolPreferences
        // instance.
        return preferences;
    }

    @Provides
    @Singleton
    EventBus provideBus() {
        // With ThreadEnforcer.ANY, Otto accepts posting and registration from any thread, not only
        // the main one.
        return new EventBus(ThreadEnforcer.ANY);
    }

    @Provides
    @Singleton
    MainThread provideMainThread() {
        return new AndroidMainThread();
    }
}
