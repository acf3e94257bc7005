/*
 * Subclasses TypeToken so Gson can parse JSON into BaziCaseList.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientCases2 : TypeToken<BaziCaseList>()
