/*
 * Saves a group choice: it stores the id and title and closes the group sheet, and it sets archive
 * to true only when an id was chosen, leaving archive as it was for null.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState

class GroupSaveHandler(
    private val groupId: MutableState<Int?>,
    private val groupName: MutableState<String>,
    private val showGroupSheet: MutableState<Boolean>,
    private val archive: MutableState<Boolean>
) : (Int?, String) -> Unit {
    override fun invoke(id: Int?, title: String) {
        groupId.value = id
        groupName.value = title
        showGroupSheet.value = false
        if (id != null) archive.value = true
    }
}
