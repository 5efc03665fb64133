package com.ralvevia.mojopro.utils

/**
 * map(5, 0, 10, 0, 100) = (5-0)*(100-0)/(10-0)+0 = 50. When inMin equals inMax the float division
 * gives Infinity or NaN.
 */
object MathUtils {
    /**
     * Linear map of value from inMin..inMax onto outMin..outMax (not clamped).
     */
    fun map(value: Number, inMin: Number, inMax: Number, outMin: Number, outMax: Number): Float =
        (value.toFloat() - inMin.toFloat()) * (outMax.toFloat() - outMin.toFloat()) /
                (inMax.toFloat() - inMin.toFloat()) + outMin.toFloat()
}
