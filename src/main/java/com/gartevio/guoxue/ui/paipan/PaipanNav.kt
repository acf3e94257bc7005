/*
 * Extension functions on NavActions turn the chart screens' requests into push, pop and replaceTop
 * calls with NavDestination values. Classical-tool results all go to PaipanResult, carrying the
 * school's key and a query built by navQuery, with booleans sent as 1 or 0. Several function names
 * lead to the same records or case destinations.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import java.net.URLEncoder

// Navigation helpers of the chart screens, on top of NavActions.

/** Builds the query a result screen splits on '&' and URL-decodes. */
internal fun navQuery(pairs: List<Pair<String, Any?>>): String =
    pairs.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v?.toString() ?: "", "UTF-8") }

fun NavActions.back() = pop()

/** PAIPAN tab: 八字 opens its cast form, 大六壬 its form, the other tools the classical form. */
fun NavActions.openPaipan(context: Context, title: String, school: DivinationSchool?) {
    when {
        // A non-null school wins over the title. If school is null and the title matches neither
        // case, the when has no else and nothing is pushed.
        school != null -> push(NavDestination.PaipanForm(school.key))
        title == "八字排盘" -> push(NavDestination.BaziQipan)
        title == "大六壬" -> push(NavDestination.DaliurenQike)
    }
}

/** The owner's data was edited: the chart under this screen is cast again. */
fun NavActions.openPaipan(query: String) {
    // The pop removes the current screen, and replaceTop then swaps the chart below it for a new
    // BaziResult built from the query.
    pop()
    replaceTop(NavDestination.BaziResult(query))
}

/**
 * Goes to the same destination as openRecords and toDaliurenRecords.
 */
fun NavActions.openPaipanRecords() = push(NavDestination.DaliurenRecords)
fun NavActions.openRecords() = push(NavDestination.DaliurenRecords)

/**
 * navQuery encodes each value's toString, and null becomes empty. listOf("name" to "", "year" to
 * 2020) gives "name=&year=2020", and a space in a value is encoded as "+".
 */
fun NavActions.openJinkouResult(
    name: String, birthYear: String, y: Int, m: Int, d: Int, h: Int, min: Int, difen: String, guishen: String,
) = push(NavDestination.PaipanResult(DivinationSchool.JINKOU.key, navQuery(listOf(
    "name" to name, "birth_year" to birthYear, "year" to y, "month" to m, "day" to d, "hour" to h,
    "minute" to min, "difen" to difen, "guishen" to guishen,
))))

/**
 * lunar and leap are sent as 1 or 0, not as true or false.
 */
fun NavActions.toQimenClassicResult(
    name: String, birthYear: String, lunar: Boolean, leap: Boolean, y: Int, m: Int, d: Int, h: Int, min: Int,
    prov: String, city: String, shicha: Int, qiju: Int,
) = push(NavDestination.PaipanResult(DivinationSchool.QIMEN.key, navQuery(listOf(
    "name" to name, "birth_year" to birthYear, "lunar" to (if (lunar) 1 else 0), "leap" to (if (leap) 1 else 0),
    "year" to y, "month" to m, "day" to d, "hour" to h, "minute" to min, "prov" to prov, "city" to city,
    "shicha" to shicha, "qiju" to qiju,
))))

/**
 * Sends the caller's pairs unchanged and in their order; only the values are URL-encoded.
 */
fun NavActions.openZiweiChart(params: List<Pair<String, String>>) =
    push(NavDestination.PaipanResult(DivinationSchool.ZIWEI.key, navQuery(params)))

