/*
 * Each test sets up a session through TestServer before launching, then drives the Me tab's
 * settings pages and checks both the screen and AuthStorage. The sign-ins use a new phone in each
 * test, so changing or deleting an account leaves the seeded account and other tests' data alone.
 */
package com.gartevio.guoxue.account

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.data.LoginData
import com.gartevio.guoxue.net.AuthStorage
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Account security (change phone, delete the account), About, feedback and the expired session, through the start. */
@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {
    private val driver by lazy { AppDriver() }

    /** Opens 账号与安全 from the Me tab's 软件设置. */
    private fun openAccount() {
        driver.tap("同意")
        driver.tap("我的")
        driver.tap("软件设置")
        driver.tap("账号与安全")
    }

    @Test
    fun phoneIsChangedWithACodeSentToTheNewPhone() {
        // A new account, which the page shows masked as 139****4001.
        TestServer.signInNew("13900004001")
        driver.launch().use {
            openAccount()
            driver.waitFor("139****4001")
            driver.tap("手机号")
            driver.waitFor("当前绑定：139****4001")
            // The index picks the text field, as in sendCode: field 0 takes the new phone and
            // field 1 takes the code sent to it.
            driver.type("", "13900004002", 0)
            driver.sendCode("13900004002", 1)
            driver.tap("确认更换")
            driver.waitFor("139****4002")
        }
    }

    @Test
    fun deletingTheAccountEndsTheSession() {
        TestServer.signInNew("13900004003")
        driver.launch().use {
            openAccount()
            driver.tap("注销账号")
            driver.tap("确认")
            // Waits until the stub server holds the deletion code; typing earlier would type null.
            driver.waitUntil { driver.server.lastSmsCode("13900004003") != null }
            driver.type("", driver.server.lastSmsCode("13900004003"))
            driver.tap("提交注销")
            driver.waitFor("验证码登录")
            // The stored session must be cleared, not only the login page shown.
            assertFalse(AuthStorage.isLoggedIn())
            // Closing the login leaves no page of the deleted account.
            driver.waitUntil { ShadowToast.showedToast("账号已注销") }
            // The toast is awaited first, so closing the login runs after the deletion has
            // finished.
            driver.tap("✕")
            driver.waitFor("软件设置")
            assertFalse(driver.shows("139****4003"))
        }
    }

    @Test
    fun aboutShowsTheVersionAndChecksForUpdates() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("我的")
            driver.tap("关于我们")
            // Needs no session; the test checks only the version text and the update toast.
            driver.waitFor("版本 v 4.12.1")
            driver.tap("检查更新")
            driver.waitUntil { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
        }
    }

    @Test
    fun sentFeedbackIsListedAsMine() {
        TestServer.signInNew("13900004004")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("我的")
            driver.tap("联系客服")
            driver.type("", "第三课音频无法播放")
            driver.tap("提交")
            driver.waitFor("我的反馈")
            driver.waitFor("第三课音频无法播放")
        }
    }

    @Test
    fun aSessionTheServerNoLongerKnowsLogsOut() {
        TestServer.connect()
        // The server never issued this token, yet it is stored, so the app starts as if logged in.
        AuthStorage.saveLogin(LoginData(token = "expired-session"))
        driver.launch().use {
            driver.tap("同意")
            driver.tap("我的")
            // Opening 我的 makes the app contact the server; the test waits until the app has
            // cleared the rejected session.
            driver.waitUntil { !AuthStorage.isLoggedIn() }
            driver.waitFor("未设置昵称")
        }
    }
}
