/*
 * Factory that gets a Context from its provider and calls
 * ManagerModule.provideConfigurationManager with it. A new manager is made per get(); the
 * component keeps a single one by wrapping this factory.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.ralvevia.mojosdk.managers.ConfigurationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideConfigurationManagerFactory implements Factory<ConfigurationManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideConfigurationManagerFactory(ManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigurationManager get() {
    // The Context is resolved only at call time, so building the factory has no side effects.
    return provideConfigurationManager(module, contextProvider.get());
  }

  public static ManagerModule_ProvideConfigurationManagerFactory create(ManagerModule module,
      Provider<Context> contextProvider) {
    return new ManagerModule_ProvideConfigurationManagerFactory(module, contextProvider);
  }

  public static ConfigurationManager provideConfigurationManager(ManagerModule instance,
      Context context) {
    // A null from the module method causes a NullPointerException here instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationManager(context));
  }
}
