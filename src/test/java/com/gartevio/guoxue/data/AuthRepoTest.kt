/*
 * Checks the account repo against the stub server: password login, SMS registration, a password
 * reset and a profile edit followed by logout. Each call returns a wrapped response, and the tests
 * read its msg, code, isSuccess or data. SMS codes are not guessed but read back from the server
 * with lastSmsCode after sendSms, so sendSms must come first.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.TestServer
import android.app.Application
import com.gartevio.guoxue.net.AuthStorage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account repo against the real stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepoTest {
    /**
     * JUnit builds a new instance for each test, so every test connects the repos to the server
     * again.
     */
    private val server = TestServer.connect()

    @Test
    fun passwordLogin() = runBlocking {
        assertEquals("手机号或密码错误", AuthRepo.login("13800000001", "wrong", "android").msg)
        val r = AuthRepo.login("13800000001", "guoxue123", "android")
        assertTrue(r.isSuccess)
        assertEquals("林清和", AuthRepo.refreshUserInfo().data?.user_name)
    }

    @Test
    fun smsLoginCreatesAccount() = runBlocking {
        // A seven-digit number is refused before any code is sent.
        assertFalse(AuthRepo.sendSms("1380000").isSuccess)
        assertTrue(AuthRepo.sendSms("13900000077").isSuccess)
        // A malformed code is refused, so registration needs the code actually sent.
        assertFalse(AuthRepo.register("13900000077", "000000x", "android").isSuccess)
        val r = AuthRepo.register("13900000077", server.lastSmsCode("13900000077"), "android")
        // A new account is named from the last four digits of its phone: 13900000077 gives 0077.
        assertEquals("用户0077", r.data?.user?.user_name)
    }

    @Test
    fun resetPasswordThenLogin() = runBlocking {
        AuthRepo.sendSms("13800000002")
        assertTrue(AuthRepo.resetPassword("13800000002", server.lastSmsCode("13800000002"), "newpass88").isSuccess)
        assertTrue(AuthRepo.login("13800000002", "newpass88", "android").isSuccess)
    }

    @Test
    fun editProfileThenLogout() = runBlocking {
        AuthRepo.sendSms("13900000088")
        AuthRepo.register("13900000088", server.lastSmsCode("13900000088"), "android")
        AuthRepo.updateProfile(nickname = "清和", bio = "日日新")
        val me = AuthRepo.refreshUserInfo().data
        // Name and signature are joined into one string so both are checked in one assertion.
        assertEquals("清和 日日新", "${me?.user_name} ${me?.signature}")
        assertTrue(AuthRepo.logout().isSuccess)
        // Logout also clears the locally stored login.
        assertFalse(AuthStorage.isLoggedIn())
        // The ended session is refused with 401.
        assertEquals(401, AuthRepo.refreshUserInfo().code)
    }
}
