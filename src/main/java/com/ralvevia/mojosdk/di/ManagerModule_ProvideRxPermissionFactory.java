/*
 * Supplies an RxPermission to Dagger by calling ManagerModule.provideRxPermission with the Context
 * from its provider, keeping no instance between get() calls.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.vanniktech.rxpermission.RxPermission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideRxPermissionFactory implements Factory<RxPermission> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideRxPermissionFactory(
      ManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxPermission get() {
    return provideRxPermission(module, contextProvider.get());
  }

  public static ManagerModule_ProvideRxPermissionFactory create(
      ManagerModule module, Provider<Context> contextProvider) {
    return new ManagerModule_ProvideRxPermissionFactory(module, contextProvider);
  }

  /**
   * The method is static, so code holding a module and a Context can get the value without a
   * Provider; a null result throws NullPointerException.
   */
  public static RxPermission provideRxPermission(ManagerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRxPermission(context));
  }
}
