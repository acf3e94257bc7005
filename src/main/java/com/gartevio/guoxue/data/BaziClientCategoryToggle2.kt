/*
 * Subclasses TypeToken so Gson can parse JSON into BaziCategoryToggleResult.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientCategoryToggle2 : TypeToken<BaziCategoryToggleResult>()
