/*
 * Subclasses TypeToken so Gson can parse JSON into BaziPaipanResponse.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientPaipanR1 : TypeToken<BaziPaipanResponse>()
