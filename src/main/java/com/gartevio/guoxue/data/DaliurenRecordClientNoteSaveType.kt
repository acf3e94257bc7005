/*
 * Subclassing TypeToken keeps DlrRecordSavedId readable to Gson at runtime for note saves.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientNoteSaveType : TypeToken<DlrRecordSavedId>()
