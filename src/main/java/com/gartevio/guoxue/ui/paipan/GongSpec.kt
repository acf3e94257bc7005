package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziCol

/** 宫位规格：标题、对应柱、干支与纳音 */
data class GongSpec(
    val title: String,
    val col: BaziCol?,
    val gz: String?,
    val nayin: String?,
)
