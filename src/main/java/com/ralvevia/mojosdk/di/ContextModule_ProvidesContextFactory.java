/*
 * Dagger factory for ContextModule's Context: get() and the static providesContext both call the
 * module's providesContext and pass the result through checkNotNullFromProvides, which throws if
 * the module returned null.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory returning the module's Application context.
 */
public final class ContextModule_ProvidesContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextModule_ProvidesContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static ContextModule_ProvidesContextFactory create(ContextModule module) {
    return new ContextModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
