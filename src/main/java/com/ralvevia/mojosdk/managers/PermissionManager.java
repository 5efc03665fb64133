package com.ralvevia.mojosdk.managers;

import android.content.Context;
import android.os.Build;

import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RxPermission;

import io.reactivex.Single;

/**
 * Wraps RxPermission for the permissions the SDK needs. The check methods read the current state,
 * while the request methods may prompt the user.
 */
public class PermissionManager {

    private RxPermission rxPermission;

    /**
     * Only the RxPermission instance is kept; the context is not stored.
     */
    public PermissionManager(Context context, RxPermission rxPermission) {
        this.rxPermission = rxPermission;
    }

    /**
     * True only if camera, microphone, storage and phone state are all granted. Location is not
     * included, and evaluation stops at the first group that is missing.
     */
    public boolean checkAll() {
        return checkCameraAndMicrophone() && checkMediaAccess() && checkPhoneState();
    }

    /**
     * Both permissions are checked before combining, and both must be granted.
     */
    public boolean checkCameraAndMicrophone() {
        boolean cameraP = rxPermission.isGranted(android.Manifest.permission.CAMERA);
        boolean microphoneP = rxPermission.isGranted(android.Manifest.permission.RECORD_AUDIO);
        return cameraP && microphoneP;
    }

    // From API 33 on the storage-write permission is never granted, and the media folder needs none.
    public boolean checkMediaAccess() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || rxPermission.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    public boolean checkPhoneState() {
        return rxPermission.isGranted(android.Manifest.permission.READ_PHONE_STATE);
    }
    public boolean checkLocation() {
        return rxPermission.isGranted(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Used to request all permissions needed by the SDK.
     */
    public Single<Boolean> requestAll() {
        // requestEach emits one result per permission. reduce ANDs them, so the Single is true
        // only if all are granted. Because the stream is never empty, toSingle always gets a
        // value. WRITE_EXTERNAL_STORAGE is never granted from API 33 on, where the media
        // directory needs none, so it is asked for only below that.
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                ? new String[] {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE}
                : new String[] {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.READ_PHONE_STATE};
        return rxPermission.requestEach(permissions).map(it -> it.state().equals(Permission.State.GRANTED))
         .reduce((itBefore,itNow) -> itBefore && itNow)
            .toSingle();
    }

    /**
     * Request camera and microphone permission.
     */
    public Single<Boolean> requestCameraAndMicrophone() {
        // This is the same AND reduction as requestAll, limited to camera and audio.
        return rxPermission.requestEach(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO
        ).map(it -> it.state().equals(Permission.State.GRANTED))
        .reduce((itBefore,itNow) -> itBefore && itNow)
        .toSingle();
    }

    /**
     * Ask for permission to access media content.
     */
    public Single<Boolean> requestMediaAccess() {
        return rxPermission.request(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).map(it -> it.state().equals(Permission.State.GRANTED));
    }

    /**
     * Ask for permission to access phone state.
     */
    public Single<Boolean> requestPhoneState() {
        return rxPermission.request(
                android.Manifest.permission.READ_PHONE_STATE
        ).map(it -> it.state().equals(Permission.State.GRANTED));
    }
    /**
     * Ask for permission to access fine location state.
     */
    public Single<Boolean> requestLocation() {
        // Location is only requested here, never by requestAll.
        return rxPermission.request(
                android.Manifest.permission.ACCESS_FINE_LOCATION
        ).map(it -> it.state().equals(Permission.State.GRANTED));
    }

}
