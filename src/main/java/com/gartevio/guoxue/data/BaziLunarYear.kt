package com.gartevio.guoxue.data

// ——— 农历年：年份、干支及各月 ———
data class BaziLunarYear(val year: Int = 0, val ganzhi: String = "", val months: List<BaziLunarMonth> = emptyList())
