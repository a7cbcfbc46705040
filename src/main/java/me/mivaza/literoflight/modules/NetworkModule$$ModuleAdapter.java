/*
 * Registers the seven bindings that NetworkModule provides, each keyed by the provided type's name
 * and wrapping one NetworkModule method. Adapters whose method takes an argument request a
 * concrete class in attach, report it in getDependencies and pass its get() result to the module
 * method, so linking must finish before any get. Every adapter here passes true as the singleton
 * flag. Chains cross adapters: ApiProvider builds MivaZaApiProvider, which takes RestClient and
 * DeviceIdProvider from this module; RestClient builds JsonRestClient, which takes Gson and
 * HttpClient from here; DeviceIdProvider builds UuidIdProvider, which takes the DataPersister from
 * here.
 */
package me.mivaza.literoflight.modules;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import me.mivaza.literoflight.network.addressfactory.AddressFactory;
import me.mivaza.literoflight.network.apiprovider.ApiProvider;
import me.mivaza.literoflight.network.apiprovider.DeviceIdProvider;
import me.mivaza.literoflight.network.apiprovider.MivaZaApiProvider;
import me.mivaza.literoflight.network.apiprovider.UuidIdProvider;
import me.mivaza.literoflight.network.rest.restclient.JsonRestClient;
import me.mivaza.literoflight.network.rest.restclient.RestClient;
import me.mivaza.literoflight.utils.datapersister.DataPersister;
import me.mivaza.literoflight.utils.network.UrlConnectionHttpClient;
import me.mivaza.literoflight.utils.network.HttpClient;

/**
 * All seven adapters share the single module field, which newModule fills unless an instance is
 * supplied to the graph.
 */
public final class NetworkModule$$ModuleAdapter extends ModuleAdapter<NetworkModule> {
  /**
   * With no injects, static injections or includes, these bindings are used only when another
   * binding asks for their keys.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };
  
  public NetworkModule$$ModuleAdapter() {
    // The final false matches complete = false on the @Module annotation. The other false is the
    // overrides flag.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }
  
  @Override
  public void getBindings(Map<String, Binding<?>> map) {
    // The linker looks bindings up by key, so the order of these puts has no effect, and a second
    // put with an existing key would replace the earlier adapter.
    map.put("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.put("me.mivaza.literoflight.utils.network.HttpClient", new ProvideHttpClientProvidesAdapter(module));
    // MivaZaApiProvider and MivaZaClient both request this RestClient key, so as a singleton they
    // receive the same instance.
    map.put("me.mivaza.literoflight.network.rest.restclient.RestClient", new ProvideRestClientProvidesAdapter(module));
    map.put("me.mivaza.literoflight.network.addressfactory.AddressFactory", new ProvideAddressFactoryProvidesAdapter(module));
    // MivaZaApiProvider's deviceIdProvider field resolves to this adapter through the interface
    // key.
    map.put("me.mivaza.literoflight.network.apiprovider.DeviceIdProvider", new DeviceIdProviderProvidesAdapter(module));
    map.put("me.mivaza.literoflight.network.apiprovider.ApiProvider", new ProvideApiProviderProvidesAdapter(module));
    // Generic keys spell out their type arguments with ", " exactly as
    // UuidIdProvider$$InjectAdapter requests them. Any difference in spacing makes it a different
    // key.
    map.put("me.mivaza.literoflight.utils.datapersister.DataPersister<java.lang.String, java.lang.String>", new ProvideDataPersisterProvidesAdapter(module));
  }
  
  @Override
  protected NetworkModule newModule() {
    // NetworkModule has a no-arg constructor, so the graph can create the module itself when none
    // is supplied.
    return new NetworkModule();
  }
  
  /**
   * provideDataPersister takes no arguments, so attach and getDependencies are not overridden.
   * UuidIdProvider's persister field is filled from this binding.
   */
  public static final class ProvideDataPersisterProvidesAdapter extends Binding<DataPersister<String, String>> implements Provider<DataPersister<String, String>> {
    private final NetworkModule module;
    
    public ProvideDataPersisterProvidesAdapter(NetworkModule module) {
      // Passing true marks this binding as a singleton, matching @Singleton on
      // provideDataPersister. There is no members key because nothing is member-injected into the
      // result.
      super("me.mivaza.literoflight.utils.datapersister.DataPersister<java.lang.String, java.lang.String>", null, true, NetworkModule.class);
      this.module = module;
    }
    
    @Override
    public DataPersister<String, String> get() {
      return module.provideDataPersister();
    }
  }
  
  /**
   * Wraps a freshly built MivaZaApiProvider in provideApiProvider, so the ApiProvider key hands
   * out the module's result rather than the concrete object.
   */
  public static final class ProvideApiProviderProvidesAdapter extends Binding<ApiProvider> implements Provider<ApiProvider> {
    private final NetworkModule module;
    /**
     * Null until attach runs; get dereferences it directly.
     */
    private Binding<MivaZaApiProvider> apiProvider;
    
