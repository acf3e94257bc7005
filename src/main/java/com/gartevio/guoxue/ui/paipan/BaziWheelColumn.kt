package com.gartevio.guoxue.ui.paipan

/** 四柱选择 picker 的单列：一组候选 + 当前下标 + 是否可用 + 选中回调.*/
data class BaziWheelColumn(val options: List<String>, val index: Int, val enabled: Boolean, val onSelect: (Int) -> Unit)
