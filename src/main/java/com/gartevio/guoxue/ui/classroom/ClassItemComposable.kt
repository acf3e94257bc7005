/*
 * Renders one row of a lazy list of classrooms: the index picks a ClassroomItem, which is shown as
 * a card whose click runs ClassExpiredAction with the shared context and navigator.
 */
package com.gartevio.guoxue.ui.classroom

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.ui.nav.NavActions

class ClassItemComposable(
    private val ctx: Context,
    private val nav: NavActions,
    private val items: List<ClassroomItem>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val c = items[index]
        // A new ClassExpiredAction is built on every composition, bound to this row's item.
        ClassroomItemCard(c, onClick = ClassExpiredAction(c, ctx, nav))
    }
}
