/*
 * Subclasses TypeToken so Gson can parse JSON into BaziHepanList.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientHepans2 : TypeToken<BaziHepanList>()
