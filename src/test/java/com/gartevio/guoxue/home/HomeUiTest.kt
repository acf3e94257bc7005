/*
 * Drives the home screen through the app's real start. Subscribing to a live raises its signup
 * count by one. Marking all notices read clears the unread count on screen and on the server.
 * Tapping a notice opens its course and marks only that notice read. The 我的 tab opens the app
 * matrix. Tests that need an account register their own phone first.
 */
package com.gartevio.guoxue.home

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.NoticeRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home feed's live row, the notices and the app matrix, through the start. */
@RunWith(RobolectricTestRunner::class)
class HomeUiTest {
    private val driver by lazy { AppDriver() }

    /**
     * Registers with the SMS code the server last sent to this phone, so sendSms must run first.
     */
    private fun newUser(phone: String) {
        val server = driver.server
        runBlocking {
            AuthRepo.sendSms(phone)
            AuthRepo.register(phone, server.lastSmsCode(phone), "android")
        }
    }

    /** The signup count of the first live row that shows one. */
    private fun signups(): Int = driver.texts().first { it.endsWith("人已预约") }.removeSuffix("人已预约").toInt()

    @Test
    @Config(qualifiers = "w400dp-h860dp")
    fun subscribingToALiveCountsTheUser() {
        newUser("13900002201")
        driver.launch().use {
            driver.tap("同意")
            driver.waitFor("人已预约")
            val before = signups()
            driver.tap("预约")
            driver.waitUntil { "已预约" in driver.texts() }
            // The count must rise by exactly one: for example, 12人已预约 before must read 13 after.
            assertEquals(before + 1, signups())
        }
    }

    @Test
    fun noticesAreMarkedRead() {
        newUser("13900002202")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("通知")
            driver.waitFor("欢迎来到中观国学")
            // The 全部 tab counts what is unread.
            val unread = runBlocking { NoticeRepo.api.list(1, 20).data!!.count { it.isRead == 0 } }.toString()
            // The unread total, as plain text, must be shown before marking all read and gone
            // afterwards.
            assertTrue(unread in driver.texts())
            driver.tap("全部已读")
            driver.waitUntil { unread !in driver.texts() }
            // The server must agree: every notice on the first page of 20 now has isRead 1.
            assertTrue(runBlocking { NoticeRepo.api.list(1, 20).data!!.all { it.isRead == 1 } })
        }
    }

    @Test
    fun aTappedNoticeOpensItsCourseAndStaysRead() {
        newUser("13900002203")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("通知")
            driver.tap("新课上架：论语选读")
            driver.waitFor("立即购买")
            // Marking read is launched without waiting for it.
            driver.waitUntil { runBlocking { NoticeRepo.api.list(1, 20).data!! }.any { it.title == "新课上架：论语选读" && it.isRead == 1 } }
        }
        // After the app has closed, only the tapped notice is read; the welcome notice still reads
        // 0.
        val read = runBlocking { NoticeRepo.api.list(1, 20).data!! }.associate { it.title to it.isRead }
        assertEquals(0, read["欢迎来到中观国学"])
    }

    @Test
    fun theAppMatrixOpensFromTheMeTab() {
        // No sign-in here; the matrix opens without an account.
        driver.launch().use {
            driver.tap("同意")
            driver.tap("我的")
            driver.tap("明德 APP")
            driver.waitFor("罗盘")
            driver.waitFor("万年历")
        }
    }
}
