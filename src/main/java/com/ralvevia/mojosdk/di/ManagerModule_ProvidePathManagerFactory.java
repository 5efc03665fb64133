/*
 * Assembles a PathManager for Dagger from a Context and three directory strings by passing them to
 * ManagerModule.providePathManager. The three String providers share one type, so only their
 * position tells them apart: config directory, then temp directory, then media directory. Each
 * get() fetches all four values and calls the module method again, keeping no instance.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.ralvevia.mojosdk.managers.PathManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvidePathManagerFactory implements Factory<PathManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> configFileDirProvider;

  private final Provider<String> tmpFileDirProvider;

  private final Provider<String> mediaPathDirProvider;

  /**
   * Argument order matters here: swapping two of the String providers would still compile but
   * would hand the wrong directories to the PathManager.
   */
  public ManagerModule_ProvidePathManagerFactory(
      ManagerModule module,
      Provider<Context> contextProvider,
      Provider<String> configFileDirProvider,
      Provider<String> tmpFileDirProvider,
      Provider<String> mediaPathDirProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configFileDirProvider = configFileDirProvider;
    this.tmpFileDirProvider = tmpFileDirProvider;
    this.mediaPathDirProvider = mediaPathDirProvider;
  }

  @Override
  public PathManager get() {
    return providePathManager(
        module,
        contextProvider.get(),
        configFileDirProvider.get(),
        tmpFileDirProvider.get(),
        mediaPathDirProvider.get());
  }

  public static ManagerModule_ProvidePathManagerFactory create(
      ManagerModule module,
      Provider<Context> contextProvider,
      Provider<String> configFileDirProvider,
      Provider<String> tmpFileDirProvider,
      Provider<String> mediaPathDirProvider) {
    return new ManagerModule_ProvidePathManagerFactory(
        module,
        contextProvider,
        configFileDirProvider,
        tmpFileDirProvider,
        mediaPathDirProvider);
  }

  public static PathManager providePathManager(
      ManagerModule instance,
      Context context,
      String configFileDir,
      String tmpFileDir,
      String mediaPathDir) {
    // A null PathManager from the module method fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providePathManager(context, configFileDir, tmpFileDir, mediaPathDir));
  }
}
