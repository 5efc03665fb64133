/*
 * Factory that builds the CaptureManager by resolving five providers and passing their values to
 * ManagerModule.provideCaptureManager. The factory itself caches nothing, so every get() asks each
 * provider again and calls the module method once more. The component wraps this factory so that
 * the whole chain is resolved only on its first use.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.ListenerManager;
import com.ralvevia.mojosdk.managers.PathManager;
import com.ralvevia.mojosdk.managers.StateManager;
import com.ralvevia.mojosdk.managers.capture.CaptureManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideCaptureManagerFactory implements Factory<CaptureManager> {
  /**
   * Module instance whose provideCaptureManager does the construction; it is fixed when the
   * factory is created.
   */
  private final ManagerModule module;

  /**
   * Dependencies are held as providers and resolved only inside get(), so creating the factory
   * does not build anything.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PathManager> pathManagerProvider;

  private final Provider<CoreManager> coreManagerProvider;

  private final Provider<StateManager> stateManagerProvider;

  private final Provider<ListenerManager> listenerManagerProvider;

  public ManagerModule_ProvideCaptureManagerFactory(ManagerModule module,
      Provider<Context> contextProvider, Provider<PathManager> pathManagerProvider,
      Provider<CoreManager> coreManagerProvider, Provider<StateManager> stateManagerProvider,
      Provider<ListenerManager> listenerManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pathManagerProvider = pathManagerProvider;
    this.coreManagerProvider = coreManagerProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.listenerManagerProvider = listenerManagerProvider;
  }

  @Override
  public CaptureManager get() {
    // Providers are resolved left to right: Context, PathManager, CoreManager, StateManager,
    // ListenerManager. With the component's memoised providers, this returns existing instances
    // after their first creation.
    return provideCaptureManager(module, contextProvider.get(), pathManagerProvider.get(), coreManagerProvider.get(), stateManagerProvider.get(), listenerManagerProvider.get());
  }

  /**
   * Static entry point used by the component's initialize; it takes the same arguments as the
   * constructor.
   */
  public static ManagerModule_ProvideCaptureManagerFactory create(ManagerModule module,
      Provider<Context> contextProvider, Provider<PathManager> pathManagerProvider,
      Provider<CoreManager> coreManagerProvider, Provider<StateManager> stateManagerProvider,
      Provider<ListenerManager> listenerManagerProvider) {
    return new ManagerModule_ProvideCaptureManagerFactory(module, contextProvider, pathManagerProvider, coreManagerProvider, stateManagerProvider, listenerManagerProvider);
  }

  public static CaptureManager provideCaptureManager(ManagerModule instance, Context context,
      PathManager pathManager, CoreManager coreManager, StateManager stateManager,
      ListenerManager listenerManager) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCaptureManager(context, pathManager, coreManager, stateManager, listenerManager));
  }
}
