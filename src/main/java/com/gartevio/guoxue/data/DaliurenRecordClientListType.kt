/*
 * Subclassing TypeToken keeps DlrRecordList readable to Gson at runtime when parsing.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientListType : TypeToken<DlrRecordList>()
