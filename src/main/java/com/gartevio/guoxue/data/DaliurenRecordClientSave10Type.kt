/*
 * Subclassing TypeToken keeps DlrRecordSavedId readable to Gson at runtime when parsing.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientSave10Type : TypeToken<DlrRecordSavedId>()
