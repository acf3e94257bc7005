package com.gartevio.guoxue.paipan

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The records page of the PAIPAN tab: a saved chart is moved into a new group, renamed and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class RecordsUiTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun groupMoveRenameAndDeleteARecord() {
        TestServer.signInNew("13900003101")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("玄空风水")
            driver.type("请输入宅主", "东园")
            driver.tap("排 盘")
            driver.tap("保存")
            driver.waitFor("保存到档案")
            driver.tap("保存")
            driver.waitFor("已保存")
            driver.tap("‹")
            driver.tap("‹")
            driver.tap("记录")
            driver.waitFor("东园")
            // A new group made in the move sheet, then the record moved into it.
            driver.tap("移动")
            driver.type("", "事业")
            driver.tap("新建分组")
            driver.tap("事业")
            driver.waitFor("事业 · ")
            // Renamed from its page: the save panel updates the same record.
            driver.tap("东园")
            driver.tap("已保存")
            driver.type("东园", "南园")
            driver.tap("更新")
            driver.tap("‹")
            driver.waitFor("南园")
            assertFalse(driver.shows("东园"))
            driver.tap("删除")
            driver.waitFor("还没有排盘记录")
        }
    }
}
