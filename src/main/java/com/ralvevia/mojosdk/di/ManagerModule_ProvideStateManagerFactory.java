/*
 * Supplies a StateManager to Dagger by calling ManagerModule.provideStateManager with the Context
 * from its provider. The class keeps no instance, so each get() runs the module method again.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.ralvevia.mojosdk.managers.StateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideStateManagerFactory implements Factory<StateManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideStateManagerFactory(
      ManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StateManager get() {
    return provideStateManager(module, contextProvider.get());
  }

  public static ManagerModule_ProvideStateManagerFactory create(
      ManagerModule module, Provider<Context> contextProvider) {
    return new ManagerModule_ProvideStateManagerFactory(module, contextProvider);
  }

  /**
   * The method is static, so it needs no factory object; a null StateManager throws
   * NullPointerException.
   */
  public static StateManager provideStateManager(ManagerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateManager(context));
  }
}
