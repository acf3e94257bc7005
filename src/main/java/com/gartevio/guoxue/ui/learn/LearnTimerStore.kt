package com.gartevio.guoxue.ui.learn

import android.content.Context

/**
 * Holds seconds for one task at a time.
 */
object LearnTimerStore {

    private var storedTaskId: Int = 0
    private var storedSec: Long = 0L

    /**
     * Asking about another task wipes the stored seconds.
     */
    fun getStoredSec(taskId: Int): Long {
        if (storedTaskId != taskId) {
            storedTaskId = taskId
            storedSec = 0L
        }
        return storedSec
    }

    fun setStored(sec: Long, taskId: Int) {
        storedTaskId = taskId
        storedSec = sec
    }

    fun reset() {
        storedTaskId = 0
        storedSec = 0L
    }

    /** Writes the held task and its seconds to local storage (the app calls this on each start). */
    fun flush(ctx: Context) {
        ctx.getSharedPreferences("gx_learn_timer", Context.MODE_PRIVATE).edit()
            .putInt("task_id", storedTaskId)
            .putLong("sec", storedSec)
            .apply()
    }
}
