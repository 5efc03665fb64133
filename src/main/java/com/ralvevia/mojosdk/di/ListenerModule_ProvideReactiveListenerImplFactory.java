/*
 * Factory that exposes ListenerModule's main reactive listener method; get() creates a new
 * instance per call, leaving single-instance caching to the component.
 */
package com.ralvevia.mojosdk.di;

import com.ralvevia.mojosdk.internal.MoJoSDKReactiveListenerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenerModule_ProvideReactiveListenerImplFactory implements Factory<MoJoSDKReactiveListenerImpl> {
  private final ListenerModule module;

  public ListenerModule_ProvideReactiveListenerImplFactory(ListenerModule module) {
    this.module = module;
  }

  @Override
  public MoJoSDKReactiveListenerImpl get() {
    return provideReactiveListenerImpl(module);
  }

  public static ListenerModule_ProvideReactiveListenerImplFactory create(ListenerModule module) {
    return new ListenerModule_ProvideReactiveListenerImplFactory(module);
  }

  public static MoJoSDKReactiveListenerImpl provideReactiveListenerImpl(ListenerModule instance) {
    // Turns a null from the module method into a NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideReactiveListenerImpl());
  }
}
