package com.gartevio.guoxue.ui.paipan

/** click 的可调用 SAM 接口。 */
fun interface ClickAction { fun onAction() }
