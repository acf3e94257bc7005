package com.gartevio.guoxue.course

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.shop.ShopRepo
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A question about a course and its reply, and the lesson player's quality choice kept, through the real start. */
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
}
