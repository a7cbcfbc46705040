/*
 * Creates JsonRestClient with its no-arg constructor, then fills its Gson and HttpClient fields
 * from the graph, Gson first. Neither dependency is passed to the constructor, so both appear as
 * member bindings in getDependencies and are null during construction. Instances are not cached;
 * each get makes a new client.
 */
package me.mivaza.literoflight.network.rest.restclient;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.mivaza.literoflight.utils.network.HttpClient;

public final class JsonRestClient$$InjectAdapter extends Binding<JsonRestClient> implements Provider<JsonRestClient>, MembersInjector<JsonRestClient> {
  private Binding<Gson> gson;
  
  private Binding<HttpClient> httpClient;
  
  public JsonRestClient$$InjectAdapter() {
    super("me.mivaza.literoflight.network.rest.restclient.JsonRestClient", "members/me.mivaza.literoflight.network.rest.restclient.JsonRestClient", false, JsonRestClient.class);
  }
  
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified names, so this requests the com.google.gson Gson binding rather
    // than any other Gson.
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", JsonRestClient.class);
    httpClient = (Binding<HttpClient>) linker.requestBinding("me.mivaza.literoflight.utils.network.HttpClient", JsonRestClient.class);
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing these lets the graph check that Gson and HttpClient bindings exist and form no cycle
    // with this one.
    injectMembersBindings.add(gson);
    injectMembersBindings.add(httpClient);
  }
  
  @Override
  public JsonRestClient get() {
    JsonRestClient result = new JsonRestClient();
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(JsonRestClient object) {
    // For a non-singleton dependency each of these get() calls builds a new object, while a
    // singleton dependency returns its shared one.
    object.gson = gson.get();
    object.httpClient = httpClient.get();
  }
}
