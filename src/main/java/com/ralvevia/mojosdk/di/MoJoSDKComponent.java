/*
 * Declares the Dagger component that joins the context, manager, listener, service and internal
 * modules into one singleton-scoped graph. Its getters expose the graph's top-level objects: the
 * Context, the managers, the two services and the lifecycle observer.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.ralvevia.mojosdk.internal.AppLifecycleObserver;
import com.ralvevia.mojosdk.managers.ConfigurationManager;
import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.ForwardManager;
import com.ralvevia.mojosdk.managers.ListenerManager;
import com.ralvevia.mojosdk.managers.PathManager;
import com.ralvevia.mojosdk.managers.PermissionManager;
import com.ralvevia.mojosdk.managers.StateManager;
import com.ralvevia.mojosdk.managers.capture.CaptureManager;
import com.ralvevia.mojosdk.services.InfoService;
import com.ralvevia.mojosdk.services.LocationService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ContextModule.class, ManagerModule.class, ListenerModule.class, ServiceModule.class, InternalModule.class})
public interface MoJoSDKComponent {
    Context getContext();

    CoreManager getCoreManager();

    PermissionManager getPermissionManager();

    StateManager getStateManager();

    ConfigurationManager getConfigurationManager();

    PathManager getPathManager();

    ForwardManager getForwardManager();

    ListenerManager getListenerManager();

    CaptureManager getCaptureManager();

    InfoService getInfoService();

    LocationService getLocationService();

    AppLifecycleObserver getLifecycleObserver();
}
