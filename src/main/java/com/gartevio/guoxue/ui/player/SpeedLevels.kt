/*
 * Speed steps for the speed picker, and the label format shared by its button and its rows.
 */
package com.gartevio.guoxue.ui.player

/** 倍速档位，从高到低。 */
val SPEED_LEVELS: List<Float> = listOf(3f, 2.5f, 2f, 1.5f, 1.25f, 1f, 0.75f)

/** 3→"3.0×"；1.5→"1.5×"；0.75→"0.75×"。 */
fun formatSpeed(s: Float): String {
    val i = s.toInt()
    // toInt truncates, so 2.5f gives 2, fails the equality check and takes the toString branch.
    return if (s == i.toFloat()) "$i.0×" else "${s.toString().trimEnd('0').trimEnd('.')}×"
}
