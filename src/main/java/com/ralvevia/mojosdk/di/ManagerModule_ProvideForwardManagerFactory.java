/*
 * Supplies a ForwardManager to Dagger by passing a Context and a CoreManager, each taken from its
 * own Provider, into ManagerModule.provideForwardManager. The class keeps no result of its own, so
 * every get() asks both providers again and calls the module method anew.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.ForwardManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideForwardManagerFactory implements Factory<ForwardManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoreManager> coreManagerProvider;

  public ManagerModule_ProvideForwardManagerFactory(
      ManagerModule module,
      Provider<Context> contextProvider,
      Provider<CoreManager> coreManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coreManagerProvider = coreManagerProvider;
  }

  @Override
  public ForwardManager get() {
    // Java evaluates arguments left to right, so the Context provider is asked before the
    // CoreManager provider.
    return provideForwardManager(module, contextProvider.get(), coreManagerProvider.get());
  }

  public static ManagerModule_ProvideForwardManagerFactory create(
      ManagerModule module,
      Provider<Context> contextProvider,
      Provider<CoreManager> coreManagerProvider) {
    return new ManagerModule_ProvideForwardManagerFactory(
        module, contextProvider, coreManagerProvider);
  }

  public static ForwardManager provideForwardManager(
      ManagerModule instance, Context context, CoreManager coreManager) {
    // Throws NullPointerException if the module method returns null, so a null ForwardManager
    // never reaches a caller.
    return Preconditions.checkNotNullFromProvides(
        instance.provideForwardManager(context, coreManager));
  }
}
