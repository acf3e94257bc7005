package com.gartevio.guoxue.paipan

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.LastResponseHolder
import com.gartevio.guoxue.data.LegacyRuleMapper
import com.nlf.calendar.Solar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The PAIPAN tab casts a Bazi chart from the form's birth time and shows the library's pillars; a late December birth is picked on the wheels and the form's own 真太阳时 switch decides the chart; a pasted birth text is read by AI. */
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

    @Test
    @Config(qualifiers = "w390dp-h844dp-xxhdpi") // the start command's phone, so the drags below move the rows it moves
    fun aLateDecemberBirthFromTheWheelsTakesTheFormsOwnTrueSolarSwitch() {
        driver.server
        // The stored setting is off; the form's switch turns it on for this chart.
        BaziPrefs.putBoolean(LegacyRuleMapper.toDomainKey("dfs")!!, false)
        BaziPrefs.setProvince("新疆")
        BaziPrefs.setCity("乌鲁木齐")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("八字排盘")
            // The last row of the month, day and hour wheels.
            driver.tap("出生时间")
            listOf("1月" to -800f, "1日" to -600f, "11日" to -600f, "21日" to -700f, "00" to -700f, "12" to -800f).forEach { (from, dy) -> driver.drag(from, dy) }
            driver.tap("确定")
            driver.waitFor("1990-12-31 23:00")
            driver.switch("真太阳时")
            driver.waitFor("新疆 乌鲁木齐")
            driver.tap("开始排盘")
            driver.waitFor("藏干")
            // 23:00 in 乌鲁木齐 is 20:47 by the sun: the 戌 hour of the same day, not the next day's 子.
            val g = LastResponseHolder.last!!.content.ganzhi!!
            val sun = Solar.fromYmdHms(1990, 12, 31, 20, 47, 0).lunar.eightChar
            assertEquals(sun.day to sun.timeZhi, g.ganzhiDay to g.ganzhiHourZhi)
        }
    }

    @Test
    fun aPastedBirthTextFillsTheForm() {
        TestServer.signInNew("13900026106")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("八字排盘")
            driver.tap("出生时间")
            driver.type("粘贴出生信息", "姓名:何川 女 1992年8月17日 16:45")
            driver.tap("识别")
            driver.waitFor("已识别,请核对")
            driver.tap("确定")
            driver.waitUntil { "1992-08-17 16:45" in driver.texts() && "何川" in driver.texts() }
        }
    }
}
