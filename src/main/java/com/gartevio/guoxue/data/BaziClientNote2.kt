/*
 * Subclasses TypeToken so Gson can parse JSON into BaziNoteResponse.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientNote2 : TypeToken<BaziNoteResponse>()
