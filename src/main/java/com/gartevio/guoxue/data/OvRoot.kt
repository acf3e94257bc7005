/*
 * Pairs an integer id with a name, defaulting to 0 and empty.
 */
package com.gartevio.guoxue.data

data class OvRoot(val id: Int = 0, val name: String = "")
