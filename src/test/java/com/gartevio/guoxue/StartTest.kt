package com.gartevio.guoxue

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val driver by lazy { AppDriver(compose) }

    @Test
    fun privacyNoticeFirstThenTheShellAndNotAgain() {
        driver.launch().use {
            compose.onNodeWithText("个人信息保护指引").assertExists()
            driver.tap("同意")
            compose.onNodeWithText("个人信息保护指引").assertDoesNotExist()
            listOf("首页", "学习", "排盘", "明师", "我的").forEach { compose.onNodeWithText(it).assertExists() }
        }
        driver.launch().use {
            compose.onNodeWithText("个人信息保护指引").assertDoesNotExist()
            compose.onNodeWithText("首页").assertExists()
        }
    }
}
