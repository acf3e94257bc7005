/*
 * Subclasses TypeToken so Gson can parse JSON into BaziFantuiData.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientFantui2 : TypeToken<BaziFantuiData>()
