/*
 * Builds a default Gson on first request and returns that same cached instance on every later
 * call.
 */
package com.ralvevia.mojopro.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtilis {

    var gson: Gson? = null

    fun getGsonParser(): Gson {

        if (gson == null) {
            gson = GsonBuilder().create()
        }
        return gson as Gson
    }

}
