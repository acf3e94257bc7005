/*
 * Immutable id-name pair; the defaults 0 and empty string allow no-argument construction.
 */
package com.gartevio.guoxue.data

data class LpProject(val id:Int=0, val name:String="")
