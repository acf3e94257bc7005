package com.gartevio.guoxue.ui.exam

import Y.s_2

class AnswerWriter(val answers: s_2<Int, Any>) : (Int, String) -> Unit {
    override fun invoke(id: Int, text: String) {
        // Overwrites any earlier answer for this id, always with text.
        answers[id] = text
    }
}
