package com.gartevio.guoxue.paipan

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziSavedId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Case records: a cast chart is saved to the case book, found by search and deleted, its owner edited in place, the book filtered by sex and by notes, its 点评 kept (a guest's on the phone only); two charts compared and the pair's note kept. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class BaziCasesTest {
    private val driver by lazy { AppDriver() }

    private fun openForm() {
        driver.tap("同意")
        driver.tap("排盘")
        driver.tap("八字排盘")
        driver.waitFor("开始排盘")
    }

    @Test
    fun aCastChartIsSavedFoundAndDeleted() {
        TestServer.signInNew("13900026101")
        driver.launch().use {
            openForm()
            driver.type("", "林小满")
            driver.tap("开始排盘")
            driver.waitFor("藏干")
            driver.tap("记录")
            driver.waitFor("林小满")
            driver.type("", "周")
            driver.waitUntil { !driver.shows("林小满") }
            driver.type("", "小满")
            driver.waitFor("林小满")
            driver.tap("编辑")
            driver.tap("删除")
            driver.waitUntil { !driver.shows("林小满") }
        }
        assertTrue(runBlocking { BaziClient.cases(20).data!!.list!!.isEmpty() })
    }

    @Test
    fun editingTheOwnerKeepsOneCase() {
        TestServer.signInNew("13900026103")
        driver.launch().use {
            openForm()
            driver.type("", "陈素秋")
            driver.tap("开始排盘")
            driver.waitFor("藏干")
            // The chart is saved as a case after it shows; the edit updates that case once it is saved.
            driver.waitUntil { runBlocking { BaziClient.cases(20).data?.list.orEmpty().isNotEmpty() } }
            driver.tap("编辑")
            driver.type("姓名", "陈素琴")
            driver.tap("保存")
            driver.waitFor("陈素琴")
            driver.waitFor("藏干")
        }
        assertEquals(listOf("陈素琴"), runBlocking { BaziClient.cases(20).data!!.list!!.map { it.name } })
    }

    @Test
    fun aSavedCommentIsKeptAfterReopening() {
        TestServer.signInNew("13900026105")
        driver.launch().use {
            openForm()
            driver.type("", "沈一鸣")
            driver.tap("开始排盘")
            driver.waitFor("藏干")
            driver.tap("断事笔记")
            driver.waitFor("请输入师傅点评")
            driver.type("", "身强用财")
            driver.tap("保存", last = true)
            driver.waitFor("已保存")
            driver.tap("返回")
            driver.tap("沈一鸣")
            driver.waitFor("藏干")
            driver.tap("断事笔记")
            driver.waitUntil { "身强用财" in driver.texts() }
        }
        // The note's save updates the chart's case rather than adding a second one.
        assertEquals(1, runBlocking { BaziClient.cases(20).data!!.list!!.size })
    }

    @Test
    fun aGuestsCommentIsKeptOnThePhoneOnly() {
        driver.launch().use {
            openForm()
            driver.type("", "宋远")
            driver.tap("开始排盘")
            driver.waitFor("藏干")
            driver.tap("断事笔记")
            driver.type("请输入师傅点评", "身弱")
            driver.tap("保存", last = true)
            assertEquals("已保存到本机(未登录,未同步)", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun theCaseBookFiltersBySexAndNotes() {
        TestServer.signInNew("13900026104")
        runBlocking {
            val xu = BaziParams(name = "许晴", time = "1984-02-04 10:20")
            val id = BaziClient.caseSave(xu, "", shensha = null).data!!.id
            BaziClient.postDual<BaziSavedId>("noteSave", xu.toNameMap() + mapOf("job" to "经商", "cases_id" to id))
            BaziClient.caseSave(BaziParams(name = "何川", time = "1992-08-17 16:45", xingbie = "女"), "", shensha = null)
        }
        driver.launch().use {
            openForm()
            driver.tap("记录")
            driver.waitFor("许晴")
            driver.tap("筛选")
            driver.tap("女", last = true)
            driver.tap("确定")
            driver.waitUntil { !driver.shows("许晴") }
            assertTrue(driver.shows("何川"))
            // 笔记 (职业 open first): only 许晴's note gives her job as 经商.
            driver.tap("筛选")
            driver.tap("重置")
            driver.tap("笔记", last = true)
            driver.tap("经商")
            driver.tap("确定")
            driver.waitUntil { driver.shows("许晴") && !driver.shows("何川") }
        }
    }

    @Test
    fun twoChartsAreComparedAndThePairsNoteIsKept() {
        TestServer.signInNew("13900026102")
        val rows = runBlocking {
            BaziClient.caseSave(BaziParams(name = "许晴", time = "1984-02-04 10:20"), "", shensha = null)
            BaziClient.caseSave(BaziParams(name = "何川", time = "1992-08-17 16:45", xingbie = "女"), "", shensha = null)
            BaziClient.cases(20).data!!.list!!.associate { it.name to "${it.name}  ${it.sizhu}" }
        }
        driver.launch().use {
            openForm()
            driver.tap("合盘")
            driver.tap("选择命盘")
            driver.tap(rows.getValue("许晴"))
            driver.waitUntil { driver.shows("许晴") && !driver.shows(rows.getValue("何川")) }
            driver.tap("选择命盘")
            driver.tap(rows.getValue("何川"))
            driver.waitFor("四柱关系")
            // 五行力量: each side's share of an element with its god family, e.g. 25%(比劫).
            assertTrue(driver.texts().toString(), driver.texts().count { Regex("[0-9.]+%\\(..\\)").matches(it) } >= 5)
            driver.tap("合盘")
            driver.waitFor("合盘笔记")
            driver.type("", "许何合盘")
            driver.tap("保存笔记")
            driver.tap("☆ 星标")
            driver.waitFor("★ 已星标")
            // Reopened from the case book's 合盘 tab, the record keeps its note and star.
            driver.tap("记录")
            driver.tap("合盘")
            driver.tap("许何合盘")
            driver.waitUntil { driver.shows("★ 已星标") && !driver.shows("选择命盘") }
            assertTrue(driver.texts().toString(), "许何合盘" in driver.texts())
        }
    }
}
