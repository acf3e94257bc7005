/*
 * Turns two untyped arguments into either a list key or a swipe update, depending on the kind
 * fixed at construction. Each argument is cast to the type its kind expects, so a caller passing
 * mismatched values gets a ClassCastException.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.MingshiTeacher
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.ui.nav.SwipeBackState

/**
 * Kind 0 and 1 build list keys for rail and free items; any other kind
 * forwards the swipe direction and touch position to a [SwipeBackState].
 */
class DiscoverKeyedLambda(
    val kind: Int,
    val target: Any
) : (Any?, Any?) -> Any?
{
    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        when(kind)
        {
            0 ->
            {
                val idx = p1 as Int
                val railItem = p2 as MingshiItem
                val teacher = target as MingshiTeacher

                // The index keeps keys unique when the same item repeats: teacher 7, item type 2,
                // id 15 at index 3 yields "rail-7-2-15-3".
                return "rail-${teacher.id}-${railItem.type}-${railItem.id}-$idx"
            }
            1 ->
            {
                val idx = p1 as Int
                val freeItem = p2 as MingshiItem
                val detail = target as TeacherDetailData
                return "free-${detail.id}-${freeItem.type}-${freeItem.id}-$idx"
            }

        }

        // Reached only when kind is neither 0 nor 1, because those branches return.
        val fromLeft = p1 as Boolean
        val touchY = p2 as Float
        val s = target as SwipeBackState
        s.fromLeft = fromLeft; s.touchY = touchY
        return Unit
    }
}
