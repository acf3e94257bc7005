/*
 * Subclasses TypeToken so Gson can parse JSON into BaziHepanStarred.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientHepanStar2 : TypeToken<BaziHepanStarred>()
