/*
 * Click handler for a classroom card: it either shows a short toast saying the class has expired
 * or opens that classroom's screen.
 */
package com.gartevio.guoxue.ui.classroom

import android.content.Context
import android.widget.Toast
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

class ClassExpiredAction(
    private val c: ClassroomItem,
    private val ctx: Context,
    private val nav: NavActions,
) : () -> Unit {
    override fun invoke() {
        // Only the exact value 1 counts as expired; 0 or any other value, such as 2, falls through
        // to navigation with the classroom id and title.
        if (c.is_expired == 1) {
            Toast.makeText(ctx, "班级已到期,续期请联系客服", Toast.LENGTH_SHORT).show()
        } else {
            nav.push(NavDestination.Classroom(c.classroom_id, c.title))
        }
    }
}
