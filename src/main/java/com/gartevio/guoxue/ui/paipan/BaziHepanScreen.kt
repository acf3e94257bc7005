/*
 * Compares two charts side by side (合盘). Each side is picked from the case book and history, and
 * is cast with BaziClient.paipan into a BaziHepanSlot. Once both sides have chart content, pillar
 * and element tables from BaziFormat appear, and a 合盘 button saves the pair through hepanAdd. The
 * returned id then locks both sides and opens a notes panel, where starring and note saving use
 * that id. When recordId is above 0, the record is searched for page by page, and its notes and
 * both charts are restored.
 */
package com.gartevio.guoxue.ui.paipan

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziCaseParams
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziFormat
import com.gartevio.guoxue.data.BaziHepanSlot
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.CompareSlot
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/** 合盘：从案例本选两张命盘，逐柱对比干支关系与五行，存为合盘记录并写笔记；recordId > 0 时打开已存的记录。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaziHepanScreen(recordId: Int, nav: NavActions) {
    val s = rememberDesignScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Each slot holds the params as picked plus the fetched content. The content is null when the
    // paipan call returns no data, and the tables then stay hidden.
    var slotA by remember { mutableStateOf<BaziHepanSlot?>(null) }
    var slotB by remember { mutableStateOf<BaziHepanSlot?>(null) }
    // null means the picker sheet is closed; 0 means it is choosing 甲方 and 1 means 乙方.
    var picking by remember { mutableStateOf<Int?>(null) }
    // Filled the first time the picker opens and reused on later openings.
    var candidates by remember { mutableStateOf<List<BaziCaseItem>>(emptyList()) }
    // Non-null once a saved record exists: taken from recordId when it is above 0, otherwise set
    // only after hepanAdd succeeds. While it is set, both sides can no longer be re-picked and the
    // 合盘 button is hidden.
    var savedId by remember { mutableStateOf(recordId.takeIf { it > 0 }) }
    var starred by remember { mutableStateOf(false) }
    var title by remember { mutableStateOf("") }
    var noteA by remember { mutableStateOf("") }
    var noteB by remember { mutableStateOf("") }
    var summary by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }

    // Applies the user's preferences to the params before the request, but the slot keeps the
    // unmodified params.
    suspend fun cast(p: BaziParams) = BaziHepanSlot(p, BaziClient.paipan(BaziPrefs.withPreferences(p), CompareSlot.FORM_PREVIEW).data)
    fun toast(msg: String) = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
    // Returns null when the item has no params. An empty name in the params is filled from the
    // item's own name, which becomes an empty string when absent.
    fun paramsOf(p: BaziCaseParams?, name: String?) = p?.let { BaziParams.fromResponse(it) }?.let { if (it.name.isEmpty()) it.copy(name = name.orEmpty()) else it }

    // Keyed on recordId, so it runs again if the screen receives a different record.
    LaunchedEffect(recordId) {
        if (recordId <= 0) return@LaunchedEffect
        var page = 1
        // Fetches pages of 200 and continues while the record is missing and the last page came
        // back full. For example, a record on page 3 takes three requests. A short page, or a
        // failed call giving an empty list, ends the search.
        var list = BaziClient.hepans(page, 200, false).data?.list.orEmpty()
        var rec = list.firstOrNull { it.id == recordId }
        while (rec == null && list.size >= 200) {
            page++
            list = BaziClient.hepans(page, 200, false).data?.list.orEmpty()
            rec = list.firstOrNull { it.id == recordId }
        }
        // When the loop ends without a match, the screen stays in its empty, unsaved state apart
        // from the savedId taken from recordId.
        if (rec == null) {
            toast("这条合盘打不开了,回记录里再试一次")
            return@LaunchedEffect
        }
        // The record stores the star as an int, and only 1 counts as starred.
        starred = rec.starred == 1
        title = rec.title.orEmpty()
        noteA = rec.noteA.orEmpty()
        noteB = rec.noteB.orEmpty()
        summary = rec.summary.orEmpty()
        // The two charts are fetched one after the other, so side B waits for side A. A side with
        // missing params stays empty.
        paramsOf(rec.paramsA, rec.nameA)?.let { slotA = cast(it) }
        paramsOf(rec.paramsB, rec.nameB)?.let { slotB = cast(it) }
    }
    // Runs whenever the sheet opens or closes, but fetches only while candidates is empty. If both
    // calls return nothing, the next opening tries again.
    LaunchedEffect(picking) {
        if (picking != null && candidates.isEmpty()) {
            // Case-book entries come first, then history entries. An item present in both lists
            // appears twice.
            candidates = BaziClient.cases(100).data?.list.orEmpty() + BaziClient.history(20).data?.list.orEmpty()
        }
    }

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        Column(Modifier.fillMaxWidth().statusBarsPadding().background(AppColors.Card)) {
            PaipanTopBar("八字合盘", onBack = { nav.back() }, actions = listOf("记录" to { nav.openBaziCases() }))
            Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineStrong))
        }
        Column(
            Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(s.scalePx(14)),
            verticalArrangement = Arrangement.spacedBy(s.scalePx(12)),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(s.scalePx(10))) {
                // Index 0 is 甲方 (slotA) and 1 is 乙方 (slotB). A tap opens the picker for that index
                // only while nothing has been saved.
                listOf(slotA, slotB).forEachIndexed { i, slot ->
                    Column(
                        Modifier.weight(1f).clip(RoundedCornerShape(s.scalePx(14))).background(AppColors.Card)
                            .border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(s.scalePx(14)))
                            .clickable(enabled = savedId == null) { picking = i }.padding(s.scalePx(12)),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(s.scalePx(6)),
                    ) {
                        Text(if (i == 0) "甲方" else "乙方", color = AppColors.TextWeak, fontSize = s.scaleSp(11f), fontFamily = GxSansFamily)
                        if (slot == null) {
                            Text("选择命盘", color = AppColors.Primary, fontSize = s.scaleSp(15f), fontFamily = GxSerifFamily)
                        } else {
                            Text(slot.params.name.ifEmpty { "未命名" }, color = AppColors.Ink, fontSize = s.scaleSp(15f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
                            val g = slot.content?.ganzhi
                            // Absent pillars are dropped, so fewer than four columns can appear.
                            VerticalCharacters(listOfNotNull(g?.ganzhiYear, g?.ganzhiMonth, g?.ganzhiDay, g?.ganzhiHour), 14f, s.scalePx(4), slot.params.hourUnknown)
                        }
                    }
                }
            }
            val a = slotA?.content
            val b = slotB?.content
            // Both tables and every action below need chart content for both sides.
            if (a != null && b != null) {
                if (savedId == null) {
                    Text(
                        "合盘",
                        Modifier.fillMaxWidth().clip(RoundedCornerShape(s.scalePx(24))).background(AppColors.Primary)
                            .clickable(enabled = !busy) {
                                busy = true
                                scope.launch {
                                    val g1 = a.ganzhi
                                    val g2 = b.ganzhi
                                    // Each side's 四柱 is sent as its present pillars joined by
                                    // single spaces, for example "甲子 乙丑 丙寅 丁卯", with any missing
                                    // pillar left out.
                                    val r = BaziClient.hepanAdd(
                                        slotA!!.params, slotB!!.params,
                                        listOfNotNull(g1?.ganzhiYear, g1?.ganzhiMonth, g1?.ganzhiDay, g1?.ganzhiHour).joinToString(" "),
                                        listOfNotNull(g2?.ganzhiYear, g2?.ganzhiMonth, g2?.ganzhiDay, g2?.ganzhiHour).joinToString(" "),
                                    )
                                    busy = false
                                    // A success with no returned data leaves savedId null, so the
                                    // 合盘 button stays. A failure shows the server's message, or
                                    // 保存失败 when that message is empty.
                                    if (r.isSuccess) savedId = r.data?.id else toast(r.msg.ifEmpty { "保存失败" })
                                }
                            }.padding(vertical = s.scalePx(12)),
                        color = PaipanColors.OnPrimaryGold, fontSize = s.scaleSp(16f), fontWeight = FontWeight.Bold,
                        fontFamily = GxSerifFamily, textAlign = TextAlign.Center,
                    )
                }
                // Both tables are rebuilt on every composition from the current contents, with
                // each side's hourUnknown flag.
                HepanTable("四柱关系", BaziFormat.buildPillarRows(a, b, slotA!!.params.hourUnknown, slotB!!.params.hourUnknown))
                HepanTable("五行力量", BaziFormat.buildElementRows(a, b))
                // Copied into a local so the click handlers below capture a fixed, non-null id.
                val id = savedId
                if (id != null) {
                    Column(
                        Modifier.fillMaxWidth().clip(RoundedCornerShape(s.scalePx(14))).background(AppColors.Card).padding(s.scalePx(14)),
                        verticalArrangement = Arrangement.spacedBy(s.scalePx(8)),
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("合盘笔记", Modifier.weight(1f), color = AppColors.Ink, fontSize = s.scaleSp(15f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
                            Text(
                                if (starred) "★ 已星标" else "☆ 星标",
                                Modifier.clickable {
                                    scope.launch {
                                        // Asks for the opposite of the current state. The label
                                        // changes only on success, and then follows the flag the
                                        // server returns rather than the one requested.
                                        val r = BaziClient.hepanStar(id, !starred)
                                        if (r.isSuccess) starred = r.data?.starred == 1
                                    }
                                }.padding(s.scalePx(4)),
                                color = AppColors.Gold, fontSize = s.scaleSp(13f), fontFamily = GxSansFamily,
                            )
                        }
                        // Edits stay local until 保存笔记 is tapped. The side labels fall back to 甲方
                        // and 乙方 when a name is empty.
                        HepanNoteField("标题", title) { title = it }
                        HepanNoteField(slotA!!.params.name.ifEmpty { "甲方" }, noteA) { noteA = it }
                        HepanNoteField(slotB!!.params.name.ifEmpty { "乙方" }, noteB) { noteB = it }
                        HepanNoteField("总结", summary) { summary = it }
                        Text(
                            "保存笔记",
                            Modifier.clip(RoundedCornerShape(s.scalePx(16))).background(AppColors.Primary).clickable {
                                scope.launch {
                                    // Always sends all four fields together, the unchanged ones
                                    // included.
                                    val r = BaziClient.hepanNoteSave(id, title, noteA, noteB, summary)
                                    toast(if (r.isSuccess) "已保存" else r.msg.ifEmpty { "保存失败" })
                                }
                            }.padding(horizontal = s.scalePx(18), vertical = s.scalePx(7)),
                            color = PaipanColors.OnPrimaryGold, fontSize = s.scaleSp(13f), fontFamily = GxSansFamily,
                        )
                    }
                }
            }
        }
    }

    // The opened index is captured as slot. picking is cleared before the chart is fetched, so the
    // sheet closes at once and the side fills in when cast returns.
    picking?.let { slot ->
        ModalBottomSheet(onDismissRequest = { picking = null }, containerColor = AppColors.Card) {
            SheetHeader("选择命盘", onClose = { picking = null })
            Column(Modifier.fillMaxWidth().heightIn(max = s.scalePx(460)).verticalScroll(rememberScrollState())) {
                if (candidates.isEmpty()) {
                    Text("案例本里还没有命盘", Modifier.padding(s.scalePx(18)), color = AppColors.TextWeak, fontSize = s.scaleSp(13f), fontFamily = GxSansFamily)
                }
                candidates.forEach { item ->
                    PickRow((item.name?.takeIf { it.isNotEmpty() } ?: "未命名") + "  " + item.sizhu.orEmpty(), false) {
                        val p = paramsOf(item.params, item.name)
                        picking = null
                        // An item without params just closes the sheet, and neither side changes.
                        if (p != null) scope.launch {
                            val filled = cast(p)
                            if (slot == 0) slotA = filled else slotB = filled
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws each row as four equal columns: label, side A, relation text coloured by its polarity,
 * side B. A row without a relation leaves the third column blank.
 */
