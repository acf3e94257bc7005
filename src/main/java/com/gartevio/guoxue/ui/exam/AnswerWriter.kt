/*
 * Saves answer text into the shared snapshot map by question id, overwriting any earlier entry.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.snapshots.SnapshotStateMap

class AnswerWriter(val answers: SnapshotStateMap<Int, Any>) : (Int, String) -> Unit {
    override fun invoke(id: Int, text: String) {
        answers[id] = text
    }
}
