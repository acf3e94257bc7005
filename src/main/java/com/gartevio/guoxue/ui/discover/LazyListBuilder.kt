/*
 * Packs five unrelated callbacks into one Function1, choosing the behaviour by kind. Kind 0 passes
 * a MingshiItem click to onItemClick, and kind 1 stores a position and forwards it. Kind 2 fills a
 * lazy list with live items, kind 3 updates a note's text and clears a flag, and any other kind
 * lists courses. The fields first and second are cast differently for each kind, so a mismatched
 * pair fails only when invoked.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.gartevio.guoxue.data.BaziNote
import com.gartevio.guoxue.data.MappingInvoker
import com.gartevio.guoxue.data.MingshiItem
import com.gartevio.guoxue.data.TeacherDetailData
import com.gartevio.guoxue.ui.live.LiveItemContentTypeLambda
import com.gartevio.guoxue.ui.live.LiveItemKeyLambda
import com.gartevio.guoxue.ui.live.LiveItemTextContent
import com.gartevio.guoxue.ui.live.LiveNullMapper
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.setFlag
import com.gartevio.guoxue.ui.study.CourseKeyMapper
import com.gartevio.guoxue.ui.study.CourseTypeMapper
import com.gartevio.guoxue.ui.study.FullScheduleHeader
import com.gartevio.guoxue.ui.study.NavItemRenderer
import com.gartevio.guoxue.ui.study.NullItemType
import com.gartevio.guoxue.data.ResultMapper
import com.gartevio.guoxue.ui.theme.DensityScale

class LazyListBuilder(val first: Any?, val kind: Int, val second: Any?) : Function1<Any, Any> {

    /**
     * This constructor fixes kind to 4, which falls through to the else branch that lists courses.
     */
    constructor(navActions: NavActions, courses: List<*>) : this(navActions, 4, courses)

    override fun invoke(arg: Any): Any {
        when (kind) {
            0 -> {
                val item = arg as MingshiItem
                onItemClick(first as NavActions, second as TeacherDetailData, item)
                return Unit
            }

            1 -> {
                val position = arg as Long
                // toInt keeps only the low 32 bits, while the callback below still receives the
                // original Long.
                val intPosition = position.toInt()
                (second as MutableIntState).setIntValue(intPosition)
                (first as Function1<Long, Unit>).invoke(position)
                return Unit
            }

            2 -> {
                val listScope = arg as LazyListScope
                // The state is read when the scope is built, so the items reflect the live list at
                // that moment.
                val value = (first as State<List<MingshiItem>>).value
                val keyMapper = ResultMapper(4)
                val nullMapper = LiveNullMapper
                val size = value.size
                val itemKey = LiveItemKeyLambda(keyMapper, value)
                val contentType = LiveItemContentTypeLambda(nullMapper, value)
                val content = LiveItemTextContent(value, second as DensityScale)
                listScope.items(size, itemKey, contentType, composableLambdaInstance(-632812321, true, content))
                return Unit
            }

            3 -> {
                val text = arg as String
                val noteState = first as MutableState<BaziNote>
                // copy replaces only note and keeps the other BaziNote fields. The flag is then
                // set to false.
                noteState.value = noteState.value.copy(note = text)
                setFlag(second as MutableState<Boolean>, false)
                return Unit
            }

            else -> {
                val listScope = arg as LazyListScope
                val courses = second as List<Any>
                val navActions = first as NavActions
                listScope.items(courses.size, CourseKeyMapper(MappingInvoker(8), courses), CourseTypeMapper(NullItemType, courses), composableLambdaInstance(-632812321, true, NavItemRenderer(navActions, courses)))
                // This null-keyed schedule header is added after the course rows, so it closes the
                // block.
                listScope.item(null, null, composableLambdaInstance(-82570643, true, FullScheduleHeader(navActions)))
                return Unit
            }
        }
    }
}
