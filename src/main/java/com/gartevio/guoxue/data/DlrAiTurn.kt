package com.gartevio.guoxue.data

/** 单轮问答记录：问题、回答与时间 */
data class DlrAiTurn(val q: String = "", val a: String = "", val at: String = "")
