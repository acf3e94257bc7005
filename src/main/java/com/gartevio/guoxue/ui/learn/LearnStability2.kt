package com.gartevio.guoxue.ui.learn

/** 外接显示器相关的判断。 */
internal object LearnStability {
    /** 投屏检测：显示器多于一块时视为接入了外接屏。 */
    fun shouldBlockExternalDisplay(displayCount: Int): Boolean = displayCount > 1
}
