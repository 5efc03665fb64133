/*
 * Module that derives three directory paths from the Context and builds the managers on top of
 * them. A PathManager may be passed in; otherwise one is built from the config, temp and media
 * directories. CoreManager, CaptureManager, ForwardManager and PermissionManager receive their
 * collaborators through the parameters of their methods, so the component decides the build order.
 */
package com.ralvevia.mojosdk.di;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.ralvevia.mojosdk.internal.ForwardReactiveListenerImpl;
import com.ralvevia.mojosdk.internal.MoJoSDKReactiveListenerImpl;
import com.ralvevia.mojosdk.managers.ConfigurationManager;
import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.DefaultPathManager;
import com.ralvevia.mojosdk.managers.ForwardManager;
import com.ralvevia.mojosdk.managers.ListenerManager;
import com.ralvevia.mojosdk.managers.PathManager;
import com.ralvevia.mojosdk.managers.PermissionManager;
import com.ralvevia.mojosdk.managers.StateManager;
import com.ralvevia.mojosdk.managers.capture.CaptureManager;
import com.ralvevia.mojosdk.managers.capture.DefaultCaptureManager;
import com.vanniktech.rxpermission.RealRxPermission;
import com.vanniktech.rxpermission.RxPermission;

import dagger.Provides;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ManagerModule {
    /**
     * Optional override: when non-null it is returned in place of the default PathManager.
     */
    private PathManager pathManager;

    public ManagerModule(PathManager pathManager) {
        this.pathManager = pathManager;
    }

    @Singleton
    @Provides
    @Named("configFileDir")
    String provideConfigFileDir(Context context) {
        // Config files go in the app's private internal files directory.
        return context.getFilesDir().getAbsolutePath();
    }

    @Singleton
    @Provides
    @Named("tmpFileDir")
    String provideTempFileDir(Context context) {
        // Temporary files go in the app's cache directory.
        return context.getCacheDir().getAbsolutePath();
    }

    @Singleton
    @Provides
    @Named("mediaPathDir")
    String provideMediaPathDir(Context context) {
        // Package info for the app itself is looked up only to read its package name, which
        // selects the media folder name.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Default folder name; a package name containing the given substring switches to the other
        // name, otherwise this one is kept.
        String folder = "MoJoSDK";
        if (packageInfo.packageName.contains("mojopro")) {
            folder = "MoJoPro";
        }
        String dirPath;
        // Both branches produce the same value, the public DCIM directory joined with the folder
        // name, for example <DCIM path>/MoJoSDK.
        if (Build.VERSION.SDK_INT < 29) {
            dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + folder;
        } else {
            dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + folder;
        }

        // The folder, with any missing parents, is created before the path is returned.
        java.io.File dir = new java.io.File(dirPath);
        if (!dir.exists())
            dir.mkdirs();

        return dirPath;
    }

    @Singleton
    @Provides
    PathManager providePathManager(Context context, @Named("configFileDir") String configFileDir, @Named("tmpFileDir") String tmpFileDir, @Named("mediaPathDir") String mediaPathDir) {
        // A PathManager supplied to the constructor wins, and the three directory strings are then
        // not used by this method.
        if (pathManager != null) {
            return pathManager;
        } else {
            return new DefaultPathManager(context, configFileDir, tmpFileDir, mediaPathDir);
        }
    }

    @Singleton
    @Provides
    CoreManager provideCoreManager(Context context, PathManager pathManager) {
        return new CoreManager(context, pathManager);
    }

    @Singleton
    @Provides
    ConfigurationManager provideConfigurationManager(Context context) {
        return new ConfigurationManager(context);
    }

    @Singleton
    @Provides
    StateManager provideStateManager(Context context) {
        return new StateManager(context);
    }

    @Singleton
    @Provides
    CaptureManager provideCaptureManager(Context context, PathManager pathManager, CoreManager coreManager, StateManager stateManager, ListenerManager listenerManager) {
        // The capture manager returned is DefaultCaptureManager, built on the same singleton
        // PathManager, CoreManager, StateManager and ListenerManager that the component exposes.
        return new DefaultCaptureManager(context, pathManager, coreManager, stateManager, listenerManager);
    }


    @Singleton
    @Provides
    PermissionManager providePermissionManager(Context context, RxPermission rxPermission) {
        return new PermissionManager(context, rxPermission);
    }

    @Singleton
    @Provides
    RxPermission provideRxPermission(Context context) {
        // The Context must be an Application, or this cast throws ClassCastException.
        return RealRxPermission.getInstance((Application) context);
    }

    @Singleton
    @Provides
    ForwardManager provideForwardManager(Context context, CoreManager coreManager) {
        return new ForwardManager(context, coreManager);
    }

    @Singleton
    @Provides
    ListenerManager provideListenerManager(Context context, MoJoSDKReactiveListenerImpl reactiveListener, ForwardReactiveListenerImpl forwardReactiveListener) {
        // Both listener implementations come from ListenerModule.
        return new ListenerManager(context, reactiveListener, forwardReactiveListener);
    }
}
