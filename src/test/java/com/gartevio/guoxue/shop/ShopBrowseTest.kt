package com.gartevio.guoxue.shop

import com.gartevio.guoxue.AppDriver
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Shop browsing through the start: home, a category with its sub-category filter, a search and its history; a guest's add-to-cart asks to sign in. */
@RunWith(RobolectricTestRunner::class)
class ShopBrowseTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun homeCategoryAndSearch() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("好物")
            driver.waitFor("经典书籍")
            driver.tap("经典书籍")
            driver.waitFor("易学典籍")
            assertTrue(driver.shows("经典书籍"))
            driver.tap("易学典籍")
            driver.waitFor("周易本义")
            assertFalse(driver.texts().contains("论语译注"))
            driver.tap("‹")
            driver.waitFor("搜好物…")
            driver.tap("搜好物…")
            driver.type("搜好物…", "香炉")
            driver.tap("搜索")
            driver.waitFor("铜制香炉")
            assertFalse(driver.texts().contains("周易本义"))
            // Opened again from the shop home, the search shows its history.
            driver.tap("‹")
            driver.tap("搜好物…")
            driver.waitFor("搜索历史")
            assertTrue(driver.texts().contains("香炉"))
            // A guest's add-to-cart asks to sign in.
            driver.tap("香炉")
            driver.tap("铜制香炉")
            driver.tap("加入购物车")
            driver.waitFor("验证码登录")
        }
    }
}
