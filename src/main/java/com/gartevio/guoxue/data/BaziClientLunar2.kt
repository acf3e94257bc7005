/*
 * Subclasses TypeToken so Gson can parse JSON into BaziLunarYear.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientLunar2 : TypeToken<BaziLunarYear>()
