/*
 * Module that supplies one AppLifecycleObserver, created with its no-argument constructor and kept
 * as a singleton.
 */
package com.ralvevia.mojosdk.di;

import com.ralvevia.mojosdk.internal.AppLifecycleObserver;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class InternalModule {
    public InternalModule() {
    }

    @Singleton
    @Provides
    public AppLifecycleObserver provideAppLifecycleObserver() {
        return new AppLifecycleObserver();
    }
}
