/*
 * Builds a ListenerManager for Dagger from a Context and two reactive listener implementations by
 * handing them to ManagerModule.provideListenerManager. create() and the constructor only store
 * the module and providers, and no provider is touched until get() runs. get() keeps nothing, so
 * each call yields whatever the module method returns for freshly fetched arguments.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.ralvevia.mojosdk.internal.ForwardReactiveListenerImpl;
import com.ralvevia.mojosdk.internal.MoJoSDKReactiveListenerImpl;
import com.ralvevia.mojosdk.managers.ListenerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideListenerManagerFactory
    implements Factory<ListenerManager> {
  private final ManagerModule module;

  private final Provider<Context> contextProvider;

  /**
   * The two listener providers must stay in this order, because get() passes their values in the
   * same order as the module method's parameters.
   */
  private final Provider<MoJoSDKReactiveListenerImpl> reactiveListenerProvider;

  private final Provider<ForwardReactiveListenerImpl> forwardReactiveListenerProvider;

  public ManagerModule_ProvideListenerManagerFactory(
      ManagerModule module,
      Provider<Context> contextProvider,
      Provider<MoJoSDKReactiveListenerImpl> reactiveListenerProvider,
      Provider<ForwardReactiveListenerImpl> forwardReactiveListenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.reactiveListenerProvider = reactiveListenerProvider;
    this.forwardReactiveListenerProvider = forwardReactiveListenerProvider;
  }

  @Override
  public ListenerManager get() {
    // The three providers are asked in argument order: first the context, then the SDK reactive
    // listener, then the forward listener.
    return provideListenerManager(
        module,
        contextProvider.get(),
        reactiveListenerProvider.get(),
        forwardReactiveListenerProvider.get());
  }

  public static ManagerModule_ProvideListenerManagerFactory create(
      ManagerModule module,
      Provider<Context> contextProvider,
      Provider<MoJoSDKReactiveListenerImpl> reactiveListenerProvider,
      Provider<ForwardReactiveListenerImpl> forwardReactiveListenerProvider) {
    return new ManagerModule_ProvideListenerManagerFactory(
        module, contextProvider, reactiveListenerProvider, forwardReactiveListenerProvider);
  }

  public static ListenerManager provideListenerManager(
      ManagerModule instance,
      Context context,
      MoJoSDKReactiveListenerImpl reactiveListener,
      ForwardReactiveListenerImpl forwardReactiveListener) {
    // A null from the module method becomes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(
        instance.provideListenerManager(context, reactiveListener, forwardReactiveListener));
  }
}
