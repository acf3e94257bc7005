package com.gartevio.guoxue.ui.paipan

/** Option tap: passes "" when the option is already on, otherwise the option itself. */
internal class PickValueAction(private val onPick: (String) -> Unit, private val on: Boolean, private val o: String) : () -> Unit { override fun invoke() { onPick(if (on) "" else o) } }
