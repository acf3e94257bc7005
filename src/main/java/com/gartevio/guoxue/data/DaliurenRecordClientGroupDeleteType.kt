/*
 * Subclassing TypeToken keeps DlrRecordAffected readable to Gson at runtime for group deletes.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientGroupDeleteType : TypeToken<DlrRecordAffected>()
