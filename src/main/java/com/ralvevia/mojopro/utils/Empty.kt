/*
 * Declares a class with no members, fields or behaviour.
 */
package com.ralvevia.mojopro.utils

class Empty