    public ProvideApiProviderProvidesAdapter(NetworkModule module) {
      super("me.mivaza.literoflight.network.apiprovider.ApiProvider", null, true, NetworkModule.class);
      this.module = module;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Requesting the concrete class means MivaZaApiProvider's own adapter builds it. Its
      // constructor and @Inject fields are done before provideApiProvider receives it.
      apiProvider = (Binding<MivaZaApiProvider>) linker.requestBinding("me.mivaza.literoflight.network.apiprovider.MivaZaApiProvider", NetworkModule.class);
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The dependency is a method argument, so it goes in the provides-set only. The members set
      // stays empty.
      getBindings.add(apiProvider);
    }
    
    @Override
    public ApiProvider get() {
      // Single-instance caching comes from the true flag passed to the constructor, not from this
      // method.
      return module.provideApiProvider(apiProvider.get());
    }
  }
  
  /**
   * UuidIdProvider's own binding is not a singleton, but this adapter's true flag means
   * provideApiProvider's chain sees one DeviceIdProvider, built from the first UuidIdProvider
   * created.
   */
  public static final class DeviceIdProviderProvidesAdapter extends Binding<DeviceIdProvider> implements Provider<DeviceIdProvider> {
    private final NetworkModule module;
    private Binding<UuidIdProvider> idProvider;
    
    public DeviceIdProviderProvidesAdapter(NetworkModule module) {
      super("me.mivaza.literoflight.network.apiprovider.DeviceIdProvider", null, true, NetworkModule.class);
      this.module = module;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Requesting the concrete class makes UuidIdProvider's adapter construct it with the no-arg
      // constructor and then inject its persister before deviceIdProvider receives it.
      idProvider = (Binding<UuidIdProvider>) linker.requestBinding("me.mivaza.literoflight.network.apiprovider.UuidIdProvider", NetworkModule.class);
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(idProvider);
    }
    
    @Override
    public DeviceIdProvider get() {
      // The file path is set inside deviceIdProvider, after the UuidIdProvider adapter has already
      // injected the persister.
      return module.deviceIdProvider(idProvider.get());
    }
  }
  
  /**
   * provideAddressFactory takes no arguments; RequestFactory's addressFactory field is filled from
   * this binding.
   */
  public static final class ProvideAddressFactoryProvidesAdapter extends Binding<AddressFactory> implements Provider<AddressFactory> {
    private final NetworkModule module;
    
    public ProvideAddressFactoryProvidesAdapter(NetworkModule module) {
      super("me.mivaza.literoflight.network.addressfactory.AddressFactory", null, true, NetworkModule.class);
      this.module = module;
    }
    
    @Override
    public AddressFactory get() {
      return module.provideAddressFactory();
    }
  }
  
  /**
   * The JsonRestClient it wraps gets its gson and httpClient fields from the Gson and HttpClient
   * bindings of this same module, so those objects are shared with any other requester of those
   * keys.
   */
  public static final class ProvideRestClientProvidesAdapter extends Binding<RestClient> implements Provider<RestClient> {
    private final NetworkModule module;
    private Binding<JsonRestClient> restClient;
    
    public ProvideRestClientProvidesAdapter(NetworkModule module) {
      super("me.mivaza.literoflight.network.rest.restclient.RestClient", null, true, NetworkModule.class);
      this.module = module;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Resolved by the concrete class name, so JsonRestClient's own adapter builds it and fills
      // both fields before provideRestClient is called.
      restClient = (Binding<JsonRestClient>) linker.requestBinding("me.mivaza.literoflight.network.rest.restclient.JsonRestClient", NetworkModule.class);
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restClient);
    }
    
    @Override
    public RestClient get() {
      return module.provideRestClient(restClient.get());
    }
  }
  
  /**
   * The concrete UrlConnectionHttpClient is requested by its class name and must be bound or
   * injectable somewhere in the graph, or linking fails.
   */
  public static final class ProvideHttpClientProvidesAdapter extends Binding<HttpClient> implements Provider<HttpClient> {
    private final NetworkModule module;
    private Binding<UrlConnectionHttpClient> client;
    
    public ProvideHttpClientProvidesAdapter(NetworkModule module) {
      super("me.mivaza.literoflight.utils.network.HttpClient", null, true, NetworkModule.class);
      this.module = module;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
      // Null until attach runs, so calling get before linking would throw.
      client = (Binding<UrlConnectionHttpClient>) linker.requestBinding("me.mivaza.literoflight.utils.network.UrlConnectionHttpClient", NetworkModule.class);
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
    }
    
    @Override
    public HttpClient get() {
      // The timeouts are applied inside provideHttpClient. Because the binding is a singleton,
      // this happens once.
      return module.provideHttpClient(client.get());
    }
  }
  
  /**
   * provideGson takes no arguments; the single Gson is the one set into JsonRestClient's gson
   * field.
   */
  public static final class ProvideGsonProvidesAdapter extends Binding<Gson> implements Provider<Gson> {
    private final NetworkModule module;
    
    public ProvideGsonProvidesAdapter(NetworkModule module) {
      super("com.google.gson.Gson", null, true, NetworkModule.class);
      this.module = module;
    }
    
    @Override
    public Gson get() {
      return module.provideGson();
    }
  }
}
