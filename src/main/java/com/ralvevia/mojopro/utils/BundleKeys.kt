/*
 * String keys for a profile's context, id and type, each equal to its own name.
 */
package com.ralvevia.mojopro.utils

object BundleKeys {
    const val PROFILE_CONTEXT = "PROFILE_CONTEXT"
    const val PROFILE_ID = "PROFILE_ID"
    const val PROFILE_TYPE = "PROFILE_TYPE"
}
