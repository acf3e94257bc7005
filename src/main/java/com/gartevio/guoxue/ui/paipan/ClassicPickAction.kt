/*
 * A suspending extension that passes its receiver and a value built from 10 to a single call.
 */
package com.gartevio.guoxue.ui.paipan

/**
 * ClassicPickDialog 中的指针输入处理。
 */
suspend fun t0.C_2.ClassicPickAction() {
  s.d0_2.d(this, V2.e_2(10))
}
