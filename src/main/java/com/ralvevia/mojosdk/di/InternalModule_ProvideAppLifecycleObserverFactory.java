/*
 * Factory that adapts InternalModule's provider method to Dagger's Factory interface, calling it
 * afresh on every get(). The single instance comes from the component's memoising wrapper, not
 * from here.
 */
package com.ralvevia.mojosdk.di;

import com.ralvevia.mojosdk.internal.AppLifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalModule_ProvideAppLifecycleObserverFactory implements Factory<AppLifecycleObserver> {
  private final InternalModule module;

  public InternalModule_ProvideAppLifecycleObserverFactory(InternalModule module) {
    this.module = module;
  }

  @Override
  public AppLifecycleObserver get() {
    return provideAppLifecycleObserver(module);
  }

  public static InternalModule_ProvideAppLifecycleObserverFactory create(InternalModule module) {
    return new InternalModule_ProvideAppLifecycleObserverFactory(module);
  }

  public static AppLifecycleObserver provideAppLifecycleObserver(InternalModule instance) {
    // Throws a NullPointerException if the module method returns null, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppLifecycleObserver());
  }
}
