/*
 * Single-method callback that carries one boolean granted result.
 */
package com.ralvevia.mojosdk.managers;

public interface OnPermissionGranted {

    void onPermissionGranted(boolean granted);
}
