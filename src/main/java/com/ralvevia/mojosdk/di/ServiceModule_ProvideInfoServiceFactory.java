/*
 * Supplies an InfoService to Dagger by drawing a Context, a PermissionManager and a CoreManager
 * from three Providers and passing them to ServiceModule.provideInfoService. That method
 * constructs a new InfoService on each call. This class stores no result, so one InfoService per
 * component depends on the @Singleton scope declared in ServiceModule, not on this class.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.PermissionManager;
import com.ralvevia.mojosdk.services.InfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvideInfoServiceFactory implements Factory<InfoService> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<CoreManager> coreManagerProvider;

  public ServiceModule_ProvideInfoServiceFactory(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<CoreManager> coreManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.coreManagerProvider = coreManagerProvider;
  }

  @Override
  public InfoService get() {
    // Arguments are fetched in the order Context, PermissionManager, CoreManager, and each
    // provider may build its own dependencies first.
    return provideInfoService(
        module,
        contextProvider.get(),
        permissionManagerProvider.get(),
        coreManagerProvider.get());
  }

  public static ServiceModule_ProvideInfoServiceFactory create(
      ServiceModule module,
      Provider<Context> contextProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<CoreManager> coreManagerProvider) {
    return new ServiceModule_ProvideInfoServiceFactory(
        module, contextProvider, permissionManagerProvider, coreManagerProvider);
  }

  public static InfoService provideInfoService(
      ServiceModule instance,
      Context context,
      PermissionManager permissionManager,
      CoreManager coreManager) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideInfoService(context, permissionManager, coreManager));
  }
}
