/*
 * Sets the observed class id and title together, id first, in one invoke call.
 */
package com.gartevio.guoxue.ui.classroom

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class ClassTitleUpdater(
private val classIdState: MutableIntState,
private val titleState: MutableState<String>,
) : (Int, String) -> Unit {
    override fun invoke(id: Int, title: String) { classIdState.intValue = id; titleState.value = title }
}
