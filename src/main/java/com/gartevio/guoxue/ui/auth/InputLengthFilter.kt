/*
 * Wraps a string callback as a function value and reshapes each input by mode before forwarding
 * it; VerificationCodeField uses mode 0.
 */
package com.gartevio.guoxue.ui.auth

// 限制输入字符长度：mode 0=仅保留数字且最多6位（验证码），1=仅保留数字且最多11位（手机号），其他=最多20字
class InputLengthFilter(val mode: Int, val callback: (String) -> Unit) : Function1<String, Unit> {
    override fun invoke(input: String) {
        when (mode) {
            0 -> callback(
                input.filter { it.isDigit() }
                    .take(6)
            )

            // Non-digits are dropped before truncating, so "138-0013-8000-9" becomes
            // "13800138000".
            1 -> callback(
                input.filter { it.isDigit() }
                    .take(11)
            )

            else -> callback(input.take(20))
        }
    }
}
