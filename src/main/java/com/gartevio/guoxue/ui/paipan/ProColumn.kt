package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziCol

/** 专业模式的一列:标题、干支、纳音、神煞,以及是否为日柱/时柱. */
internal data class ProColumn(val title: String, val col: BaziCol?, val gzText: String, val nayinText: String, val shensha: List<String>, val isDay: Boolean, val isHour: Boolean)
