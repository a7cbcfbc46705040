/*
 * Supplies RequestFactory by calling its no-arg constructor and then setting addressFactory from
 * the graph. It is not a singleton, so each get builds a new one.
 */
package me.mivaza.literoflight.network.rest;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.mivaza.literoflight.network.addressfactory.AddressFactory;

public final class RequestFactory$$InjectAdapter extends Binding<RequestFactory> implements Provider<RequestFactory>, MembersInjector<RequestFactory> {
  private Binding<AddressFactory> addressFactory;
  
  public RequestFactory$$InjectAdapter() {
    super("me.mivaza.literoflight.network.rest.RequestFactory", "members/me.mivaza.literoflight.network.rest.RequestFactory", false, RequestFactory.class);
  }
  
  @Override
  public void attach(Linker linker) {
    // Only the field depends on the graph, so getDependencies reports addressFactory as a member
    // binding and nothing for the constructor.
    addressFactory = (Binding<AddressFactory>) linker.requestBinding("me.mivaza.literoflight.network.addressfactory.AddressFactory", RequestFactory.class);
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(addressFactory);
  }
  
  @Override
  public RequestFactory get() {
    RequestFactory result = new RequestFactory();
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(RequestFactory object) {
    // addressFactory must stay non-private for this assignment, and it is still null while the
    // constructor runs.
    object.addressFactory = addressFactory.get();
  }
}
