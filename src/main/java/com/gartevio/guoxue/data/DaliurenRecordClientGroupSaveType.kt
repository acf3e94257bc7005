/*
 * Subclassing TypeToken keeps DlrRecordSavedId readable to Gson at runtime for group saves.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientGroupSaveType : TypeToken<DlrRecordSavedId>()
