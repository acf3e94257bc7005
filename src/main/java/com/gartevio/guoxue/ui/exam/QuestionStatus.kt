package com.gartevio.guoxue.ui.exam

/** 答题卡上一道题的状态。 */
enum class QuestionStatus { ANSWERED, FLAGGED, UNANSWERED, CURRENT }
