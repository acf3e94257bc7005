/*
 * Applies a picked profile to four shared states, and always clears loading.
 */
package com.gartevio.guoxue.ui.paipan

/**
 * 选择档案动作：invoke(index, name)
 */
internal class SelectProfileAction(
    private val indexCallback: androidx.compose.runtime.MutableIntState,
    private val nameState: androidx.compose.runtime.MutableState<String>,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val hasProfileState: androidx.compose.runtime.MutableState<Boolean>,
) : (Int, String) -> Unit {
    override fun invoke(index: Int, name: String) {
        val i = index
        val n = name
        indexCallback.intValue = i
        // An index of zero or less shows the default label, ignores name and leaves
        // hasProfileState untouched. For example, index 3 shows name and sets it true.
        nameState.value = if (i <= 0) "默认" else n
        loadingState.value = false
        if (i > 0) hasProfileState.value = true
    }
}
