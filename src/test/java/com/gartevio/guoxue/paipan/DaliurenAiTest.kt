package com.gartevio.guoxue.paipan

import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.AppDriver
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The AI reading of a cast Da Liu Ren lesson, regenerated until the host's daily limit (429) stops it. */
@RunWith(RobolectricTestRunner::class)
class DaliurenAiTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun readsTheLessonUntilTheDailyLimit() {
        val phone = "13900017018"
        val server = driver.server
        TestServer.signInNew(phone)
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("大六壬")
            driver.tap("起  课")
            driver.waitFor("三传")
            driver.tap("AI解盘")
            // The reading names the lesson's day and its 三传.
            driver.waitFor("一句话结论")
            driver.waitFor("时，三传")
            // Five readings a day: the first and four regenerations.
            repeat(4) {
                driver.tap("重新生成")
                driver.waitUntil { !driver.shows("正在解盘") && driver.shows("一句话结论") }
            }
            driver.tap("重新生成")
            driver.waitFor("今日解盘次数已用完")
            assertFalse(driver.shows("重试"))
        }
    }
}
