/*
 * Holds the named color constants as one shared object; SubjectStyleMatcher reads Primary, Teal,
 * Surface, Border and Gold from it for subject styles.
 */
package com.gartevio.guoxue.ui.theme

import androidx.compose.ui.graphics.Color

object AppColors {
    val Primary: Color = Color(4289870382L)
    val PrimaryDark: Color = Color(4287573026L)
    val PrimaryDeep: Color = Color(4288686881L)
    val Ink: Color = Color(4280492060L)
    /**
     * Card and the private CardWarm hold this same literal, yet each is a separate field, so
     * editing one leaves the others unchanged.
     */
    val Background: Color = Color(4294966776L)
    /**
     * Page repeats this literal; the subject fallback style uses Surface and Border as its two
     * background colors.
     */
    val Surface: Color = Color(4294242276L)
    val Border: Color = Color(4293713096L)
    val TextSecondary: Color = Color(4287267186L)
    val Gold: Color = Color(4289759298L)
    val Teal: Color = Color(4282150494L)
    /**
     * TextWeak holds the same literal, so the two must be changed together to stay equal.
     */
    val TabInactive: Color = Color(4289240716L)
    /**
     * Literals without an L suffix are beyond Int range, so Kotlin types them as Long and the same
     * Color constructor applies.
     */
    val PrimarySoft: Color = Color(4294832623)
    val HoverSoft: Color = Color(4294439397)
    val Page: Color = Color(4294242276L)
    val Card: Color = Color(4294966776L)
    private val CardWarm: Color = Color(4294966776L)
    val Line: Color = Color(4293781207)
    val InkSoft: Color = Color(4284175692)
    val TextWeak: Color = Color(4289240716L)
    val GoldLight: Color = Color(4293051529)
    val GoldBright: Color = Color(4294101113)
    private val Wechat: Color = Color(4279938414)
    private val Alipay: Color = Color(4279408347)
    val InkCardTop: Color = Color(4282004781)
    val Brown: Color = Color(4287257134)
    val BrownSoft: Color = Color(4294307814)
    val BrownLine: Color = Color(4291405172)
    val SurfaceWarm: Color = Color(4294702570)
    val ChipMute: Color = Color(4293912794)
    val Handle: Color = Color(4292399037)
    val FillDisabled: Color = Color(4293320657)
    val TextDisabled: Color = Color(4290819748)
}
