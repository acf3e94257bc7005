package com.gartevio.guoxue.paipan

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.BaziShenshaMeta
import com.gartevio.guoxue.data.BaziShenshaMetaStore
import com.gartevio.guoxue.data.CompareSlot
import com.gartevio.guoxue.data.DefaultSettings
import com.gartevio.guoxue.data.LegacyRuleMapper
import com.gartevio.guoxue.data.LastResponseHolder
import com.gartevio.guoxue.ui.paipan.RelationRepository
import com.gartevio.guoxue.ui.paipan.RuleCatalog
import com.gartevio.guoxue.ui.paipan.ShenshaCatalog
import com.gartevio.guoxue.ui.paipan.ShenshaRepository
import androidx.compose.runtime.mutableStateOf
import com.nlf.calendar.Solar
import kotlinx.coroutines.runBlocking
import java.time.LocalDateTime
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chart settings: a rule changed from the cast form's settings is kept, and the 子时 and true-solar-time rules decide the chart. */
@RunWith(RobolectricTestRunner::class)
class BaziSettingsTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun ageModeChosenInTheSettingsIsShownAndKept() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("八字排盘")
            driver.waitFor("设置")
            driver.tap("设置")
            driver.waitFor("规则设置")
            driver.tap("规则设置")
            driver.waitFor("虚实岁")
            assertTrue(driver.texts().toString(), "虚岁" in driver.texts())
            driver.tap("虚实岁")
            driver.waitFor("实岁 = 虚岁")
            driver.tap("实岁")
            driver.tap("‹")
            driver.waitFor("规则设置")
            assertTrue(driver.texts().toString(), "实岁" in driver.texts())
        }
        val key = DefaultSettings.prefKey(DefaultSettings.RuleDataSource.PATTERN, "ageMode")
        assertEquals("shi", BaziPrefs.getString(key, ""))
    }

    @Test
    fun theZishiRuleDecidesTheDayOfALateNightBirth() = runBlocking {
        driver.server
        suspend fun day() = BaziClient.paipan(BaziPrefs.withPreferences(BaziParams(time = "1990-01-01 23:30")), CompareSlot.FORM_PREVIEW)
            .data!!.ganzhi!!.ganzhiDay
        val key = LegacyRuleMapper.toDomainKey("zwzs")!!
        BaziPrefs.putBoolean(key, false)
        val off = day()
        BaziPrefs.putBoolean(key, true)
        val on = day()
        val lunar = Solar.fromYmdHms(1990, 1, 1, 23, 30, 0).lunar
        // On (晚子时) keeps the late 子时 on the day of birth; off moves it to the next day.
        assertEquals(listOf(lunar.dayInGanZhiExact, lunar.dayInGanZhiExact2), listOf(off, on))
    }

    @Test
    fun theTrueSolarRuleCastsFromThePlacesSolarTime() = runBlocking {
        driver.server
        val key = LegacyRuleMapper.toDomainKey("dfs")!!
        suspend fun cast(province: String, city: String) =
            BaziClient.paipan(BaziPrefs.withPreferences(BaziParams(time = "1990-06-15 12:30", province = province, city = city)), CompareSlot.FORM_PREVIEW).data!!
        BaziPrefs.putBoolean(key, false)
        val off = cast("新疆", "乌鲁木齐")
        BaziPrefs.putBoolean(key, true)
        val on = cast("新疆", "乌鲁木齐")
        val d = on.difangTime!!
        // 87.62°E lies 32.38° west of 120°E: 4 minutes a degree earlier, plus the day's equation of time.
        assertEquals(-7771, d.difangshiSecond)
        assertTrue(abs(d.zhentaiyangshiSecond!!) < 17 * 60)
        val t = LocalDateTime.of(1990, 6, 15, 12, 30).plusSeconds((d.difangshiSecond!! + d.zhentaiyangshiSecond!!).toLong())
        val hour = { s: Solar -> s.lunar.eightChar.time }
        assertEquals(hour(Solar.fromYmdHms(1990, 6, 15, 12, 30, 0)), off.ganzhi!!.ganzhiHour)
        assertEquals(hour(Solar.fromYmdHms(t.year, t.monthValue, t.dayOfMonth, t.hour, t.minute, t.second)), on.ganzhi!!.ganzhiHour)
        assertNotEquals(off.ganzhi!!.ganzhiHour, on.ganzhi!!.ganzhiHour)
        // A city missing from the place table counts at the province's capital; an unknown place is not corrected.
        assertEquals(listOf("province_fallback", "乌鲁木齐"), cast("新疆", "阿克苏").difangTime!!.let { listOf(it.matchLevel, it.matchedCity) })
        assertEquals(off.ganzhi!!.ganzhiHour, cast("未知地区", "未知地区").ganzhi!!.ganzhiHour)
    }

    @Test
    fun theTrueSolarPageShowsTheLastChartsCorrection() {
        driver.server
        BaziPrefs.putBoolean(LegacyRuleMapper.toDomainKey("dfs")!!, true)
        BaziPrefs.setProvince("新疆")
        BaziPrefs.setCity("乌鲁木齐")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("排盘")
            driver.tap("八字排盘")
            // The form's switch starts from the setting, so the birth place shows.
            driver.waitFor("新疆 乌鲁木齐")
            driver.tap("开始排盘")
            driver.waitFor("藏干")
            driver.tap("设置")
            driver.tap("规则设置")
            driver.tap("真太阳时")
            driver.waitFor("本盘校正明细")
            val d = LastResponseHolder.last!!.content.difangTime!!
            listOf("新疆 乌鲁木齐 · 东经 87.62°", "1990-01-01 00:00", "−129分31秒", d.difangshi!!.take(16)).forEach {
                assertTrue("$it in ${driver.texts()}", it in driver.texts())
            }
            // The chart is cast from the corrected time, the evening before.
            assertEquals(Solar.fromYmdHms(1989, 12, 31, 21, 0, 0).lunar.eightChar.day, LastResponseHolder.last!!.content.ganzhi!!.ganzhiDay)
            // The shensha page lists the groups the chart's answer carried.
            driver.tap("‹")
            driver.tap("神煞")
            driver.waitFor("吉神")
            assertFalse(driver.shows("请先排一次盘"))
        }
    }

    @Test
    fun relationAndShenshaChoicesAreKeptAndOneStaysOn() {
        driver.server
        RelationRepository.onAction()
        ShenshaRepository.onAction()
        // An empty relation list means every class is on; turning one off stores the others.
        assertTrue(RelationRepository.addRelation("相害", false))
        RelationRepository.onAction()
        assertEquals(RuleCatalog.enabledFrom(emptyList()) - "相害", RuleCatalog.enabledFrom(RelationRepository.relationList))
        // A shensha group switched off is stored; the last shensha cannot be.
        BaziShenshaMetaStore.save(listOf(BaziShenshaMeta("天乙贵人", "吉神"), BaziShenshaMeta("文昌", "吉神"), BaziShenshaMeta("羊刃", "凶煞")))
        val blocked = mutableStateOf(false)
        val ji = ShenshaCatalog.ShenshaGroup("吉神", "吉", listOf("天乙贵人", "文昌"))
        ShenshaRepository.selectGroup(ji, ShenshaCatalog.SelectionState.ALL, blocked)
        assertEquals(listOf("羊刃"), ShenshaRepository.getEnabledShensha())
        ShenshaRepository.toggle("羊刃", blocked)
        assertTrue(blocked.value)
        assertEquals(listOf("羊刃"), ShenshaRepository.getEnabledShensha())
        // The state writes above are applied on the main looper; run it before the next test starts the app.
        driver.idle()
    }
}
