/*
 * Holds a nullable, mutable affected count that stays null until it is set.
 */
package com.gartevio.guoxue.data

data class DlrRecordAffected(
    var affected: Int? = null
)
