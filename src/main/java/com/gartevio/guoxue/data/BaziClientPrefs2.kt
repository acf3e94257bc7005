/*
 * Subclasses TypeToken over Any, so Gson yields plain maps, lists or primitives.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientPrefs2 : TypeToken<Any>()
