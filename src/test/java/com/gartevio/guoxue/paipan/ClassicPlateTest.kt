/*
 * Casts 玄空, 紫微 and 奇门 charts through the PAIPAN screens and checks the plates the server returns.
 * The UI tests fill a form, cast with 排 盘, save through `save`, and then `titles` confirms that
 * exactly one record with the chosen title exists for that `paipan_type`. The last two tests call
 * `paipanRequestAction` directly and read the stars and palaces out of the JSON answer.
 */
package com.gartevio.guoxue.paipan

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.DaliurenRecordClientListType
import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.data.DlrRecordList
import com.gartevio.guoxue.data.getArray
import com.gartevio.guoxue.data.getInt
import com.gartevio.guoxue.data.getObject
import com.gartevio.guoxue.data.getString
import com.gartevio.guoxue.data.paipanRequestAction
import com.gartevio.guoxue.data.toMapList
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 玄空 and 紫微: the PAIPAN tab casts each chart from the form and saves it to the records; the flying stars and the palaces; 奇门's 断语 names its palaces. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class ClassicPlateTest {
    private val driver by lazy { AppDriver() }

    /**
     * Lists the signed-in account's saved records of one `paipan_type`, keeping their titles in
     * the order returned. `!!` fails the test if the list is absent.
     */
    private fun titles(type: String) = runBlocking {
        DaliurenRecordClient.requestGet<DlrRecordList>("list", DaliurenRecordClientListType().type, mapOf("paipan_type" to type))
            .content.list!!.map { it.title }
    }

    /**
     * The first 保存 opens the 保存到档案 dialog and the second confirms it. Waiting for 已保存 makes sure
     * the record exists before `titles` reads it.
     */
    private fun save() {
        driver.tap("保存")
        driver.waitFor("保存到档案")
        driver.tap("保存")
        driver.waitFor("已保存")
    }

    @Test
    fun castAXuankongChartAndSaveIt() {
        TestServer.signInNew("13900027027")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("玄空风水")
            driver.type("请输入宅主", "东园")
            // The drop-down starts on 壬山丙向; choosing 子山午向 changes both the label and the degree.
            driver.tap("壬山丙向 ▾")
            driver.tap("子山午向")
            driver.tap("排 盘")
            // The 坐向 pick also sets the degree to the middle of 子.
            driver.waitFor("周天:0度0分")
            assertTrue(driver.shows("子山午向"))
            save()
            driver.tap("原文")
            driver.waitFor("【替卦】")
        }
        assertEquals(listOf("东园"), titles("xuankong"))
    }

    @Test
    fun castAZiweiChartAndSaveIt() {
        TestServer.signInNew("13900027028")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("紫微斗数")
            driver.type("请输入姓名", "西园")
            // Only the month changes, from 01月 to 05月; the other fields keep their starting
            // values.
            driver.tap("01月 ▾")
            driver.tap("05月")
            driver.tap("排 盘")
            // 1990-05-01 08:00 is 庚午年四月初七 辰时: 命宫 己丑, whose 纳音 is fire.
            driver.waitFor("阳男 火六局")
            save()
            driver.tap("原文")
            driver.waitFor("命宫(己丑)")
        }
        assertEquals(listOf("西园"), titles("ziwei"))
    }

    @Test
    fun aLunarMonthOffersItsThirtiethDay() {
        // The 玄空 form opens on today's month and day, so its drop-down labels are built from them.
        // `Calendar.MONTH` counts from zero, so March gives "03月 ▾".
        val today = Calendar.getInstance()
        driver.launch().use { scenario ->
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("玄空风水")
            // Switches the date to the lunar calendar before choosing its second month.
            driver.tap("○ 阴历")
            driver.tap(String.format("%02d月 ▾", today.get(Calendar.MONTH) + 1))
            driver.tap("02月")
            driver.tap(String.format("%02d日 ▾", today.get(Calendar.DAY_OF_MONTH)))
            // 30日 sits at the end of the day list and may be off screen until scrolled to.
            driver.scrollTo("30日")
            driver.tap("30日")
            driver.waitFor("30日 ▾")
            // Back returns to the PAIPAN list so the second form can be opened.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            driver.tap("紫微斗数")
            driver.tap("○ 阴历")
            // Unlike the 玄空 form, the 紫微 form starts at 01月 01日.
            driver.tap("01月 ▾")
            driver.tap("02月")
            driver.tap("01日 ▾")
            driver.scrollTo("30日")
            driver.tap("30日")
            driver.waitFor("30日 ▾")
        }
    }

    @Test
    fun theQimenJudgementNamesEachPalace() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("奇门排盘")
            driver.tap("排 盘")
            driver.waitFor("值符")
            driver.tap("断语")
            driver.waitFor("排盘文本")
            // An empty 【】 would mean a palace was printed without its name.
            assertTrue(driver.shows("【坎一】") && driver.shows("【中五】") && !driver.shows("【】"))
        }
    }

    @Test
    fun theStarsFlyFromThePeriodAndTheMountains() = runBlocking {
        TestServer.connect()
        // Palace numbers 1 to 9 map to list indexes 0 to 8. The mountain and facing star numbers
        // are joined, so 8 and 8 read "88".
        fun List<com.google.gson.JsonObject>.at(palace: Int) = this[palace - 1].let { "${it.getInt("shan")}${it.getInt("xiang")}" }
        // `jian_year` chooses the period and `zuo_shan` the sitting; here 1 casts 子山午向 and 13
        // casts 午山子向.
        suspend fun cells(jianYear: Int, zuo: Int) = paipanRequestAction(DivinationSchool.XUANKONG, listOf(
            "year" to "1990", "month" to "5", "day" to "1", "jian_year" to "$jianYear", "zuo_shan" to "$zuo",
        )).content.getObject("pan").getArray("xia").toMapList()
        // 八运 子山午向: both 8s meet at the facing (离 9); 九运: both 9s at the sitting (坎 1).
        assertEquals("88", cells(2005, 1).at(9))
        // 2026 falls in 九运, where the 9s meet at the sitting.
        assertEquals("99", cells(2026, 1).at(1))
        // 八运 午山子向: the 8s meet at the sitting, 离 again.
        assertEquals("88", cells(2005, 13).at(9))
        // At 坎 1 the mountain star is 7 and the facing star 9.
        assertEquals("79", cells(2005, 13).at(1))
    }

    @Test
    fun thePalacesFollowTheBirth() = runBlocking {
        TestServer.connect()
        // Returns "命宫 stem-branch, 局 name, 紫微's palace stem-branch". `single` fails unless exactly
        // one palace is 命宫 and exactly one holds 紫微.
        suspend fun plate(month: Int): String {
            val c = paipanRequestAction(DivinationSchool.ZIWEI, listOf("sex" to "1", "year" to "1990", "month" to "$month", "day" to "1", "hour" to "8")).content
            val gong = c.getArray("gong").toMapList()
            val ziwei = gong.single { g -> g.getArray("xing").toMapList().any { it.getString("name") == "紫微" } }
            return gong.single { it.get("is_ming").asBoolean }.getString("gz") + " " + c.getObject("header").getObject("ju").getString("name") + " " + ziwei.getString("gz")
        }
        // 己巳年腊月初五 辰时: 命宫 癸酉 (剑锋金), 紫微 in 子; 庚午年四月初七 辰时: 命宫 己丑 (霹雳火), 紫微 in 戌.
        assertEquals("癸酉 金四局 丙子", plate(1))
        // Month 5 gives the same 火六局 that the 紫微 UI test shows for 1990-05-01.
        assertEquals("己丑 火六局 丙戌", plate(5))
    }
}
