/*
 * Provides a PermissionManager to Dagger by feeding a Context and an RxPermission, each from its
 * own Provider, into ManagerModule.providePermissionManager. No state is kept beyond the stored
 * module and providers, so every get() fetches both arguments and calls the module method again.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.ralvevia.mojosdk.managers.PermissionManager;
import com.vanniktech.rxpermission.RxPermission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvidePermissionManagerFactory
    implements Factory<PermissionManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RxPermission> rxPermissionProvider;

  public ManagerModule_ProvidePermissionManagerFactory(
      ManagerModule module,
      Provider<Context> contextProvider,
      Provider<RxPermission> rxPermissionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.rxPermissionProvider = rxPermissionProvider;
  }

  @Override
  public PermissionManager get() {
    // The Context is fetched before the RxPermission, following Java's left-to-right evaluation of
    // arguments.
    return providePermissionManager(
        module, contextProvider.get(), rxPermissionProvider.get());
  }

  public static ManagerModule_ProvidePermissionManagerFactory create(
      ManagerModule module,
      Provider<Context> contextProvider,
      Provider<RxPermission> rxPermissionProvider) {
    return new ManagerModule_ProvidePermissionManagerFactory(
        module, contextProvider, rxPermissionProvider);
  }

  public static PermissionManager providePermissionManager(
      ManagerModule instance, Context context, RxPermission rxPermission) {
    // Rejects a null PermissionManager with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providePermissionManager(context, rxPermission));
  }
}
