/*
 * Captures BaziCaseList as a TypeToken subclass for Gson to parse into.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientHistory2 : TypeToken<BaziCaseList>()
