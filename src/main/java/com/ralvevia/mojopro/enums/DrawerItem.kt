/*
 * Holds a drawer entry's label and icon resource ids plus three visibility integers.
 */
package com.ralvevia.mojopro.enums

data class DrawerItem(val label: Int,
                       var icon: Int,
                      var visibilityCheckIcon: Int,
                      var visibilityForwardIn: Int,
                      var visibilityForwardOut: Int)
