/*
 * Subclasses TypeToken so Gson can parse JSON into BaziMe.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientMe2 : TypeToken<BaziMe>()
