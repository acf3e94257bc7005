/*
 * Subclasses TypeToken so Gson can parse JSON into BaziCategoryList.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientCategories2 : TypeToken<BaziCategoryList>()
