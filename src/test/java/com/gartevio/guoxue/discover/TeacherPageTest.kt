package com.gartevio.guoxue.discover

import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.AppDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Through the real start: 明师 tab → a teacher's page → follow (the server's follower count shows); a teacher's vlog plays → follow. */
@RunWith(RobolectricTestRunner::class)
class TeacherPageTest {
    private val driver by lazy { AppDriver() }

    /** Signs in a fresh account of its own, so the server's counts start from the seed. */
    private fun signIn(phone: String) {
        val server = driver.server
        TestServer.signInNew(phone)
    }

    @Test
    fun followOnTheTeacherPageRaisesTheCount() {
        signIn("13712341818")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("明师")
            driver.waitFor("沈知言")
            driver.tap("沈知言")
            driver.waitFor("明师主页")
            driver.waitFor("12人关注")
            driver.tap("＋ 关注")
            driver.waitFor("已关注")
            driver.waitFor("13人关注")
        }
    }

    @Test
    fun vlogPlayerPlaysTheTeachersClipsAndFollows() {
        signIn("13712341819")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("明师")
            driver.waitFor("一分钟读懂太极图")
            driver.tap("一分钟读懂太极图")
            driver.waitFor("林清远 · VLOG")
            driver.waitFor("第 1 / 3 条 · 连播")
            driver.tap("关注")
            driver.waitFor("已关注")
        }
    }
}
