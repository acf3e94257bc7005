/*
 * Subclassing TypeToken keeps DlrRecordAffected readable to Gson at runtime for moves.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientMoveType : TypeToken<DlrRecordAffected>()
