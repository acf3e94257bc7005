package com.gartevio.guoxue.course

import com.gartevio.guoxue.TestServer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.NoteListRequest
import com.gartevio.guoxue.data.OrderRepo
import com.gartevio.guoxue.data.RecordListRepo
import com.gartevio.guoxue.data.StudyRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The course catalogue and search, a lesson with a note, buying a course and taking a test from its catalogue, through the real start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CourseUiTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun catalogueListsCoursesAndSearchFindsByWord() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("课程")
            driver.waitFor("课程体系")
            driver.waitFor("风水堪舆概论")
            driver.tap("搜索课程、老师")
            driver.type("", "论语")
            driver.tap("搜索")
            driver.waitFor("论语选读")
            driver.tap("论语选读")
            driver.waitFor("收藏")
        }
    }

    /** On a wide screen the 线下课程 catalogue opens an entry's sub-classes beside it. */
    @Test
    @Config(qualifiers = "w1280dp-h1600dp")
    fun anOfflineCatalogueEntryOpensItsSubClasses() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("课程")
            driver.tap("线下课程")
            driver.tap("风水堪舆周末班")
            driver.waitFor("风水堪舆周末班（苏州站）")
        }
    }

    @Test
    fun searchFindsATeacherAndAShopGood() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("课程")
            driver.tap("搜索课程、老师")
            driver.type("", "林清远")
            driver.tap("搜索")
            driver.tap("老师 1")
            driver.waitFor("林清远 老师")
            driver.type("", "论语")
            driver.tap("搜索")
            driver.tap("好物 1")
            driver.waitFor("论语译注")
            // A keyword that finds goods alone still shows the tabs, not 没找到.
            driver.type("", "香炉")
            driver.tap("搜索")
            driver.tap("好物 1")
            driver.waitFor("铜制香炉")
        }
    }

    /** On a wide screen a search that finds no course shows the tabs that reach what it found. */
    @Test
    @Config(qualifiers = "w1280dp-h1600dp")
    fun aWideSearchWithoutCoursesReachesItsGoods() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("课程")
            driver.tap("搜课程")
            driver.type("", "香炉")
            driver.tap("搜索")
            driver.tap("好物")
            driver.waitFor("铜制香炉")
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h860dp")
    fun aFavouritedCourseReopensFavourited() {
        login()
        driver.launch().use { scenario ->
            openCourse("论语选读")
            driver.waitFor("立即购买")
            driver.tap("收藏")
            driver.waitUntil { runBlocking { CourseRepo.detail(106).data!!.favored } }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            driver.waitUntil { !driver.shows("立即购买") }
            driver.tap("论语选读")
            // Reopened, the course shows as favourited: its button reads 取消收藏 and takes it off.
            driver.tap("取消收藏")
            driver.waitUntil { runBlocking { !CourseRepo.detail(106).data!!.favored } }
        }
    }

    /** Logs a new account in by SMS code before the app starts. */
    private fun login() {
        val server = driver.server
        val phone = "136" + (10000000 + (Math.random() * 89999999).toInt())
        TestServer.signInNew(phone)
    }

    /** Clicks the topmost window's last node showing [label]: a dialog's button that repeats the dialog's title. */
    private fun tapDialogButton(label: String) {
        val windows = WindowManagerGlobal.getInstance()
        fun compose(v: View): RootForTest? = v as? RootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        val top = windows.viewRootNames.mapNotNull { windows.getRootView(it) }.last { it.isShown }
        compose(top)!!.semanticsOwner.getAllSemanticsNodes(true)
            .last { label in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!()
        driver.idle()
    }

    /** Opens a course from the catalogue tab. */
    private fun openCourse(title: String) {
        driver.tap("同意")
        driver.tap("课程")
        driver.waitFor(title)
        driver.tap(title)
    }

    @Test
    @Config(qualifiers = "w400dp-h860dp")
    fun aLessonOpensFromItsCourseAndTakesANote() {
        login()
        driver.launch().use {
            openCourse("风水堪舆概论")
            driver.waitFor("目录")
            driver.tap("目录")
            driver.waitFor("龙穴砂水")
            driver.tap("龙穴砂水")
            driver.waitFor("第 1 课")
            // The server's watermark: the learner's name and phone tail.
            driver.waitUntil { driver.texts().any { it.startsWith("用户") && " · #" in it } }
            assertEquals(10301, runBlocking { StudyRepo.progress(1003).data!!.lastTaskId })
            driver.tap("笔记")
            driver.type("", "龙脉起伏")
            driver.tap("保存")
            driver.waitUntil { runBlocking { RecordListRepo.noteList(NoteListRequest(1003, null, null)).data?.total ?: 0 } > 0 }
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h860dp")
    fun buyingEndsUnpaidAndTheOrderListsUnpaid() {
        login()
        driver.launch().use {
            openCourse("论语选读")
            driver.waitFor("立即购买")
            driver.tap(driver.texts().first { it.startsWith("立即购买") })
            driver.waitFor("确认订单")
            driver.waitFor("支付宝")
            driver.tap("支付宝")
            driver.tap("立即支付")
            driver.waitUntil { ShadowToast.getTextOfLatestToast() == "已取消支付" }
        }
        val order = runBlocking { OrderRepo.api.fetchOrders(1).data!!.list.single() }
        assertEquals(listOf("论语选读", "pending", "99.00"), listOf(order.title_snapshot, order.pay_status, order.price_pay))
        driver.launch().use {
            driver.tap("我的")
            driver.tap("我的订单")
            driver.waitFor("待支付")
            // On a phone the list shows first: no order's detail is open.
            driver.waitFor("去支付")
            assertFalse(driver.shows("下单时间"))
            ShadowToast.reset()
            driver.tap("去支付")
            driver.waitUntil { ShadowToast.getTextOfLatestToast() == "已取消支付" }
            driver.waitFor("待支付")
            // On a phone a tapped order opens its detail (its title opens the course).
            driver.tap("¥99.00")
            driver.waitFor("下单时间")
        }
        // WeChat Pay goes to the SDK, which finds no WeChat app here.
        driver.launch().use {
            driver.tap("课程")
            driver.tap("论语选读")
            driver.waitFor("立即购买")
            driver.tap(driver.texts().first { it.startsWith("立即购买") })
            driver.waitFor("微信支付")
            driver.tap("微信支付")
            driver.tap("立即支付")
            driver.waitUntil { ShadowToast.showedToast("微信支付暂不可用") }
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h860dp")
    fun aTestFromTheCatalogueShowsItsScore() {
        login()
        driver.launch().use {
            openCourse("论语选读")
            driver.waitFor("目录")
            driver.tap("目录")
            driver.waitFor("论语入门测验")
            driver.tap("论语入门测验")
            driver.waitFor("测验 · 4 题")
            driver.tap("开始测验")
            driver.waitFor("B. 孔子弟子及再传弟子")
            driver.tap("B. 孔子弟子及再传弟子")
            driver.tap("下一题")
            driver.tap("下一题")
            driver.tap("正确")
            driver.tap("下一题")
            driver.tap("交卷")
            driver.waitFor("交卷后将无法修改答案，确定提交吗？")
            tapDialogButton("交卷")
            driver.waitFor("50 分")
        }
    }
}
