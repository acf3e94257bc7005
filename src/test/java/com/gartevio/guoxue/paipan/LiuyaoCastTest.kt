/*
 * Each test drives the app through AppDriver taps and then checks the shown text or the server's
 * answer. The first casts a 六爻 hexagram from the number 36, saves it through a two-step save
 * panel, and reads the saved record back from the record list client. The second shows that 梅花易数
 * has its own list of methods but gives the same hexagram pair for the same number. The third
 * skips the UI and calls paipanRequestAction directly, so the number rule can be checked one input
 * at a time.
 */
package com.gartevio.guoxue.paipan

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.DaliurenRecordClientListType
import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.data.DlrRecordList
import com.gartevio.guoxue.data.getObject
import com.gartevio.guoxue.data.getString
import com.gartevio.guoxue.data.paipanRequestAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 六爻 and 梅花: the PAIPAN tab casts a hexagram from a number, shows it and saves it to the records; the number rule. */
@RunWith(RobolectricTestRunner::class)
class LiuyaoCastTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun castFromANumberShowsTheHexagramAndSavesIt() {
        val phone = "13900017017"
        val server = driver.server
        // A fresh account keeps the record list read below to this one save, which the
        // single-title assertion needs.
        TestServer.signInNew(phone)
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("六爻排盘")
            driver.tap("报数")
            driver.type("任意数字", "36")
            driver.tap("起 卦")
            // 3 离 over 6 坎, the third line moving.
            driver.waitFor("本卦：火水未济（离宫）")
            assertTrue(driver.shows("变卦：火风鼎"))
            // The first 保存 opens the save panel, seen when 保存到档案 shows; the second confirms it.
            driver.tap("保存")
            driver.waitFor("保存到档案")
            driver.tap("保存")
            driver.waitFor("已保存")
        }
        // Once the app is closed, the record is read straight from the server, filtered by
        // paipan_type liuyao; its title is 六爻, not the hexagram's name.
        val list = runBlocking {
            DaliurenRecordClient.requestGet<DlrRecordList>("list", DaliurenRecordClientListType().type, mapOf("paipan_type" to "liuyao")).content
        }
        assertEquals(listOf("六爻"), list.list!!.map { it.title })
    }

    @Test
    fun meihuaCastsFromANumberOnItsOwnForm() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("梅花易数")
            // 梅花 offers its own methods only, time first.
            assertTrue(driver.shows("时间起卦") && !driver.shows("自动摇卦"))
            driver.tap("报数")
            driver.type("任意数字", "36")
            driver.tap("起 卦")
            driver.waitFor("火水未济")
            assertTrue(driver.shows("火风鼎"))
        }
    }

    @Test
    fun theNumberGivesTheTrigramsAndTheMovingLine() = runBlocking {
        // Only connected, not signed in: this cast request is made without an account.
        TestServer.connect()
        // The date, hour and qi_style are fixed, so only the pairs passed in change the result; it
        // returns the main and changed hexagram names joined by a slash.
        suspend fun cast(vararg p: Pair<String, String>): String {
            val res = paipanRequestAction(DivinationSchool.LIUYAO, listOf("qi_style" to "3", "year" to "2024", "month" to "5", "day" to "1", "hour" to "10") + p)
            return res.content.getObject("zhu").getString("name") + "/" + res.content.getObject("bian").getString("name")
        }
        // This is the same pair the UI tests show for 36, so the form and the direct request
        // agree.
        assertEquals("火水未济/火风鼎", cast("number" to "36"))
        // Another number for the moving line: the first line moves instead.
        assertEquals("火水未济/火泽睽", cast("number" to "36", "num_dong" to "1"))
        assertEquals("乾为天/泽天夬", cast("number" to "8181"))
    }
}
