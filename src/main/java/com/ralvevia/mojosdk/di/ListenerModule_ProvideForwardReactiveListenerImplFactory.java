/*
 * Factory that turns ListenerModule's forward-listener method into a Factory; each get() makes a
 * new listener, and the component's memoising wrapper keeps one.
 */
package com.ralvevia.mojosdk.di;

import com.ralvevia.mojosdk.internal.ForwardReactiveListenerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListenerModule_ProvideForwardReactiveListenerImplFactory implements Factory<ForwardReactiveListenerImpl> {
  private final ListenerModule module;

  public ListenerModule_ProvideForwardReactiveListenerImplFactory(ListenerModule module) {
    this.module = module;
  }

  @Override
  public ForwardReactiveListenerImpl get() {
    return provideForwardReactiveListenerImpl(module);
  }

  public static ListenerModule_ProvideForwardReactiveListenerImplFactory create(
      ListenerModule module) {
    return new ListenerModule_ProvideForwardReactiveListenerImplFactory(module);
  }

  public static ForwardReactiveListenerImpl provideForwardReactiveListenerImpl(
      ListenerModule instance) {
    // A null return from the module method is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideForwardReactiveListenerImpl());
  }
}
