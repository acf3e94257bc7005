package com.gartevio.guoxue.paipan

import com.gartevio.guoxue.AppDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The PAIPAN tab casts a Da Liu Ren lesson from the form and shows its four lessons, three transmissions and plate. */
@RunWith(RobolectricTestRunner::class)
class DaliurenQikeTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun castShowsTheLesson() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("大六壬")
            driver.tap("起  课")
            driver.waitFor("三传")
            driver.waitFor("天盘")
            driver.waitFor("月将")
        }
    }
}
