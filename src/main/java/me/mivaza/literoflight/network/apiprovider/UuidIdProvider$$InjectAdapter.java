/*
 * Builds UuidIdProvider with its no-arg constructor, then sets its persister field from the
 * graph's binding for a String-to-String DataPersister. Each get returns a new UuidIdProvider
 * because the binding is not a singleton.
 */
package me.mivaza.literoflight.network.apiprovider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import me.mivaza.literoflight.utils.datapersister.DataPersister;

public final class UuidIdProvider$$InjectAdapter extends Binding<UuidIdProvider> implements Provider<UuidIdProvider>, MembersInjector<UuidIdProvider> {
  private Binding<DataPersister<String, String>> persister;
  
  public UuidIdProvider$$InjectAdapter() {
    super("me.mivaza.literoflight.network.apiprovider.UuidIdProvider", "members/me.mivaza.literoflight.network.apiprovider.UuidIdProvider", false, UuidIdProvider.class);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key spells out the type arguments as java.lang.String separated by a comma and space. A
    // binding registered for the raw DataPersister type or for other type arguments would not
    // satisfy it.
    persister = (Binding<DataPersister<String, String>>) linker.requestBinding("me.mivaza.literoflight.utils.datapersister.DataPersister<java.lang.String, java.lang.String>", UuidIdProvider.class);
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(persister);
  }
  
  @Override
  public UuidIdProvider get() {
    UuidIdProvider result = new UuidIdProvider();
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(UuidIdProvider object) {
    object.persister = persister.get();
  }
}