@Composable
private fun HepanTable(title: String, rows: List<BaziFormat.Row>) {
    val s = rememberDesignScale()
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(s.scalePx(14))).background(AppColors.Card).padding(s.scalePx(14)),
        verticalArrangement = Arrangement.spacedBy(s.scalePx(6)),
    ) {
        Text(title, color = AppColors.Ink, fontSize = s.scaleSp(15f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
        rows.forEach { r ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(r.k, Modifier.weight(1f), color = AppColors.TextSecondary, fontSize = s.scaleSp(12.5f), fontFamily = GxSansFamily)
                Text(r.a, Modifier.weight(1f), color = AppColors.Ink, fontSize = s.scaleSp(14f), fontFamily = GxSerifFamily, textAlign = TextAlign.Center)
                Text(
                    r.rel?.text.orEmpty(), Modifier.weight(1f), color = PaipanColors.relationColor(r.rel?.polarity),
                    fontSize = s.scaleSp(12.5f), fontFamily = GxSansFamily, textAlign = TextAlign.Center,
                )
                Text(r.b, Modifier.weight(1f), color = AppColors.Ink, fontSize = s.scaleSp(14f), fontFamily = GxSerifFamily, textAlign = TextAlign.Center)
            }
        }
    }
}

/**
 * Shows a label above a full-width text field. The text itself is held by the caller and updated
 * through onChange.
 */
@Composable
private fun HepanNoteField(label: String, value: String, onChange: (String) -> Unit) {
    val s = rememberDesignScale()
    Column(verticalArrangement = Arrangement.spacedBy(s.scalePx(4))) {
        Text(label, color = AppColors.TextSecondary, fontSize = s.scaleSp(12f), fontFamily = GxSansFamily)
        BasicTextField(
            value, onChange,
            Modifier.fillMaxWidth().clip(RoundedCornerShape(s.scalePx(8))).background(AppColors.Page).padding(s.scalePx(8)),
            textStyle = TextStyle(fontSize = s.scaleSp(13f), color = AppColors.Ink),
        )
    }
}