/** 玄空: zuo and men are indices into SHAN24; liuMonth counts the 流月 from 寅 (0). */
fun NavActions.openXuankongClassicChart(
    name: String, sex: String, lunar: Boolean, leapMonth: Boolean, year: Int, month: Int, day: Int, hour: Int,
    minute: Int, jianYear: Int, zuo: Int, degree: String, fen: String, gua: String, men: Int, pan: String,
    liuYear: Int, liuMonth: Int,
) = push(NavDestination.PaipanResult(DivinationSchool.XUANKONG.key, navQuery(listOf(
    "name" to name, "sex" to sex, "lunar" to (if (lunar) 1 else 0), "leap" to (if (leapMonth) 1 else 0),
    "year" to year, "month" to month, "day" to day, "hour" to hour, "minute" to minute, "jian_year" to jianYear,
    "zuo_shan" to zuo, "ztd_deg" to degree, "ztd_min" to fen, "gua_bie" to gua, "men" to men, "pan_shi" to pan,
    "liu_year" to liuYear, "liu_month" to liuMonth,
))))

/** The case lists of the classical tools are the divination records of every tool. */
fun NavActions.openJinkouCases() = openRecords()
/**
 * Like openJinkouCases, these aliases open the shared records list, not a per-tool list.
 */
fun NavActions.toQimenCases() = openRecords()
fun NavActions.openZiweiCases() = openRecords()
fun NavActions.openCaseList() = openRecords()

fun NavActions.toDaliurenRecords() = push(NavDestination.DaliurenRecords)

/**
 * Goes to the same destination as openBaziCases.
 */
fun NavActions.openBaziRecords() = push(NavDestination.BaziCases)
fun NavActions.openBaziSettings() = push(NavDestination.BaziSettings)
fun NavActions.openHepan() = push(NavDestination.BaziHepan())
fun NavActions.openBaziCases() = push(NavDestination.BaziCases)
fun NavActions.openMember() = push(NavDestination.Member)

/** A row of the rules tab opens its rule screen; rows without one do nothing. */
fun NavActions.openRule(item: AgeModeConfig.RuleItem) {
    // "?: return" leaves openRule before anything is pushed when the item has no helpTopic. The
    // when has no else, so every HelpTopic value needs a route here for the code to compile.
    val route = when (item.helpTopic ?: return) {
        AgeModeConfig.HelpTopic.SHENSHA -> NavDestination.BaziShensha
        AgeModeConfig.HelpTopic.RELATIONS -> NavDestination.BaziSetRelations
        AgeModeConfig.HelpTopic.ZISHI -> NavDestination.BaziSetZishi
        AgeModeConfig.HelpTopic.TRUE_SOLAR -> NavDestination.BaziSetTrueSolar
        AgeModeConfig.HelpTopic.CANGGAN -> NavDestination.BaziSetCanggan
        AgeModeConfig.HelpTopic.RENYUAN -> NavDestination.BaziSetRenyuan
        AgeModeConfig.HelpTopic.PALACE -> NavDestination.BaziSetPalace
        AgeModeConfig.HelpTopic.JIAOYUN -> NavDestination.BaziSetJiaoyun
        AgeModeConfig.HelpTopic.AGE_MODE -> NavDestination.BaziSetAgeMode
    }
    push(route)
}

/**
 * The chart's inputs travel as the query string returned by toQueryString.
 */
fun NavActions.openBaziResult(params: BaziParams) = push(NavDestination.BaziResult(params.toQueryString()))

fun NavActions.openBaziCase(item: BaziCaseItem) {
    // A case without params opens nothing.
    val p = item.params ?: return
    var params = BaziParams.fromResponse(p)
    // An empty name in the stored params is filled from the case item's name, and a null name
    // becomes "".
    if (params.name.isEmpty()) params = params.copy(name = item.name ?: "")
    openBaziResult(params)
}

/**
 * A case id saved for the same sign string replaces params.casesId; without one, the id from the
 * params is kept.
 */
fun NavActions.toPaipanEdit(params: BaziParams, liunian: Int) =
    push(NavDestination.BaziOwnerEdit(params.copy(casesId = savedCaseIds[params.toSignString()] ?: params.casesId).toQueryString()))
