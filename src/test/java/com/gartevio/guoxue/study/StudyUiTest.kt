package com.gartevio.guoxue.study

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Study tab through the start: a joined course shows under my courses, another sort is picked from the menu, quitting it from its lesson's menu hides it, 已退出 restores it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class StudyUiTest {
    private val driver by lazy { AppDriver() }

    /** Clicks the lowest unlabelled button of the app's window: the lesson page's round menu button. */
    private fun tapMenuButton() {
        val windows = WindowManagerGlobal.getInstance()
        fun compose(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        val top = windows.viewRootNames.mapNotNull { windows.getRootView(it) }.last { it.isShown }
        compose(top)!!.semanticsOwner.getAllSemanticsNodes(true)
            .filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config }
            .filter { it.boundsInRoot.width == it.boundsInRoot.height }
            .maxBy { it.boundsInRoot.bottom }
            .config[SemanticsActions.OnClick].action!!()
        driver.idle()
    }

    @Test
    fun aJoinedCourseIsListedAndQuittingHidesItUntilRestored() {
        TestServer.signInNew("13900002501")
        driver.launch().use { scenario ->
            driver.tap("同意")
            driver.tap("课程")
            driver.tap("奇门遁甲初阶")
            driver.tap("免费加入")
            driver.waitFor("继续学习")
            repeat(2) { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; driver.idle() }
            driver.tap("学习")
            driver.waitFor("学习中 1")
            driver.tap("按最近学习 ▾")
            driver.tap("按课程名称")
            driver.waitFor("按课程名称 ▾")
            // The course card, not the upcoming live of the same course above it.
            driver.tap("开始学习 ›")
            driver.waitFor("阴遁阳遁")
            tapMenuButton()
            driver.tap("退出课程")
            driver.tap("确认退出")
            driver.waitFor("已退出 1 门课程 ›")
            driver.waitFor("学习中 0")
            driver.tap("已退出 1 门课程 ›")
            driver.tap("恢复")
            driver.tap("关闭")
            driver.waitFor("学习中 1")
        }
    }
}
