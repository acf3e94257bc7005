/*
 * One Function0 class serves several screen actions, and kind decides how the untyped setEnroll,
 * scope and target fields are cast. Each construction must therefore pair kind with matching
 * argument types. The secondary constructor builds the update-check action.
 */
package com.gartevio.guoxue.ui.discover

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.ui.classroom.ClassroomComposables
import com.gartevio.guoxue.ui.ucenter.CheckUpdateCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import outline.StringOutlines

/** Small screen actions, picked by [kind]:
 *  0 launches [LoadBlock] · 1 turns a drag of more than 60 into a one-page move ·
 *  2 clears the sheet state and opens the classroom entry · 3 launches
 *  [CheckUpdateCoroutine] once while the flag is unset. */
class DiscoverActionRunner(
    private val kind: Int,
    private val setEnroll: MutableState<Any?>,
    private val scope: Any?,
    private val target: Any?,
) : Function0<Unit> {

    constructor(scope: CoroutineScope, setEnroll: MutableState<Any?>, context: Context) : this(3, setEnroll, scope, context)

    override fun invoke() {
        when (kind) {
            0 -> (scope as CoroutineScope).launch(block = LoadBlock(target as Function1<*, *>, setEnroll, null))
            1 -> {
                val drag = scope as Ref.FloatRef
                val total = drag.element
                val page = target as MutableIntState
                // A drag past ±60 moves one page, kept within the list in setEnroll. For example,
                // a drag of -75 on page 2 of 3 gives next 3, which is not below size 3, so the
                // page stays 2.
                if (total < -60f) {
                    val next = page.intValue + 1
                    if (next >= 0 && next < (setEnroll.value as List<*>).size) {
                        page.intValue = next
                    }
                } else if (total > 60f) {
                    val previous = page.intValue - 1
                    if (previous >= 0 && previous < (setEnroll.value as List<*>).size) {
                        page.intValue = previous
                    }
                }
                // The accumulated drag is reset after every check, including drags between -60 and
                // 60 that move nothing.
                drag.element = 0f
            }
            2 -> {
                setEnroll.value = null
                val c = target as EnrollingClassroom
                ClassroomComposables.openLinkOrSupport(scope as Context, c.consultEntry, StringOutlines.concatIntString(c.id, "classroom:"), c.title)
            }
            else -> if (!(setEnroll.value as Boolean)) {
                // The flag is set before the launch, so a repeat tap finds it true and starts no
                // second check. setEnroll must hold a non-null Boolean here, and any kind other
                // than 0, 1 or 2 lands in this branch.
                setEnroll.value = true
                (scope as CoroutineScope).launch(block = CheckUpdateCoroutine(target as Context, setEnroll, null))
            }
        }
    }
}
