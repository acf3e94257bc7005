package com.gartevio.guoxue.discover

import com.gartevio.guoxue.AppDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 明师 tab through the real start shows the teacher wall the server serves. */
@RunWith(RobolectricTestRunner::class)
class MingshiTabTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun tabShowsTheTeacherWall() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("明师")
            driver.waitFor("中观明师")
            driver.waitFor("林清远")
        }
    }
}
