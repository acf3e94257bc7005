package com.gartevio.guoxue.data

/** 切换后的开关状态。 */
data class BaziCategoryToggleResult(
    val on: Boolean? = null,
)
