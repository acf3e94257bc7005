package com.gartevio.guoxue.paipan

import com.gartevio.guoxue.AppDriver
import com.nlf.calendar.Solar
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The PAIPAN tab casts a Bazi chart from the form's birth time and shows the library's pillars. */
@RunWith(RobolectricTestRunner::class)
class BaziCastTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun castFromTheFormShowsThePillars() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("八字排盘")
            driver.waitFor("开始排盘")
            driver.tap("开始排盘")
            driver.waitFor("纳音")
            // The form starts at 1990-01-01 00:00.
            val ec = Solar.fromYmdHms(1990, 1, 1, 0, 0, 0).lunar.eightChar
            val shown = driver.texts()
            listOf(ec.yearGan, ec.monthGan, ec.dayGan, ec.yearZhi, ec.monthZhi, ec.dayZhi).forEach {
                assertTrue("$it in $shown", it in shown)
            }
        }
    }
}
