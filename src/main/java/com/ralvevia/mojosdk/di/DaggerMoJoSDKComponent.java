/*
 * Builds and hands out the SDK's shared object graph: a fixed set of managers, services, listeners
 * and a lifecycle observer, all wired from a single Context. The Builder collects the module
 * instances, fills in defaults and then calls the constructor, which calls initialize once. That
 * method chains per-type factories into providers, passing each one the providers of what it
 * depends on. Every provider is wrapped so that the first get() builds the object and every later
 * get() returns the same instance. Nothing is built until one of the getters is first called.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.ralvevia.mojosdk.internal.AppLifecycleObserver;
import com.ralvevia.mojosdk.internal.ForwardReactiveListenerImpl;
import com.ralvevia.mojosdk.internal.MoJoSDKReactiveListenerImpl;
import com.ralvevia.mojosdk.managers.ConfigurationManager;
import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.ForwardManager;
import com.ralvevia.mojosdk.managers.ListenerManager;
import com.ralvevia.mojosdk.managers.PathManager;
import com.ralvevia.mojosdk.managers.PermissionManager;
import com.ralvevia.mojosdk.managers.StateManager;
import com.ralvevia.mojosdk.managers.capture.CaptureManager;
import com.ralvevia.mojosdk.services.InfoService;
import com.ralvevia.mojosdk.services.LocationService;
import com.vanniktech.rxpermission.RxPermission;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMoJoSDKComponent implements MoJoSDKComponent {
  /**
   * Root provider; apart from the two listener providers and the lifecycle observer provider,
   * every provider wired in initialize takes this one as an input, so they all share one Context
   * instance.
   */
  private Provider<Context> providesContextProvider;

  private Provider<String> provideConfigFileDirProvider;

  private Provider<String> provideTempFileDirProvider;

  private Provider<String> provideMediaPathDirProvider;

  private Provider<PathManager> providePathManagerProvider;

  private Provider<CoreManager> provideCoreManagerProvider;

  private Provider<ConfigurationManager> provideConfigurationManagerProvider;

  private Provider<StateManager> provideStateManagerProvider;

  private Provider<MoJoSDKReactiveListenerImpl> provideReactiveListenerImplProvider;

  private Provider<ForwardReactiveListenerImpl> provideForwardReactiveListenerImplProvider;

  private Provider<ListenerManager> provideListenerManagerProvider;

  private Provider<CaptureManager> provideCaptureManagerProvider;

  private Provider<RxPermission> provideRxPermissionProvider;

  private Provider<PermissionManager> providePermissionManagerProvider;

  private Provider<ForwardManager> provideForwardManagerProvider;

  private Provider<InfoService> provideInfoServiceProvider;

  private Provider<LocationService> provideLocationServiceProvider;

  private Provider<AppLifecycleObserver> provideAppLifecycleObserverProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked or defaulted
   * every module argument.
   */
  private DaggerMoJoSDKComponent(ContextModule contextModuleParam,
      ManagerModule managerModuleParam, ListenerModule listenerModuleParam,
      ServiceModule serviceModuleParam, InternalModule internalModuleParam) {

    initialize(contextModuleParam, managerModuleParam, listenerModuleParam, serviceModuleParam, internalModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these assignments matters: each factory receives the provider fields it depends
   * on as they stand at that moment. If a line ran before a field it reads had been assigned, that
   * factory would keep a null provider and fail on first use.
   */
  private void initialize(final ContextModule contextModuleParam,
      final ManagerModule managerModuleParam, final ListenerModule listenerModuleParam,
      final ServiceModule serviceModuleParam, final InternalModule internalModuleParam) {
    // DoubleCheck.provider memoises the wrapped factory with double-checked locking, which is what
    // gives each binding one instance per component even though the factories themselves create a
    // new object on every call.
    this.providesContextProvider = DoubleCheck.provider(ContextModule_ProvidesContextFactory.create(contextModuleParam));
    this.provideConfigFileDirProvider = DoubleCheck.provider(ManagerModule_ProvideConfigFileDirFactory.create(managerModuleParam, providesContextProvider));
    this.provideTempFileDirProvider = DoubleCheck.provider(ManagerModule_ProvideTempFileDirFactory.create(managerModuleParam, providesContextProvider));
    this.provideMediaPathDirProvider = DoubleCheck.provider(ManagerModule_ProvideMediaPathDirFactory.create(managerModuleParam, providesContextProvider));
    // Providers are passed here, not resolved values, so the three directory strings are not
    // computed until a PathManager is first requested.
    this.providePathManagerProvider = DoubleCheck.provider(ManagerModule_ProvidePathManagerFactory.create(managerModuleParam, providesContextProvider, provideConfigFileDirProvider, provideTempFileDirProvider, provideMediaPathDirProvider));
    this.provideCoreManagerProvider = DoubleCheck.provider(ManagerModule_ProvideCoreManagerFactory.create(managerModuleParam, providesContextProvider, providePathManagerProvider));
    this.provideConfigurationManagerProvider = DoubleCheck.provider(ManagerModule_ProvideConfigurationManagerFactory.create(managerModuleParam, providesContextProvider));
    this.provideStateManagerProvider = DoubleCheck.provider(ManagerModule_ProvideStateManagerFactory.create(managerModuleParam, providesContextProvider));
    // The listener providers need only their module and no Context.
    this.provideReactiveListenerImplProvider = DoubleCheck.provider(ListenerModule_ProvideReactiveListenerImplFactory.create(listenerModuleParam));
    this.provideForwardReactiveListenerImplProvider = DoubleCheck.provider(ListenerModule_ProvideForwardReactiveListenerImplFactory.create(listenerModuleParam));
    this.provideListenerManagerProvider = DoubleCheck.provider(ManagerModule_ProvideListenerManagerFactory.create(managerModuleParam, providesContextProvider, provideReactiveListenerImplProvider, provideForwardReactiveListenerImplProvider));
    // The first getCaptureManager() call resolves the whole chain beneath it: Context, the
    // directory strings, PathManager, CoreManager, StateManager and both listeners behind
    // ListenerManager. Later calls reuse every cached piece.
    this.provideCaptureManagerProvider = DoubleCheck.provider(ManagerModule_ProvideCaptureManagerFactory.create(managerModuleParam, providesContextProvider, providePathManagerProvider, provideCoreManagerProvider, provideStateManagerProvider, provideListenerManagerProvider));
    this.provideRxPermissionProvider = DoubleCheck.provider(ManagerModule_ProvideRxPermissionFactory.create(managerModuleParam, providesContextProvider));
    this.providePermissionManagerProvider = DoubleCheck.provider(ManagerModule_ProvidePermissionManagerFactory.create(managerModuleParam, providesContextProvider, provideRxPermissionProvider));
    this.provideForwardManagerProvider = DoubleCheck.provider(ManagerModule_ProvideForwardManagerFactory.create(managerModuleParam, providesContextProvider, provideCoreManagerProvider));
    // InfoService shares the same PermissionManager and CoreManager instances that the other
    // getters return.
    this.provideInfoServiceProvider = DoubleCheck.provider(ServiceModule_ProvideInfoServiceFactory.create(serviceModuleParam, providesContextProvider, providePermissionManagerProvider, provideCoreManagerProvider));
    this.provideLocationServiceProvider = DoubleCheck.provider(ServiceModule_ProvideLocationServiceFactory.create(serviceModuleParam, providesContextProvider, providePermissionManagerProvider));
    this.provideAppLifecycleObserverProvider = DoubleCheck.provider(InternalModule_ProvideAppLifecycleObserverFactory.create(internalModuleParam));
  }

  @Override
  public Context getContext() {
    // Each getter delegates to its memoised provider, so repeated calls on one component return
    // the same object; two separate components do not share instances.
    return providesContextProvider.get();
  }

  @Override
  public CoreManager getCoreManager() {
    return provideCoreManagerProvider.get();
  }

  @Override
  public ConfigurationManager getConfigurationManager() {
    return provideConfigurationManagerProvider.get();
  }

  @Override
  public StateManager getStateManager() {
    return provideStateManagerProvider.get();
  }

  @Override
  public CaptureManager getCaptureManager() {
    return provideCaptureManagerProvider.get();
  }

  @Override
  public PermissionManager getPermissionManager() {
    return providePermissionManagerProvider.get();
  }

  @Override
  public ForwardManager getForwardManager() {
    return provideForwardManagerProvider.get();
  }

  @Override
  public ListenerManager getListenerManager() {
    return provideListenerManagerProvider.get();
  }

  @Override
  public PathManager getPathManager() {
    return providePathManagerProvider.get();
  }

  @Override
  public InfoService getInfoService() {
    return provideInfoServiceProvider.get();
  }

  @Override
  public LocationService getLocationService() {
    return provideLocationServiceProvider.get();
  }

  @Override
  public AppLifecycleObserver getLifecycleObserver() {
    return provideAppLifecycleObserverProvider.get();
  }

  /**
   * Collects module instances for build(); each setter rejects null at once instead of leaving the
   * failure to build time.
   */
  public static final class Builder {
    private ContextModule contextModule;

    private ManagerModule managerModule;

    private ListenerModule listenerModule;

    private ServiceModule serviceModule;

    private InternalModule internalModule;

    private Builder() {
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder managerModule(ManagerModule managerModule) {
      this.managerModule = Preconditions.checkNotNull(managerModule);
      return this;
    }

    public Builder listenerModule(ListenerModule listenerModule) {
      this.listenerModule = Preconditions.checkNotNull(listenerModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder internalModule(InternalModule internalModule) {
      this.internalModule = Preconditions.checkNotNull(internalModule);
      return this;
    }

    /**
     * contextModule and managerModule are required, and a missing one makes
     * checkBuilderRequirement throw an IllegalStateException. The other three modules have
     * no-argument constructors, so they are created here when not set.
     */
    public MoJoSDKComponent build() {
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      Preconditions.checkBuilderRequirement(managerModule, ManagerModule.class);
      if (listenerModule == null) {
        this.listenerModule = new ListenerModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (internalModule == null) {
        this.internalModule = new InternalModule();
      }
      return new DaggerMoJoSDKComponent(contextModule, managerModule, listenerModule, serviceModule, internalModule);
    }
  }
}
