/*
 * Mode 0 passes the first 32 characters of the text to the callback in source; other modes return
 * task_id of the schedule at the given index and throw when the index is outside the list.
 */
package com.gartevio.guoxue.ui.auth

import com.gartevio.guoxue.data.LiveScheduleItem

class TextTruncateLambda(private val mode: Int, private val source: Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val text = value as String
                @Suppress("UNCHECKED_CAST")
                (source as (String) -> Unit)(text.take(32))
            }
            else -> {
                val index = value as Int
                @Suppress("UNCHECKED_CAST")
                val schedules = source as List<LiveScheduleItem>
                schedules[index].task_id
            }
        }
    }
}
