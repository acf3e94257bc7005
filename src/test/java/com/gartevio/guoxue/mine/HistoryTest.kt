package com.gartevio.guoxue.mine

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.report
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Learning history through the start: a studied lesson shows under 历史学习, and clearing empties it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HistoryTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun studiedLessonShowsThenClears() {
        val server = driver.server
        runBlocking {
            AuthRepo.sendSms("13900001402")
            AuthRepo.register("13900001402", server.lastSmsCode("13900001402"), "android")
            StudyRepo.report(10301, "heartbeat", 1L, 2)
        }
        driver.launch().use {
            driver.tap("同意")
            driver.tap("我的")
            // The tool sits below the fold of the Me tab.
            driver.tap("历史学习")
            driver.waitFor("龙穴砂水")
            driver.tap("清空学习历史")
            driver.tap("清空")
            driver.waitFor("还没有开始学习")
            driver.tap("看免费公开课")
            driver.waitFor("免费课程")
        }
    }
}
