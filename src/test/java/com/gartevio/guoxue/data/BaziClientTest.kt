/*
 * Checks the Bazi client against the stub server. Charts are cast and their four pillars compared
 * with pillars computed locally by the lunar calendar library, so the server's results must agree
 * with that library. Other tests round-trip chart parameters through a query string, save and read
 * back a case, a note with an event and a 合盘 under a logged-in account, and convert dates both
 * ways before looking up dates by their pillars.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.TestServer
import android.app.Application
import com.nlf.calendar.Solar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Bazi client against the real stub server: charts, cases, notes and 合盘. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaziClientTest {
    @Before
    fun pointAtStub() {
        TestServer.connect()
    }

    /**
     * Minutes are dropped. 08:30 and 08:00 share a two-hour branch, as do 21:05 and 21:00, so the
     * hour pillar is unchanged.
     */
    private fun expected(y: Int, m: Int, d: Int, h: Int) =
        Solar.fromYmdHms(y, m, d, h, 0, 0).lunar.eightChar.let { listOf(it.year, it.month, it.day, it.time) }

    @Test
    fun castTwoChartsAndKeepTheLast() = runBlocking {
        // The two slots decide which result is kept. Only USER_CHART updates the last-result
        // holder.
        val a = BaziClient.paipan(BaziParams(time = "1990-03-07 08:30"), CompareSlot.USER_CHART).data!!.ganzhi!!
        val b = BaziClient.paipan(BaziParams(time = "2001-11-23 21:05", xingbie = "女"), CompareSlot.FORM_PREVIEW).data!!.ganzhi!!
        assertEquals(expected(1990, 3, 7, 8), listOf(a.ganzhiYear, a.ganzhiMonth, a.ganzhiDay, a.ganzhiHour))
        assertEquals(expected(2001, 11, 23, 21), listOf(b.ganzhiYear, b.ganzhiMonth, b.ganzhiDay, b.ganzhiHour))
        // Only the user's own chart is kept as the last result.
        assertEquals(a.ganzhiDay, LastResponseHolder.last?.content?.ganzhi?.ganzhiDay)
        assertEquals("请选择出生时间", BaziClient.paipan(BaziParams(time = ""), CompareSlot.USER_CHART).msg)
        // February 30 is no real date and is refused with its own message.
        assertEquals("出生时间无效", BaziClient.paipan(BaziParams(time = "2023-02-30 10:00"), CompareSlot.USER_CHART).msg)
    }

    @Test
    fun aChartNameKeepsItsAmpersandOnTheWayToTheResult() {
        val params = BaziParams(name = "李&王+", time = "1990-03-07 08:30")
        // & and + have meaning in a query string, so the name must be escaped and come back
        // unchanged.
        assertEquals(params, BaziParams.fromQueryString(params.toQueryString()))
    }

    @Test
    fun caseNoteAndHepanPersist() = runBlocking {
        // Cases, notes and 合盘 belong to an account, so a seeded one logs in first.
        assertTrue(AuthRepo.login("13800000001", "guoxue123", "android").isSuccess)
        val p = BaziParams(name = "甲", time = "1985-06-01 12:00")
        val q = BaziParams(name = "乙", time = "1987-01-15 06:00", xingbie = "女")
        val id = BaziClient.caseSave(p, "乙丑 辛巳 乙亥 壬午", shensha = null).data!!.id!!
        assertTrue(BaziClient.cases(20).data!!.list!!.any { it.id == id && it.name == "甲" })
        // The note is saved through the generic call with the chart's name map plus a job field,
        // and its returned id links the event below.
        val noteId = BaziClient.postDual<BaziSavedId>("noteSave", p.toNameMap() + ("job" to "教师")).data!!.id!!
        BaziClient.postDual<BaziSavedId>("noteEventSave", mapOf("note_id" to noteId, "year" to 2010, "title" to "乙酉", "level" to "吉"))
        // The note is found again by the chart's parameters, not by its id.
        val note = BaziClient.note(p).data!!
        assertEquals("教师", note.note?.job)
        assertEquals(listOf(2010), note.events!!.map { it.year })
        val h = BaziClient.hepanAdd(p, q, "a", "b").data!!.id!!
        BaziClient.hepanNoteSave(h, title = "甲乙合盘")
        assertEquals("甲乙合盘", BaziClient.hepans(1, 20, false).data!!.list!!.single { it.id == h }.title)
        assertTrue(BaziClient.caseDelete(id).isSuccess)
    }

    @Test
    fun conversionsAndReverseLookup() = runBlocking {
        val lunar = Solar.fromYmd(1990, 3, 7).lunar
        val s2l = BaziClient.convertS2L("1990-03-07").data!!
        assertEquals(listOf(lunar.year, lunar.month, lunar.day), listOf(s2l.lunarYear, s2l.lunarMonth, s2l.lunarDay))
        // Converting the lunar date back, leap-month flag included, must give the original solar
        // date.
        assertEquals("1990-03-07", BaziClient.convertL2S(s2l.lunarYear, s2l.lunarMonth, s2l.lunarDay, s2l.isRun).data!!.solar)
        val ec = Solar.fromYmdHms(1990, 3, 7, 8, 0, 0).lunar.eightChar
        val params = mapOf("ganzhi_year" to ec.year, "ganzhi_month" to ec.month, "ganzhi_day" to ec.day, "ganzhi_hour" to ec.time)
        val found = BaziClient.request<BaziFantuiData>("fantui", BaziClientFantui2().type, params).data!!.list!!
        // Pillars can match more than one date, so the test checks only that the list contains the
        // source date.
        assertTrue(found.any { it.dateDate == "1990-03-07" })
    }
}
