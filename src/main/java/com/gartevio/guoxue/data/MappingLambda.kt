/*
 * Bundles many small callbacks into one Function1 that picks its behaviour from kind. Some kinds
 * reformat a value, some draw a shape through the scope argument and return Unit, and most read an
 * id or key from a model item. The argument is cast with as, so passing a type that does not match
 * the kind throws instead of returning a result.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.ui.paipan.BandItem
import com.gartevio.guoxue.ui.paipan.ProColumn
import com.gartevio.guoxue.ui.paipan.drawTriangle
import com.gartevio.guoxue.ui.paipan.tagColor
import com.gartevio.guoxue.ui.theme.AppColors

// kind selects which mapping is applied
class MappingLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Formats the byte as two lowercase hex digits: 10 gives "0a", and -1 gives "ff" because a
        // negative Byte is formatted as unsigned.
        0 -> (p1 as Byte).let { "%02x".format(it) }
        // Removes all leading '#' characters first and then leading whitespace, so "## ab" gives
        // "ab" but " #ab" gives "#ab".
        1 -> (p1 as String).trimStart('#').trimStart()
        2 -> {
            // right-pointing chevron on a 24-unit grid
            val scope = p1 as j0.d_2
            // u is one twenty-fourth of the value returned for scope.b(), so every coordinate
            // below is a grid position times u.
            val u = g0.f_2.d(scope.b()) / 24f
            val path = h0.l_2.a().apply {
                e(9 * u, 5 * u); r(16 * u, 12 * u); r(9 * u, 19 * u)
            }
            // The points (9,5), (16,12) and (9,19) place the tip at x=16, centred at y=12.
            j0.d_2.l1(scope, path, AppColors.Primary, 0f, j0.h_2(u * 2.4f, 0f, 1, 1, null, 18), 52)
            Unit
        }
        3 -> {
            // padlock: rounded body, shackle arc and its two legs
            val scope = p1 as j0.d_2
            val u = g0.f_2.d(scope.b()) / 24f
            // One stroke width, 1.7u, is shared by the body, the arc and both legs so their lines
            // match.
            val sw = u * 1.7f
            val bodyTop = u * 10.5f
            val right = 16 * u
            val radius = 2.5f * u
            j0.d_2.r1(scope, AppColors.Brown, r0.c_2.d(4 * u, bodyTop), A3.c_2.e(right, bodyTop),
                A0.k1_2.b(radius, radius), j0.h_2(sw, 0f, 0, 0, null, 30), 224)
            val left = 8 * u
            j0.d_2.H0(scope, AppColors.Brown, 180f, 180f, r0.c_2.d(left, 3.5f * u), A3.c_2.e(left, left), 0f,
                j0.h_2(sw, 0f, 1, 0, null, 26), 832)
            val legTop = u * 7.5f
            // The legs run at x=8u and x=16u from y=7.5u down to bodyTop, joining the arc to the
            // body.
            j0.d_2.V(scope, AppColors.Brown, r0.c_2.d(left, legTop), r0.c_2.d(left, bodyTop), sw, 0, null, 496)
            j0.d_2.V(scope, AppColors.Brown, r0.c_2.d(right, legTop), r0.c_2.d(right, bodyTop), sw, 0, null, 496)
            Unit
        }
        4 -> {
            val p = p1 as SearchGoodsItem
            "g" + p.id
        }
        5 -> {
            val p = p1 as ClassroomItem
            p.planId
        }
        6 -> {
            val p = p1 as ChatMessage
            p.id
        }
        7 -> {
            val p = p1 as BandItem
            // Returns the rhyme text paired with the colour that tagColor picks for its group.
            p.yayun to tagColor(p.yayunGroup)
        }

        8 -> {
            val p = p1 as ProColumn
            // Only gz text longer than one character goes to G0; shorter text yields "".
            if (p.gzText.length > 1) c4.q_2.G0(1, p.gzText) else ""
        }

        9 -> drawTriangle(p1 as j0.d_2)
        10 -> {
            val p = p1 as CertItem
            p.id
        }
        11 -> {
            val p = p1 as MyCourseItem
            p.course_id
        }

        12 -> {
            val p = p1 as HistoryItem
            p.taskId
        }
        13 -> {
            val p = p1 as NoteItem
            p.planId
        }

        else -> {
            val p = p1 as QaPost
            p.id
        }
    }
}
