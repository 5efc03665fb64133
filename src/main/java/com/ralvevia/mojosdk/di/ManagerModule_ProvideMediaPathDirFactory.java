/*
 * Supplies the media path directory string to Dagger by calling ManagerModule.provideMediaPathDir
 * with the Context from its provider. Nothing is cached, so every get() calls the module method
 * again.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideMediaPathDirFactory implements Factory<String> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideMediaPathDirFactory(
      ManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideMediaPathDir(module, contextProvider.get());
  }

  public static ManagerModule_ProvideMediaPathDirFactory create(
      ManagerModule module, Provider<Context> contextProvider) {
    return new ManagerModule_ProvideMediaPathDirFactory(module, contextProvider);
  }

  public static String provideMediaPathDir(ManagerModule instance, Context context) {
    // A null directory from the module method raises NullPointerException rather than being passed
    // on to PathManager or other consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaPathDir(context));
  }
}
