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
import com.gartevio.guoxue.ui.paipan.RelationRepository
import com.gartevio.guoxue.ui.paipan.RuleCatalog
import com.gartevio.guoxue.ui.paipan.ShenshaCatalog
import com.gartevio.guoxue.ui.paipan.ShenshaRepository
import androidx.compose.runtime.mutableStateOf
import com.nlf.calendar.Solar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chart settings: a rule changed from the cast form's settings is kept, and the 子时 rule decides the chart. */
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
        // Off keeps the late 子时 on the day of birth; on moves it to the next day.
        assertEquals(listOf(lunar.dayInGanZhiExact2, lunar.dayInGanZhiExact), listOf(off, on))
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
