package com.gartevio.guoxue.data

// 会员计划
data class MemberPlan(
    val level: String = "",
    val name: String = "",
    val condition: String = "",
    val benefits: List<String> = emptyList(),
)
