/*
 * Subclasses TypeToken so Gson can parse JSON into BaziConvertData.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientConvertL2S2 : TypeToken<BaziConvertData>()
