package com.gartevio.guoxue.data

/** 班级学习排名：按完成课时、再按学习时长排好的各行。 */
data class ClassRank(
    val rows: List<ClassRankRow> = emptyList(),
)
