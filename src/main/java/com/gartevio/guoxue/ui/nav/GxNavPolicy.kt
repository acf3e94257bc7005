package com.gartevio.guoxue.ui.nav

/** 导航宿主按布局模式做的决定：分栏内容、选中与模态的去向。 */
object GxNavPolicy {
    /** 分栏模式右侧（或整屏）要显示的内容。 */
    sealed interface SplitContent {
        data class FullScreen(val route: NavDestination) : SplitContent
        data class Detail(val route: NavDestination) : SplitContent
        data object Empty : SplitContent
    }

    enum class SelectAction { PUSH_TO_STACK, WRITE_DETAIL }

    enum class ModalAction { PUSH_TO_STACK, PRESENT_MODAL }

    /** Tabs whose root is a list that opens its items in the detail pane (see nav.select callers). */
    private val LIST_DETAIL_TABS = setOf(Tab.DISCOVER, Tab.STUDY, Tab.MESSAGE)

    /**
     * A full-screen route always takes the single pane; otherwise only the list-detail tabs draw
     * the split, and any other tab shows its detail (or its root) alone.
     */
    fun showsSingle(tab: Tab, content: SplitContent): Boolean =
        content is SplitContent.FullScreen || tab !in LIST_DETAIL_TABS
}
