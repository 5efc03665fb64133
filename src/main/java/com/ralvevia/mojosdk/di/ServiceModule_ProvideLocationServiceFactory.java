/*
 * Supplies a LocationService to Dagger by passing a Context and a PermissionManager from their
 * Providers into ServiceModule.provideLocationService. That method constructs a new
 * LocationService on each call. Because this class keeps nothing, a shared LocationService depends
 * on the @Singleton scope declared on that module method.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.ralvevia.mojosdk.managers.PermissionManager;
import com.ralvevia.mojosdk.services.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideLocationServiceFactory
    implements Factory<LocationService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public ServiceModule_ProvideLocationServiceFactory(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public LocationService get() {
    // The Context is obtained before the PermissionManager.
    return provideLocationService(
        module, contextProvider.get(), permissionManagerProvider.get());
  }

  public static ServiceModule_ProvideLocationServiceFactory create(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new ServiceModule_ProvideLocationServiceFactory(
        module, contextProvider, permissionManagerProvider);
  }

  public static LocationService provideLocationService(
      ServiceModule instance, Context context, PermissionManager permissionManager) {
    // A null LocationService would raise NullPointerException here, although the shown module
    // method always returns a newly constructed object.
    return Preconditions.checkNotNullFromProvides(
        instance.provideLocationService(context, permissionManager));
  }
}
