/*
 * Shows the current project name through ArrowRowItem. Reading the state's value during
 * composition makes the header recompose when the name changes.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class ProjectNameHeader(
    private val projectName: MutableState<String>
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, flags: Int) {
        val name = projectName.value
        ArrowRowItem(name, null, false, composer, 0x0, 0x6)
    }
}
