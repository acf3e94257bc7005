/*
 * Subclasses TypeToken so Gson keeps the JsonObject type at runtime.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientAiRecognize2 : TypeToken<com.google.gson.JsonObject>()
