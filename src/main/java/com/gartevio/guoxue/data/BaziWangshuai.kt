/*
 * Pairs an element string with its state; both may be null.
 */
package com.gartevio.guoxue.data

data class BaziWangshuai(val el: String? = null, val state: String? = null)
