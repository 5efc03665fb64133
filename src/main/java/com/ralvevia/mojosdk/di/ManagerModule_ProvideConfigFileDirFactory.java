/*
 * Factory that resolves the Context and passes it to ManagerModule to get the config directory
 * path. It caches nothing itself.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideConfigFileDirFactory implements Factory<String> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideConfigFileDirFactory(ManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Each call re-reads the Context provider and re-runs the module method.
    return provideConfigFileDir(module, contextProvider.get());
  }

  public static ManagerModule_ProvideConfigFileDirFactory create(ManagerModule module,
      Provider<Context> contextProvider) {
    return new ManagerModule_ProvideConfigFileDirFactory(module, contextProvider);
  }

  public static String provideConfigFileDir(ManagerModule instance, Context context) {
    // Rejects a null path from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigFileDir(context));
  }
}
