/*
 * Casts a Profile to one of its subtypes with a plain as, so the wrong subtype throws
 * ClassCastException instead of returning null.
 */
package com.ralvevia.mojopro.extensions

import com.ralvevia.mojosdk.configuration.LiveProfile
import com.ralvevia.mojosdk.configuration.Profile
import com.ralvevia.mojosdk.configuration.ServerProfile
import com.ralvevia.mojosdk.configuration.StoreProfile

val Profile.asLive
    get() = this as LiveProfile

val Profile.asServer
    get() = this as ServerProfile

val Profile.asStore
    get() = this as StoreProfile
