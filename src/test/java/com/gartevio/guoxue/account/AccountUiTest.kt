package com.gartevio.guoxue.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.wechat.WeChatApi
import kotlinx.coroutines.runBlocking
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The account through the start: a guest logs in by SMS code, by resetting the password, or by password from a page that asked for it and is back on it; a user is told why a non-image avatar is refused, edits the nickname and logs out. WeChat login (no button draws it) takes its not-installed branch. */
@RunWith(RobolectricTestRunner::class)
class AccountUiTest {
    private val driver by lazy { AppDriver() }

    private fun newUser(phone: String) {
        val server = driver.server
        runBlocking {
            AuthRepo.sendSms(phone)
            AuthRepo.register(phone, server.lastSmsCode(phone), "android")
        }
    }

    /** A guest opens the login screen from the floating chat entry's sheet. */
    private fun openLoginAsGuest() {
        TestServer.connectAs(false)
        driver.tap("同意")
        driver.tap("客服")
        driver.tap("去登录")
        driver.waitFor("验证码登录")
    }

    private fun agreeAndSubmit() {
        driver.tap("我已阅读并同意遵守《用户服务协议》与《隐私政策》")
        driver.tap("登录 / 注册")
        driver.waitFor("首页")
    }

    @Test
    fun guestLogsInBySmsCodeAndANewAccountIsMade() {
        driver.launch().use {
            openLoginAsGuest()
            driver.tap("获取验证码")
            driver.waitFor("请输入正确的手机号")
            driver.type("", "13900002001", 0)
            driver.sendCode("13900002001", 1)
            agreeAndSubmit()
            driver.tap("我的")
            driver.waitFor("用户2001")
        }
    }

    @Test
    fun forgottenPasswordIsResetAndTheUserIsIn() {
        newUser("13900002002")
        driver.launch().use {
            openLoginAsGuest()
            driver.tap("密码登录")
            driver.tap("忘记密码?")
            driver.type("", "13900002002", 0)
            driver.sendCode("13900002002", 1)
            driver.type("", "newpass88", 2)
            driver.tap("重 置 密 码")
            driver.waitFor("首页")
            driver.tap("我的")
            driver.waitFor("用户2002")
        }
    }

    @Test
    fun aGuestLogsInFromFeedbackAndIsBackOnItWithTheDraft() {
        TestServer.connectAs(false)
        driver.launch().use {
            driver.tap("同意")
            driver.tap("我的")
            driver.tap("联系客服")
            driver.type("", "第五课字幕错位")
            driver.tap("提交")
            driver.tap("密码登录")
            driver.type("", "13800000001", 0)
            driver.type("", "guoxue123", 1)
            driver.tap("我已阅读并同意遵守《用户服务协议》与《隐私政策》")
            driver.tap("登录 / 注册")
            driver.waitFor("帮助与反馈")
            driver.waitFor("第五课字幕错位")
        }
    }

    @Test
    fun weChatLoginWithoutTheWeChatAppAsksForThePhone() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        WeChatApi.login(context, {}, { _, _ -> })
        assertEquals("未安装微信,请使用手机号登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun nicknameIsEditedThenLogOutFromSettings() {
        newUser("13900002003")
        driver.launch().use { scenario ->
            driver.tap("同意")
            driver.tap("我的")
            driver.tap("编辑资料")
            driver.waitFor("用户2003")
            // A picked file that is no image is refused with the reason.
            driver.tap("更换头像")
            val notImage = File.createTempFile("avatar", ".txt").apply { writeText("not an image") }
            scenario.onActivity { a -> shadowOf(a).run { callOnActivityResult(nextStartedActivityForResult.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(notImage))) } }
            driver.waitUntil { ShadowToast.showedToast("无法识别的图片，请换一张 JPG / PNG") }
            driver.tap("昵称")
            driver.type("用户2003", "明心")
            driver.tap("保存")
            driver.waitUntil { !driver.shows("修改昵称") }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            driver.waitFor("明心")
            driver.tap("软件设置")
            driver.tap("退出登录")
            driver.waitFor("验证码登录")
            assertFalse(AuthStorage.isLoggedIn())
        }
    }
}

/** Asks for a code on the open form and types the code the server sent to [phone] into the [field]th text field. */
internal fun AppDriver.sendCode(phone: String, field: Int) {
    tap("获取验证码")
    waitUntil { server.lastSmsCode(phone) != null }
    type("", server.lastSmsCode(phone), field)
}
