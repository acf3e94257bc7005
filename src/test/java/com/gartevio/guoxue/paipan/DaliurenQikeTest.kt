package com.gartevio.guoxue.paipan

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The PAIPAN tab casts a Da Liu Ren lesson from the form and shows its four lessons, three transmissions and plate; + casts it a 时辰 later; the 占时 follows the place's true solar time; a saved lesson keeps its notes, also when reopened from 记录. */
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

    @Test
    fun plusCastsTheLessonOneShiLater() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("大六壬")
            driver.tap("起  课")
            driver.waitFor("占时 ")
            val shi = { driver.texts().first { "占时 " in it }.substringAfter("占时 ") }
            val before = shi()
            driver.tap("+")
            driver.waitUntil { driver.shows("占时 ") && shi() != before }
            val zhi = "子丑寅卯辰巳午未申酉戌亥"
            assertEquals(zhi[(zhi.indexOf(before) + 1) % 12].toString(), shi())
        }
    }

    @Test
    fun theHourFollowsChengdusTrueSolarTime() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("大六壬")
            driver.tap("公历")
            (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(2024, 11, 17); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            driver.idle()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(1, 17); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
            driver.idle()
            driver.waitFor("2024-12-17 01:17")
            driver.tap("起  课")
            driver.waitFor("占时 ")
            // 01:17 by the clock is about 00:17 by the sun in 成都 (104.07°E): 子, not 丑.
            assertEquals("子", driver.texts().first { "占时 " in it }.substringAfter("占时 "))
        }
    }

    @Test
    fun aSavedLessonKeepsItsNoteAfterTheReadingAndWhenReopened() {
        TestServer.signInNew("13900017019")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("大六壬")
            driver.type("合作项目", "问迁居")
            driver.tap("起  课")
            driver.tap("保存到排盘记录")
            driver.waitFor("笔记")
            driver.type("写下这一课的笔记", "初传主事")
            driver.tap("添加")
            driver.waitUntil { "初传主事" in driver.texts() }
            driver.tap("AI解盘")
            driver.waitFor("一句话结论")
            driver.tap("返回")
            driver.waitUntil { "初传主事" in driver.texts() }
            assertFalse(driver.shows("保存到排盘记录"))
            // Reopened from 记录, the record lists its note and edits it.
            driver.tap("记录")
            driver.tap("问迁居")
            driver.tap("初传主事")
            driver.type("初传主事", "宜西行")
            driver.tap("修改")
            driver.waitUntil { "宜西行" in driver.texts() && "初传主事" !in driver.texts() }
        }
    }
}
