/*
 * Subclasses TypeToken so Gson can parse JSON into BaziShenshaOptions.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientShenshaOptions2 : TypeToken<BaziShenshaOptions>()
