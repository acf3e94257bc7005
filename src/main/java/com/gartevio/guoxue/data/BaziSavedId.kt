/*
 * Holds one optional integer id that defaults to null.
 */
package com.gartevio.guoxue.data

data class BaziSavedId(val id: Int? = null)
