/*
 * Passes only false values downstream, so with a scroll-in-progress flow the downstream runs only
 * while no scroll is running.
 */
package com.gartevio.guoxue.ui.common

import kotlinx.coroutines.flow.FlowCollector

class StickFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            downstream.emit(value)
        }
    }
}
