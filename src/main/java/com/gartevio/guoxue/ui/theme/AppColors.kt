package com.gartevio.guoxue.ui.theme

import A3.c_2
import androidx.compose.ui.graphics.Color

object AppColors {
    val Primary: Color = c_2.c(4289870382L)
    val PrimaryDark: Color = c_2.c(4287573026L)
    val PrimaryDeep: Color = c_2.c(4288686881L)
    val Ink: Color = c_2.c(4280492060L)
    /**
     * Background and Card hold equal values, as do Surface and Page, and TabInactive and TextWeak.
     * Each is its own property, so changing one leaves its twin unchanged.
     */
    val Background: Color = c_2.c(4294966776L)
    val Surface: Color = c_2.c(4294242276L)
    val Border: Color = c_2.c(4293713096L)
    val TextSecondary: Color = c_2.c(4287267186L)
    val Gold: Color = c_2.c(4289759298L)
    val Teal: Color = c_2.c(4282150494L)
    val TabInactive: Color = c_2.c(4289240716L)
    val PrimarySoft: Color = c_2.c(4294832623)
    val HoverSoft: Color = c_2.c(4294439397)
    val Page: Color = c_2.c(4294242276L)
    val Card: Color = c_2.c(4294966776L)
    private val CardWarm: Color = c_2.c(4294966776L)
    val Line: Color = c_2.c(4293781207)
    val InkSoft: Color = c_2.c(4284175692)
    val TextWeak: Color = c_2.c(4289240716L)
    val GoldLight: Color = c_2.c(4293051529)
    val GoldBright: Color = c_2.c(4294101113)
    private val Wechat: Color = c_2.c(4279938414)
    private val Alipay: Color = c_2.c(4279408347)
    val InkCardTop: Color = c_2.c(4282004781)
    val Brown: Color = c_2.c(4287257134)
    val BrownSoft: Color = c_2.c(4294307814)
    val BrownLine: Color = c_2.c(4291405172)
    val SurfaceWarm: Color = c_2.c(4294702570)
    val ChipMute: Color = c_2.c(4293912794)
    val Handle: Color = c_2.c(4292399037)
    val FillDisabled: Color = c_2.c(4293320657)
    val TextDisabled: Color = c_2.c(4290819748)
}
