/*
 * Callback that stores a value under "yao" plus the index, so index 3 writes "yao3".
 */
package com.gartevio.guoxue.ui.paipan

class YaoValueSetter(
    private val answers: MutableMap<String, String>,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(it: String) {
        answers[("yao" + index)] = it
    }
}
