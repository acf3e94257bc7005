/*
 * Launches the app twice in one test, so the second launch sees what the first one stored: the
 * privacy notice shows once, closes on 同意 with all five tabs visible, and stays closed on the next
 * launch.
 */
package com.gartevio.guoxue

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun privacyNoticeFirstThenTheShellAndNotAgain() {
        driver.launch().use {
            assertTrue(driver.shows("个人信息保护指引"))
            driver.tap("同意")
            assertFalse(driver.shows("个人信息保护指引"))
            listOf("首页", "学习", "排盘", "明师", "我的").forEach { assertTrue(it, driver.shows(it)) }
        }
        driver.launch().use {
            assertFalse(driver.shows("个人信息保护指引"))
            assertTrue(driver.shows("首页"))
        }
    }
}
