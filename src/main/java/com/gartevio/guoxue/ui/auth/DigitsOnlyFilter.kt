/*
 * Wraps a string callback; mode 0 strips non-digits and keeps the first six, and any other mode
 * forwards the input unchanged.
 */
package com.gartevio.guoxue.ui.auth

// mode 0=仅保留数字且最多6位（验证码），其他=原样透传
class DigitsOnlyFilter(val mode: Int, val callback: (String) -> Unit) : Function1<String, Unit> {
    override fun invoke(input: String) {
        when (mode) {
            0 -> callback(
                input.filter { it.isDigit() }
                    .take(6)
            )

            else -> callback(input)
        }
    }
}
