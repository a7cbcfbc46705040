/*
 * Creates MivaZaApiProvider in two steps. get() passes the AppPreferences binding's value to the
 * constructor, then injectMembers assigns the request factory, REST client and device-id provider
 * fields. Because the fields are filled only after the constructor returns, the constructor can
 * use preferences but sees those three fields as null. The binding is not a singleton, so each get
 * yields a new provider.
 */
package me.mivaza.literoflight.network.apiprovider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.mivaza.literoflight.network.rest.RequestFactory;
import me.mivaza.literoflight.network.rest.restclient.RestClient;
import me.mivaza.literoflight.utils.preferences.AppPreferences;

public final class MivaZaApiProvider$$InjectAdapter extends Binding<MivaZaApiProvider> implements Provider<MivaZaApiProvider>, MembersInjector<MivaZaApiProvider> {
  /**
   * The parameter_ prefix marks the constructor argument, so getDependencies lists it among get
   * bindings rather than member bindings.
   */
  private Binding<AppPreferences> parameter_preferences;
  private Binding<RequestFactory> field_requestFactory;
  private Binding<RestClient> field_restClient;
  private Binding<DeviceIdProvider> field_deviceIdProvider;
  
  public MivaZaApiProvider$$InjectAdapter() {
    // false means no caching: every get builds a new instance.
    super("me.mivaza.literoflight.network.apiprovider.MivaZaApiProvider", "members/me.mivaza.literoflight.network.apiprovider.MivaZaApiProvider", false, MivaZaApiProvider.class);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    parameter_preferences = (Binding<AppPreferences>) linker.requestBinding("me.mivaza.literoflight.utils.preferences.AppPreferences", MivaZaApiProvider.class);
    field_requestFactory = (Binding<RequestFactory>) linker.requestBinding("me.mivaza.literoflight.network.rest.RequestFactory", MivaZaApiProvider.class);
    // RestClient is requested by its own key, so the graph must hold a binding for it; this
    // adapter does not choose the implementation.
    field_restClient = (Binding<RestClient>) linker.requestBinding("me.mivaza.literoflight.network.rest.restclient.RestClient", MivaZaApiProvider.class);
    field_deviceIdProvider = (Binding<DeviceIdProvider>) linker.requestBinding("me.mivaza.literoflight.network.apiprovider.DeviceIdProvider", MivaZaApiProvider.class);
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parameter_preferences);
    injectMembersBindings.add(field_requestFactory);
    injectMembersBindings.add(field_restClient);
    injectMembersBindings.add(field_deviceIdProvider);
  }
  
  @Override
  public MivaZaApiProvider get() {
    MivaZaApiProvider result = new MivaZaApiProvider(parameter_preferences.get());
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(MivaZaApiProvider object) {
    // Direct field writes require the three fields to be non-private, since this adapter is a
    // separate class in the same package.
    object.requestFactory = field_requestFactory.get();
    object.restClient = field_restClient.get();
    object.deviceIdProvider = field_deviceIdProvider.get();
  }
}
