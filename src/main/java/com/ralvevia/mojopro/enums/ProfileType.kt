/*
 * Enumerates the three profile kinds: LIVE, SERVER and STORE.
 */
package com.ralvevia.mojopro.enums

enum class ProfileType {
    LIVE,
    SERVER,
    STORE
}
