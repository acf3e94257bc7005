/*
 * Mode 0 forwards only digits, at most six, so "1a2b3c4d5e6f7" becomes "123456"; other modes
 * forward the text unchanged.
 */
package com.gartevio.guoxue.ui.auth

class CodeDigitsLambda(private val mode: Int, private val next: (String) -> Unit) : (String) -> Unit {

    override fun invoke(text: String) {
        when (mode) {
            0 -> next(text.filter { it.isDigit() }.take(6))
            else -> next(text)
        }
    }
}
