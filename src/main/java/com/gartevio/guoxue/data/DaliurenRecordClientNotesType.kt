/*
 * Subclassing TypeToken keeps DlrRecordNotes readable to Gson at runtime when parsing.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientNotesType : TypeToken<DlrRecordNotes>()
