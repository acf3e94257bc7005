package com.gartevio.guoxue.data

import com.google.gson.JsonElement
import com.gartevio.guoxue.ui.cs.CsDismissCallback

/** Single-argument function whose behaviour is selected by [kind]. */
class ResultMapper(private val kind: Int) : (Any?) -> Any? {
    /**
     * Each kind casts v to its own type, so a wrong type throws ClassCastException. Any kind
     * outside 0..8 treats v as ClassroomItem.
     */
    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> (v as JsonElement).toStringValue()
        // Two lowercase hex digits, e.g. 10 gives "0a".
        1 -> "%02x".format(v as Byte)
        2 -> "${(v as KeyedEntry).id}c"
        // Ignores v. Each call changes shared state and returns a new callback.
        3 -> {
            // DisposableEffect: mark the CS chat screen as shown
            NotifyCenter.setOnCsChatScreen(true)
            CsDismissCallback()
        }
        4 -> (v as ClassScheduleCourse).getCourseSetId()
        5 -> (v as ChatMessage).id
        6 -> (v as LiveShelfItem).id
        7 -> {
            // Only checks that v is an Int.
            v as Int
            Unit
        }
        8 -> "[${v as String}]"
        else -> (v as ClassroomItem).classroomId
    }
}
