/*
 * Supplies the temporary file directory string to Dagger by calling
 * ManagerModule.provideTempFileDir with the Context from its provider, and stores no result
 * between calls.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideTempFileDirFactory implements Factory<String> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  public ManagerModule_ProvideTempFileDirFactory(
      ManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideTempFileDir(module, contextProvider.get());
  }

  public static ManagerModule_ProvideTempFileDirFactory create(
      ManagerModule module, Provider<Context> contextProvider) {
    return new ManagerModule_ProvideTempFileDirFactory(module, contextProvider);
  }

  public static String provideTempFileDir(ManagerModule instance, Context context) {
    // A null directory from the module method raises NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTempFileDir(context));
  }
}
