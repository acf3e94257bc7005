/*
 * Mode 0 forwards at most 11 digits and drops every other character; other modes forward the first
 * 500 characters as typed.
 */
package com.gartevio.guoxue.ui.auth

class PhoneDigitsLambda(private val mode: Int, private val next: (String) -> Unit) : (String) -> Unit {

    override fun invoke(text: String) {
        when (mode) {
            0 -> next(text.filter { it.isDigit() }.take(11))
            else -> next(text.take(500))
        }
    }
}
