/*
 * Draws one note entry as a card holding a header row with the task title and time mark, an
 * optional picture, and the body text. The invoke call first tests the changed flags and may skip
 * the whole body. Otherwise it builds the card modifiers and emits the row node and its children.
 * Only entries of the current task with a positive time, outside PHONE layout, get hover fill and
 * a click callback built from videoBox and the item.
 */
package com.gartevio.guoxue.ui.learn

import K.f2_2
import com.gartevio.guoxue.data.NoteItem
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.hoverFillEnabled
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NoteImagePathValidator
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

// 笔记列表中的单个条目：任务标题、时间点、配图和正文；当前任务的带时间点条目可点击
private class LearnItemRow(
    private val items: List<NoteItem>,
    private val layoutMode: LayoutMode,
    private val taskId: Int,
    private val density: DensityScale,
    private val videoBox: PlayerControls
) : Function4<w.d_2, Int, O.k_2, Int, Unit> {
    override fun invoke(
        scope: w.d_2,
        index: Int,
        composer: O.k_2,
        changed: Int
    ) {
        var dirty = changed
        // If changed has neither bit 2 nor bit 4 (mask 6), dirty takes 4 or 2 from
        // composer.J(scope) and keeps the caller's other bits.
        if ((changed and 6) == 0) {
            dirty = (if (composer.J(scope)) 4 else 2) or changed
        }
        // Same for index under mask 0x30, giving 32 or 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.j(index)) 32 else 16)
        }
        // Mask 0x93 keeps bits 1, 2, 16 and 128, and 146 needs 2, 16 and 128 with bit 1 clear. For
        // example, changed = 128 with both checks giving 2 and 16 yields dirty = 146, so the body
        // is skipped if composer.B() is also true.
        if ((dirty and 0x93) == 146 && composer.B()) {
            composer.f()
            return
        }
        // An index outside items throws.
        val item = items[index]
        composer.K(-870074548)
        val base = a0.h_2.a_2.a
        // PHONE layout hides pictures and time marks, and a picture must also pass
        // NoteImagePathValidator.
        val hasImg = layoutMode != LayoutMode.PHONE && NoteImagePathValidator.isValid(item.image)
        // A time of 0 or less counts as no time mark.
        val hasTime = layoutMode != LayoutMode.PHONE && item.atSec > 0
        // Only a timed entry of the task whose id was passed in gets hover fill and the click
        // handler.
        val timed = hasTime && item.taskId == taskId
        val shape = h0.S_2.a
        val cardEntryModifier = hoverFillEnabled(q.l_2.a(androidx.compose.foundation.a_2.b(
            E1.i_2.d(10, density, androidx.compose.foundation.layout.h_2.f(base, 1f)),
            AppColors.Card, shape
        ), 1, A3.c_2.c(0xFFE6DDCC), H.u_2.e(10, density)), timed)
        composer.K(-28016200)
        // Untimed entries keep the bare base modifier, so they have no click handling.
        val cardModifier = if (timed) {
            composer.K(-28014150)
            // The callback is rebuilt when videoBox or item changed, or when the stored value is
            // identical to O.k_2.a_2.a; otherwise the stored instance is reused.
            val videoBoxCallback = composer.J(videoBox) or composer.J(item)
            var callback = composer.h()
            if (videoBoxCallback || callback === O.k_2.a_2.a) {
                callback = VideoBoxCallback(videoBox, item)
                composer.z(callback)
            }
            composer.y()
            // The stored value must be a () -> Unit, or the cast throws.
            androidx.compose.foundation.b_2.c(base, false, null, callback as () -> Unit, 7)
        } else base
        composer.y()
        val rowMeasurePolicy = v.r_2.a(v.c_2.c, a0.b_2.a_2.m, composer, 0)
        val baseDensity = composer.C()
        val layoutDirection = composer.q()
        val contentModifier = a0.g_2.c(
            composer, E1.b_2.e(12, density, cardEntryModifier.t(cardModifier))
        )
        val factory = z0.g_2.a_2.b_4
        if (composer.H() == null) {
            O.p0_2.c()
            throw NullPointerException()
        }
        composer.A()
        if (composer.p()) composer.t(factory)
        else composer.s()
        val measurePolicy = z0.g_2.a_2.f
        r0.c_2.D(composer, measurePolicy, rowMeasurePolicy)
        val setDensity = z0.g_2.a_2.e_4
        r0.c_2.D(composer, setDensity, layoutDirection)
        val setLayoutDirection = z0.g_2.a_2.g
        if (composer.p() || composer.h() != baseDensity) D.r0_2.k(baseDensity, composer, baseDensity, setLayoutDirection)
        val setModifier = z0.g_2.a_2.d_4
        r0.c_2.D(composer, setModifier, contentModifier)
        composer.K(649794666)
        // The header row is emitted when c4.o_2.f0 is false for the title or a time mark is shown.
        if (!c4.o_2.f0(item.taskTitle) || hasTime) {
            val left = v.q0_2.b(v.c_2.a, a0.b_2.a_2.k, composer, 48)
            val metaBaseDensity = composer.C()
            val metaLayoutDirection = composer.q()
            val metaModifier = a0.g_2.c(composer, base)
            if (composer.H() == null) {
                O.p0_2.c()
                throw NullPointerException()
            }
            composer.A()
            if (composer.p()) composer.t(factory)
            else composer.s()
            r0.c_2.D(composer, measurePolicy, left)
            r0.c_2.D(composer, setDensity, metaLayoutDirection)
            if (composer.p() || composer.h() != metaBaseDensity) D.r0_2.k(metaBaseDensity, composer, metaBaseDensity, setLayoutDirection)
            r0.c_2.D(composer, setModifier, metaModifier)
            composer.K(-1372573455)
            if (!c4.o_2.f0(item.taskTitle)) {
                f2_2.b(item.taskTitle, null, AppColors.TextSecondary, density.sp(11), null, null, null, 0L,
                    null, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120818)
            }
            composer.y()
            composer.K(-1372565411)
            if (hasTime) {
                composer.K(-1372563978)
                // The 6-unit gap before the time appears only after a title, so a lone time mark
                // has no leading gap.
                if (!c4.o_2.f0(item.taskTitle)) {
                    F2.f_2.a(composer, androidx.compose.foundation.layout.h_2.q(base, density.dp(6)))
                }
                composer.y()
                // The time text comes from formatTime(item.atSec) and uses a smaller size and the
                // disabled colour.
                f2_2.b(formatTime(item.atSec), null, AppColors.TextDisabled, density.sp(11.5),
                    null, N0.D_2.j, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 196608, 0, 131026)
            }
            composer.y()
            composer.G()
            // A 6-unit gap separates the header row from the picture or body below it.
            F2.f_2.a(composer, androidx.compose.foundation.layout.h_2.h(base, density.dp(6)))
        }
        composer.y()
        composer.K(649821378)
        if (hasImg) {
            // If imageUrl gives null, both the picture and its 8-unit gap are left out even though
            // hasImg passed.
            WebUrls.imageUrl(item.image)?.let { safeImage ->
                V2.x_2.a(
                    safeImage, null,
                    E1.i_2.d(8, density, A0.L_2.g(120, density, androidx.compose.foundation.layout.h_2.f(base, 1f))),
                    null, x0.j_2.a_2.a, composer, 1572912, 4024
                )
                F2.f_2.a(composer, androidx.compose.foundation.layout.h_2.h(base, density.dp(8)))
            }
        }
        composer.y()
        // The body text is always shown, with a line height of 21 scaled by density.
        f2_2.b(item.content, null, AppColors.Ink, density.sp(13), null, null, null, 0L,
            null, null, density.sp(21), 0, false, 0, 0, null, null, composer, 0, 0, 130034)
        composer.G()
        composer.y()
    }
}
