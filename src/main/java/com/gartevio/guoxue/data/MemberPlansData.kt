package com.gartevio.guoxue.data

// ── Member Plans ────────────────────────────────────────────────────────────

data class MemberPlansData(
    val plans: List<MemberPlan> = emptyList(),
    val disclaimer: String = "",
    val vip_threshold: String = ""
)
