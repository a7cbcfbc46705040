/*
 * Builds MivaZaClient by calling its no-arg constructor and then assigning its RestClient and
 * ApiProvider fields from the graph, in that order. Both are field dependencies, so they are
 * reported as member bindings and stay null during construction. Each get produces a new, uncached
 * client.
 */
package me.mivaza.literoflight.network.rest.restclient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.mivaza.literoflight.network.apiprovider.ApiProvider;

/**
 * Builds MivaZaClient. RestClient is requested as an interface, so the graph must bind it to an
 * implementation.
 */
public final class MivaZaClient$$InjectAdapter extends Binding<MivaZaClient> implements Provider<MivaZaClient>, MembersInjector<MivaZaClient> {
  private Binding<RestClient> restClient;
  
  private Binding<ApiProvider> apiProvider;
  
  public MivaZaClient$$InjectAdapter() {
    super("me.mivaza.literoflight.network.rest.restclient.MivaZaClient", "members/me.mivaza.literoflight.network.rest.restclient.MivaZaClient", false, MivaZaClient.class);
  }
  
  @Override
  public void attach(Linker linker) {
    restClient = (Binding<RestClient>) linker.requestBinding("me.mivaza.literoflight.network.rest.restclient.RestClient", MivaZaClient.class);
    // ApiProvider is requested by its own key, so the class that answers it depends on the binding
    // the graph holds for that key.
    apiProvider = (Binding<ApiProvider>) linker.requestBinding("me.mivaza.literoflight.network.apiprovider.ApiProvider", MivaZaClient.class);
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restClient);
    injectMembersBindings.add(apiProvider);
  }
  
  @Override
  public MivaZaClient get() {
    MivaZaClient result = new MivaZaClient();
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(MivaZaClient object) {
    // The fields are written directly, so they must stay visible to this class in the same
    // package.
    object.restClient = restClient.get();
    object.apiProvider = apiProvider.get();
  }
}
