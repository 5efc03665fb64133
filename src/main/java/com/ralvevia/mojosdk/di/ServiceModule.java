/*
 * Tells Dagger how to build the InfoService and the LocationService. Each is built from a Context
 * and the PermissionManager, and InfoService also takes the CoreManager.
 */
package com.ralvevia.mojosdk.di;

import android.content.Context;

import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.PermissionManager;
import com.ralvevia.mojosdk.services.InfoService;
import com.ralvevia.mojosdk.services.LocationService;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ServiceModule {

    @Provides
    @Singleton
    public InfoService provideInfoService(Context context, PermissionManager permissionManager,
                                          CoreManager coreManager) {
        return new InfoService(context, permissionManager, coreManager);
    }

    @Provides
    @Singleton
    public LocationService provideLocationService(Context context,
                                                  PermissionManager permissionManager) {
        return new LocationService(context, permissionManager);
    }
}
