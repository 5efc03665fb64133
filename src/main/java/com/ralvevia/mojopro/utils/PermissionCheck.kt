/*
 * Synchronous permission checks that read the current grant state without asking the user.
 */
package com.ralvevia.mojopro.utils

import android.Manifest
import android.app.Application
import android.os.Build

import com.vanniktech.rxpermission.RealRxPermission

class PermissionCheck {

    companion object {

        /**
         * Both camera and record-audio must be granted; if either is missing the result is false.
         */
        fun checkCameraAndMicrophone(app: Application): Boolean {
            val isCameraPermissionGranted = RealRxPermission.getInstance(app).isGranted(Manifest.permission.CAMERA)
            val isAudioPermissionGranted = RealRxPermission.getInstance(app).isGranted(Manifest.permission.RECORD_AUDIO)
            return isCameraPermissionGranted && isAudioPermissionGranted
        }

        // From API 33 on the storage-write permission is never granted, and the media folder needs none.
        fun checkMediaAccess(app: Application): Boolean {
            // On older APIs the result depends only on the storage-write grant.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || RealRxPermission.getInstance(app).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        fun checkPhoneState(app: Application): Boolean {
            // Returns false until the phone-state permission has been granted.
            return RealRxPermission.getInstance(app).isGranted(Manifest.permission.READ_PHONE_STATE)
        }
    }
}
