package com.gartevio.guoxue.paipan

import com.gartevio.guoxue.AppDriver
import com.nlf.calendar.Solar
import org.junit.Assert.assertFalse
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
            driver.waitFor("藏干")
            // The form starts at 1990-01-01 00:00.
            val ec = Solar.fromYmdHms(1990, 1, 1, 0, 0, 0).lunar.eightChar
            val shown = driver.texts()
            listOf(ec.yearGan, ec.monthGan, ec.dayGan, ec.yearZhi, ec.monthZhi, ec.dayZhi).forEach {
                assertTrue("$it in $shown", it in shown)
            }
        }
    }

    @Test
    fun theResultShowsTheInfoPanelsAndTheCangganOption() {
        driver.launch().use { scenario ->
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("八字排盘")
            driver.waitFor("开始排盘")
            driver.tap("开始排盘")
            driver.waitFor("藏干")
            // 1990-01-01 00:00: the year branch 巳 hides 丙 戊 庚; 庚 is the 丙 day's 偏财.
            assertTrue(driver.texts().toString(), "庚 才" in driver.texts())
            driver.tap("基本信息")
            driver.waitFor("节气时刻")
            val lunar = Solar.fromYmdHms(1990, 1, 1, 0, 0, 0).lunar
            val ec = lunar.eightChar
            val jie = lunar.getPrevJie(false)
            listOf("${ec.taiYuan}（${ec.taiYuanNaYin}）", "${ec.yearXunKong} ${ec.dayXunKong}", "${ec.taiXi}（${ec.taiXiNaYin}）",
                "${ec.mingGong}（${ec.mingGongNaYin}）", "${jie.name} ${jie.solar.toYmdHms()}\n${lunar.getNextJie(false).name} ${lunar.getNextJie(false).solar.toYmdHms()}").forEach {
                assertTrue("$it in ${driver.texts()}", it in driver.texts())
            }
            // 仅本气 leaves only each branch's main stem.
            driver.tap("设置")
            driver.tap("地支藏干")
            driver.tap("仅本气")
            driver.tap("‹")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            driver.tap("基本排盘")
            driver.waitFor("藏干")
            assertFalse(driver.texts().toString(), "庚 才" in driver.texts())
        }
    }
}
