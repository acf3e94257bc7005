/*
 * Subclassing TypeToken keeps DlrRecordAffected readable to Gson at runtime for deletes.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientDeleteType : TypeToken<DlrRecordAffected>()
