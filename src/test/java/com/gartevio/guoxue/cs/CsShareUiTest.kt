/*
 * Drives the app from its launch activity through AppDriver, tapping and typing on visible text.
 * One test registers a phone by SMS code, sends a message from the floating service entry, waits
 * until the server holds it, and reopens the sheet to see it listed. The other clears the stored
 * login, opens a course's share sheet and checks the copied link and toast.
 */
package com.gartevio.guoxue.cs

import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.CsChatRepository
import com.gartevio.guoxue.net.AuthStorage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The floating customer-service chat and the share sheet, through the start. */
@RunWith(RobolectricTestRunner::class)
class CsShareUiTest {
    /**
     * Lazy, so the driver is built inside the Robolectric environment when a test first uses it.
     */
    private val driver by lazy { AppDriver() }

    @Test
    fun aMessageSentFromTheFloatingEntryIsListedBack() {
        val server = driver.server
        runBlocking {
            AuthRepo.sendSms("13900002101")
            // The code is read back from the stub server, which records the last code sent to each
            // number.
            AuthRepo.register("13900002101", server.lastSmsCode("13900002101"), "android")
        }
        driver.launch().use {
            // The consent dialog shown at launch must be accepted before the tabs respond.
            driver.tap("同意")
            driver.tap("客服")
            driver.waitFor("在线客服")
            driver.type("输入你的问题", "想咨询周末班")
            driver.tap("发送")
            // Polls the repository until the server lists the sent message, so the sheet is not
            // reopened before the send finishes.
            driver.waitUntil { runBlocking { CsChatRepository.messages(0).data?.messages.orEmpty().isNotEmpty() } }
            // Reopened, the sheet lists the conversation from the server.
            driver.tap("关闭")
            driver.tap("客服")
            driver.waitFor("想咨询周末班")
            driver.tap("关闭")
        }
    }

    @Test
    fun aCourseIsSharedByCopyingItsLinkWithoutWeChat() {
        // Starts signed out, so sharing is checked without an account.
        AuthStorage.clear()
        driver.launch().use {
            driver.tap("同意")
            driver.tap("课程")
            driver.waitFor("风水堪舆概论")
            driver.tap("风水堪舆概论")
            driver.waitFor("目录")
            driver.tap("分享")
            driver.waitFor("分享到")
            // No WeChat app under Robolectric: the sheet offers no WeChat targets.
            assertFalse(driver.shows("朋友圈"))
            driver.tap("链")
            assertEquals("链接已复制", ShadowToast.getTextOfLatestToast())
            // Reads the clipboard through the application context, which Robolectric backs with a
            // shadow.
            val clip = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!.primaryClip!!
            // The copied text is the course's web link, carrying the Android share channel and the
            // id of the course tapped.
            assertEquals("https://h5.app.example/?ch=app_share_android#/pages/course/detail?id=103", clip.getItemAt(0).text.toString())
        }
    }
}
