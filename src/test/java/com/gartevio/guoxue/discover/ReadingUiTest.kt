/*
 * Drives the app through two reading paths. One searches for 论语 and opens an article from the 资讯
 * results. It then finds the WebView in the activity's view tree and checks the loaded HTML
 * through Robolectric's shadow. The other signs in and switches the shelf between categories. It
 * shelves 论语 and reads chapter by chapter until 下一章 has nowhere to go. It then relaunches to find
 * the book on 我的书架.
 */
package com.gartevio.guoxue.discover

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** An article found by search, and a classical book from the shelf to its last chapter and onto my shelf, through the real start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp")
class ReadingUiTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun anArticleFoundBySearchShowsItsBody() {
        driver.launch().use { scenario ->
            driver.tap("同意")
            driver.tap("课程")
            driver.tap("搜索课程、老师")
            driver.type("", "论语")
            driver.tap("搜索")
            driver.tap("资讯 1")
            driver.tap("读《论语》的三种方法")
            driver.waitFor("国学入门")
            // web searches depth first. A WebView is returned itself, a ViewGroup's children are
            // tried in order and the first match wins, and any other view gives null.
            scenario.onActivity { activity ->
                fun web(v: View): WebView? = v as? WebView
                    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
                val html = shadowOf(web(activity.window.decorView)!!).lastLoadDataWithBaseURL.data
                assertTrue(html.contains("先通句读"))
                // Image sources in the body point at the stub server's loopback address.
                assertTrue(html.contains("src=\"http://127.0.0.1:"))
            }
        }
    }

    @Test
    fun aBookReadsToItsLastChapterAndStaysOnMyShelf() {
        TestServer.signInNew("13900002443")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("阅读")
            driver.tap("子部")
            // Switching to 子部 must replace the list: 论语 gone and 道德经 shown, before 经部 is chosen
            // again.
            driver.waitUntil { !driver.shows("论语") && driver.shows("道德经") }
            driver.tap("经部")
            driver.tap("论语")
            driver.tap("收入书架")
            driver.waitFor("已入书架")
            driver.tap("为政第二")
            driver.waitFor("譬如北辰")
            driver.tap("下一章 ›")
            driver.waitFor("八佾舞于庭")
            driver.tap("下一章 ›")
            // On the last chapter, 下一章 only shows this toast, and the same chapter text stays on
            // screen.
            assertEquals("已是最后一章", ShadowToast.getTextOfLatestToast())
            driver.waitFor("八佾舞于庭")
        }
        // A second launch with no 同意 tap and no new sign-in. The shelf must still list 论语 but not
        // 大学, which was never shelved.
        driver.launch().use {
            driver.tap("阅读")
            driver.tap("我的书架")
            driver.waitFor("论语")
            assertTrue(!driver.shows("大学"))
        }
    }
}
