/*
 * Subclassing TypeToken keeps DlrRecordAffected readable to Gson at runtime for note deletes.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientNoteDeleteType : TypeToken<DlrRecordAffected>()
