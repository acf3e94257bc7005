/*
 * Gson type token for Any, so the parsed JSON stays as generic maps and lists.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientArchiveType : TypeToken<Any>()
