/*
 * Captures BaziConvertData as a TypeToken subclass for Gson to parse into.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class BaziClientConvertS2L2 : TypeToken<BaziConvertData>()
