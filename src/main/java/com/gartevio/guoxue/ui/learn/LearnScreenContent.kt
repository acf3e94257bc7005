/*
 * Composable wrapper that passes the catalog, current task id, navigation and task-switch callback
 * straight to CatalogTaskList.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.ui.nav.NavActions

class LearnScreenContent(
    private val catalog: CourseCatalog,
    private val taskId: Int,
    private val nav: NavActions,
    private val onSwitchTask: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(){
        CatalogTaskList(catalog, taskId, nav, onSwitchTask)
    }
}
