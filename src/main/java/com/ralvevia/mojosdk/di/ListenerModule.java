/*
 * Module that builds the two reactive listener implementations with their no-argument
 * constructors, each marked singleton, for injection into ListenerManager.
 */
package com.ralvevia.mojosdk.di;

import com.ralvevia.mojosdk.internal.ForwardReactiveListenerImpl;
import com.ralvevia.mojosdk.internal.MoJoSDKReactiveListenerImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ListenerModule {
    public ListenerModule() {
    }

    @Singleton
    @Provides
    public MoJoSDKReactiveListenerImpl provideReactiveListenerImpl() {
        return new MoJoSDKReactiveListenerImpl();
    }

    @Singleton
    @Provides
    public ForwardReactiveListenerImpl provideForwardReactiveListenerImpl() {
        return new ForwardReactiveListenerImpl();
    }
}
