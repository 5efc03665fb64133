/*
 * Two values, NEW and EXISTING, used to tag a profile's context.
 */
package com.ralvevia.mojopro.enums

enum class ProfileContext {
    NEW,
    EXISTING
}
