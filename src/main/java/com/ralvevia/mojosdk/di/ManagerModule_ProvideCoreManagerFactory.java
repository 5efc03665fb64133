/*
 * Factory that supplies a CoreManager by resolving a Context and a PathManager and passing both to
 * ManagerModule.provideCoreManager. The PathManager may be the one given to the module or the
 * default one built from the three directories. Each get() repeats the construction, and the
 * component's wrapper keeps the first result.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.PathManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideCoreManagerFactory implements Factory<CoreManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  /**
   * Provider for the PathManager, resolved inside get(), which is what lets CoreManager share the
   * component's single PathManager.
   */
  private final Provider<PathManager> pathManagerProvider;

  public ManagerModule_ProvideCoreManagerFactory(ManagerModule module,
      Provider<Context> contextProvider, Provider<PathManager> pathManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pathManagerProvider = pathManagerProvider;
  }

  @Override
  public CoreManager get() {
    // The Context is resolved before the PathManager; resolving the PathManager may in turn
    // compute the directory strings the first time.
    return provideCoreManager(module, contextProvider.get(), pathManagerProvider.get());
  }

  public static ManagerModule_ProvideCoreManagerFactory create(ManagerModule module,
      Provider<Context> contextProvider, Provider<PathManager> pathManagerProvider) {
    return new ManagerModule_ProvideCoreManagerFactory(module, contextProvider, pathManagerProvider);
  }

  public static CoreManager provideCoreManager(ManagerModule instance, Context context,
      PathManager pathManager) {
    // Any null result from the module method fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCoreManager(context, pathManager));
  }
}
