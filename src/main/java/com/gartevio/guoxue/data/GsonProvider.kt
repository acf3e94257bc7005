package com.gartevio.guoxue.data

import com.google.gson.Gson

/** The Gson instance the API converters share. */
object GsonProvider {
    val gson: Gson = Gson()
}
