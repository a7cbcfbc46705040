/*
 * Builds LolPreferences for the object graph. get() calls its constructor with the
 * Application-qualified Context, then hands the new object to the members binding of
 * AppPreferences so the fields injected in that superclass are filled too. attach must run before
 * get or injectMembers, since both read the bindings it sets.
 */
package me.mivaza.literoflight.app;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.mivaza.literoflight.utils.preferences.AppPreferences;

/**
 * Provides {@link me.mivaza.literoflight.app.LolPreferences}
 */
public final class LolPreferences$$InjectAdapter extends Binding<LolPreferences> implements
    MembersInjector<LolPreferences>, Provider<LolPreferences> {
  private Binding<Context> appContext;
  private Binding<AppPreferences> supertype;

  public LolPreferences$$InjectAdapter() {
    // NOT_SINGLETON means each get() makes a new instance. The AppPreferences provider in
    // AppModule is marked singleton, so lookups by that key reuse the one LolPreferences it wraps.
    super("me.mivaza.literoflight.app.LolPreferences", "members/me.mivaza.literoflight.app.LolPreferences", NOT_SINGLETON, LolPreferences.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    appContext = (Binding<Context>) linker.requestBinding("@me.mivaza.literoflight.utils.annotations.Application()/android.content.Context", LolPreferences.class);
    // The members/ key asks only for field injection of AppPreferences, not for its provider, so
    // no cycle forms with AppModule's AppPreferences binding, which itself needs LolPreferences.
    // The flags let the superclass have no injectable members.
    supertype = (Binding<AppPreferences>) linker.requestBinding("members/me.mivaza.literoflight.utils.preferences.AppPreferences", LolPreferences.class, false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appContext);
    injectMembersBindings.add(supertype);
  }

  @Override public LolPreferences get() {
    LolPreferences result = new LolPreferences(appContext.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(LolPreferences object) {
    supertype.injectMembers(object);
  }
}
