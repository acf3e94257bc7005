package com.gartevio.guoxue.course

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.shop.ShopRepo
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A question about a course and its reply, the lesson player's quality choice kept, and the lesson's course menu, through the real start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp")
class LessonQaUiTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun aQuestionListsBackAndAReplyShowsUnderIt() {
        TestServer.signInNew("13900002441")
        runBlocking { ShopRepo.joinFree(1005) }
        driver.launch().use {
            driver.tap("同意")
            driver.tap("我的")
            driver.tap("我的问答")
            driver.tap("我要提问")
            driver.type("标题", "卦变如何看")
            driver.tap("提交")
            driver.waitFor("卦变如何看")
            driver.tap("卦变如何看")
            driver.waitFor("问答详情")
            driver.waitFor("奇门遁甲初阶")
            driver.type("", "先看动爻")
            driver.tap("发送")
            driver.waitFor("先看动爻")
            // The asker's own follow-up is no reply: the list still says 待回复.
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            driver.waitFor("待回复")
        }
    }

    /** Opens the first lesson of a course from its catalogue. */
    private fun openLesson() {
        driver.tap("课程")
        driver.tap("风水堪舆概论")
        driver.tap("目录")
        driver.tap("龙穴砂水")
        driver.waitFor("倍速 1.0×")
    }

    @Test
    fun aQualityChosenInThePlayerIsKeptForTheNextLesson() {
        TestServer.signInNew("13900002442")
        driver.launch().use {
            driver.tap("同意")
            openLesson()
            driver.tap("标清")
            driver.tap("高清")
            driver.tap("倍速 1.0×")
            driver.tap("1.5×")
            driver.waitFor("倍速 1.5×")
        }
        driver.launch().use {
            openLesson()
            driver.waitFor("高清")
        }
    }

    @Test
    fun theLessonMenuOpensTheCourseMenu() {
        TestServer.signInNew("13900002443")
        driver.launch().use {
            driver.tap("同意")
            openLesson()
            // The ••• button shows no text: the clickable node without text nearest the bottom-right corner.
            fun compose(v: View): RootForTest? = v as? RootForTest
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
            val windows = WindowManagerGlobal.getInstance()
            val menu = windows.viewRootNames.mapNotNull { windows.getRootView(it)?.let(::compose) }
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                .filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
                    it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() }
                .maxBy { it.boundsInRoot.bottom + it.boundsInRoot.right }.boundsInRoot
            // A finger on the button's upper half, where no floating entry may cover it.
            it.onActivity { a ->
                val density = a.resources.displayMetrics.density
                driver.tapAt(a, menu.center.x / density, (menu.top + menu.height / 4) / density)
            }
            driver.waitFor("「退出课程」= 从我的课程列表中移出")
        }
    }
}
