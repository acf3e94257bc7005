/*
 * Lists saved chart records for every tool, with chips that filter by tool and by group, and lets
 * the user open, move or delete a record. The tool and group filters plus a ticket counter are the
 * keys of one LaunchedEffect; each run fetches the groups, then the first page of records. A
 * successful delete or move bumps ticket, which reruns the same load. The move sheet can also
 * create a group, but then only the group list is refetched. GroupEditorDialog is separate: it
 * reports each change through onChanged and leaves reloading to its caller.
 */
package com.gartevio.guoxue.ui.paipan

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import com.gartevio.guoxue.data.DaliurenRecordClient
import com.gartevio.guoxue.data.DaliurenRecordClientDeleteType
import com.gartevio.guoxue.data.DaliurenRecordClientGroupDeleteType
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import com.gartevio.guoxue.data.DaliurenRecordClientListType
import com.gartevio.guoxue.data.DaliurenRecordClientMoveType
import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.data.DlrRecordAffected
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.data.DlrRecordItem
import com.gartevio.guoxue.data.DlrRecordList
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/** 排盘记录：各工具的记录，按工具与分组筛选，可移动分组、删除、新建分组。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DaliurenRecordsScreen(nav: NavActions) {
    val s = rememberDesignScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // "" is every tool; the others are paipan_type keys.
    val types = listOf("" to "全部", "daliuren" to "大六壬") + DivinationSchool.entries.map { it.key to it.title }
    // An empty type sends no paipan_type filter.
    var type by remember { mutableStateOf("") }
    // -1 is every group, 0 未分组.
    var groupFilter by remember { mutableIntStateOf(-1) }
    // Groups are refetched on every reload so chip labels and record group names stay current.
    var groups by remember { mutableStateOf<List<DlrRecordGroup>>(emptyList()) }
    var items by remember { mutableStateOf<List<DlrRecordItem>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    // While non-null, the move sheet is shown for this record.
    var moving by remember { mutableStateOf<DlrRecordItem?>(null) }
    // ticket carries no meaning of its own; incrementing it reruns the load with the same filters.
    var ticket by remember { mutableIntStateOf(0) }
    fun toast(msg: String) = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()

    // Any change of filter or ticket cancels a load still running and starts a new one, so an
    // older result cannot overwrite a newer one.
    LaunchedEffect(type, groupFilter, ticket) {
        loading = true
        val g = DaliurenRecordClient.groups()
        // A failed group request keeps the previous groups instead of clearing the chips.
        if (g.isSuccess) groups = g.content?.list.orEmpty()
        // Only page 1 with size 100 is asked for, so at most 100 records are listed. An empty type
        // or a negative groupFilter leaves that key out of the query.
        val q = buildMap<String, Any?> {
            put("page", 1)
            put("size", 100)
            if (type.isNotEmpty()) put("paipan_type", type)
            if (groupFilter >= 0) put("group_id", groupFilter)
        }
        val r = DaliurenRecordClient.requestGet<DlrRecordList>("list", DaliurenRecordClientListType().type, q)
        // Success clears the error; an unauthorized answer asks the user to log in; anything else
        // shows the server message, or a fallback when it is empty.
        error = if (r.isSuccess) null else if (r.isUnauthorized) "登录后才能看排盘记录" else r.message.ifEmpty { "记录载入失败" }
        // On failure the list is emptied so old records do not sit beside the error.
        items = if (r.isSuccess) r.content?.list.orEmpty() else emptyList()
        loading = false
    }

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        Column(Modifier.fillMaxWidth().statusBarsPadding().background(AppColors.Card)) {
            PaipanTopBar("排盘记录", onBack = { nav.back() })
            // type is always taken from types, so its index is found and the matching chip is lit.
            ChipRow(types.map { it.second }, types.indexOfFirst { it.first == type }) { type = types[it].first }
            val groupLabels = listOf("全部分组", "未分组") + groups.map { it.name.orEmpty() }
            // Maps the filter to a chip index: -1 gives 0, 0 gives 1, and a group id gives 2 plus
            // its position. With groups of ids 7 and 9, filter 9 gives 3.
            val groupIndex = when (groupFilter) { -1 -> 0; 0 -> 1; else -> 2 + groups.indexOfFirst { it.id == groupFilter } }
            // The reverse mapping; a group whose id is null filters as 0, 未分组.
            ChipRow(groupLabels, groupIndex) { i -> groupFilter = when (i) { 0 -> -1; 1 -> 0; else -> groups[i - 2].id ?: 0 } }
            Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineStrong))
        }
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(s.scalePx(10))) {
            // A small top spacer, so the first card is not flush against the divider.
            item { Box(Modifier.height(s.scalePx(2))) }
            // An unknown paipan_type shows its raw key, and a group_id not in groups, null
            // included, shows 未分组. On open, a type that is a DivinationSchool key goes to the
            // shared record detail and any other goes to the 大六壬 detail; a null id becomes 0.
            items(items) { rec ->
                RecordCard(
                    rec,
                    types.firstOrNull { it.first == rec.paipan_type }?.second ?: rec.paipan_type.orEmpty(),
                    groups.firstOrNull { it.id == rec.group_id }?.name ?: "未分组",
                    onOpen = {
                        val id = rec.id ?: 0
                        val tool = DivinationSchool.entries.firstOrNull { it.key == rec.paipan_type }
                        nav.push(if (tool == null) NavDestination.DaliurenRecordDetail(id) else NavDestination.PaipanRecordDetail(tool.key, id))
                    },
                    onMove = { moving = rec },
                    onDelete = {
                        scope.launch {
                            // Runs in the screen's scope, so the request continues across
                            // recompositions while the screen stays composed.
                            val r = DaliurenRecordClient.post<DlrRecordAffected>("delete", DaliurenRecordClientDeleteType().type, mapOf("ids" to listOf(rec.id)))
                            toast(if (r.isSuccess) "已删除" else r.message.ifEmpty { "删除失败,请稍后重试" })
                            // Reload only on success; after a failure the list is left as it was.
                            if (r.isSuccess) ticket++
                        }
                    },
                )
            }
            // The footer is always the last item. Loading takes precedence over an error, and an
            // error over an empty list.
            item {
                Text(
                    when {
                        loading -> "载入中…"
                        // error is a delegated var and cannot be smart cast, hence orEmpty.
                        error != null -> error.orEmpty()
                        items.isEmpty() -> "还没有排盘记录"
                        else -> "已经到底了"
                    },
                    Modifier.fillMaxWidth().padding(vertical = s.scalePx(24)),
                    color = AppColors.TextWeak, fontSize = s.scaleSp(12.5f), fontFamily = GxSansFamily, textAlign = TextAlign.Center,
                )
            }
        }
    }

    // Dismissing the sheet clears moving, which removes it.
    moving?.let { rec ->
        ModalBottomSheet(onDismissRequest = { moving = null }, containerColor = AppColors.Card) {
            // An ungrouped record passes 0, so 未分组 is the highlighted row.
            MoveToGroupSheet(
                groups,
                rec.group_id ?: 0,
                onPick = { gid ->
                    moving = null
                    scope.launch {
                        // The sheet has already been closed by clearing moving before this request
                        // starts; the list reloads only on success.
                        val r = DaliurenRecordClient.post<DlrRecordAffected>("move", DaliurenRecordClientMoveType().type, mapOf("ids" to listOf(rec.id), "group_id" to gid))
                        toast(if (r.isSuccess) "已移动" else r.message.ifEmpty { "移动失败,请稍后重试" })
                        if (r.isSuccess) ticket++
                    }
                },
                onCreate = { name ->
                    scope.launch {
                        // A null id asks groupSave to create a group. The sheet stays open, and on
                        // success only groups is refetched, so the new group appears as a row;
                        // records are not reloaded.
                        val r = DaliurenRecordClient.groupSave(null, name)
                        if (r.isSuccess) {
                            // If the refetch returns no list, groups keeps its previous value.
                            DaliurenRecordClient.groups().content?.list?.let { groups = it }
                        } else {
                            toast(r.message.ifEmpty { "新建分组失败" })
                        }
                    }
                },
                onClose = { moving = null },
            )
        }
    }
}

/**
 * Chips scroll sideways when they overflow; a selected index of -1 lights none.
 */
@Composable
private fun ChipRow(labels: List<String>, selected: Int, onSelect: (Int) -> Unit) {
    val s = rememberDesignScale()
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = s.scalePx(12), vertical = s.scalePx(6)),
        horizontalArrangement = Arrangement.spacedBy(s.scalePx(8)),
    ) {
        // Highlighting is by position, so labels and the selected index must come from the same
        // list.
        labels.forEachIndexed { i, label ->
            Text(
                label,
                Modifier.clip(RoundedCornerShape(s.scalePx(14)))
                    .background(if (i == selected) AppColors.Primary else PaipanColors.GoldSoftBg)
                    .clickable { onSelect(i) }.padding(horizontal = s.scalePx(12), vertical = s.scalePx(5)),
                color = if (i == selected) PaipanColors.OnFillInk else PaipanColors.GoldSoftInk,
                fontSize = s.scaleSp(12.5f), fontFamily = GxSansFamily,
            )
        }
    }
}

/** 一条记录：标题、所问之事、工具、分组与时间，以及移动/删除。 */
@Composable
fun RecordCard(rec: DlrRecordItem, typeLabel: String, groupLabel: String, onOpen: () -> Unit, onMove: () -> Unit, onDelete: () -> Unit) {
    // The whole card opens the record; the 移动 and 删除 buttons inside it have their own clickable,
    // which takes the tap first.
    val s = rememberDesignScale()
    Column(
        Modifier.fillMaxWidth().padding(horizontal = s.scalePx(12)).clip(RoundedCornerShape(s.scalePx(14)))
            .background(AppColors.Card).clickable(onClick = onOpen).padding(s.scalePx(14)),
        verticalArrangement = Arrangement.spacedBy(s.scalePx(4)),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(s.scalePx(8))) {
            // A null or empty title shows 未命名, and the title keeps to one line so the type label
            // stays visible.
            Text(rec.title?.takeIf { it.isNotEmpty() } ?: "未命名", Modifier.weight(1f), color = AppColors.Ink, fontSize = s.scaleSp(15f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily, maxLines = 1)
            Text(typeLabel, color = AppColors.Primary, fontSize = s.scaleSp(11.5f), fontFamily = GxSansFamily)
        }
        // The event line is omitted when null or empty and is capped at two lines.
        if (!rec.event.isNullOrEmpty()) Text(rec.event.orEmpty(), color = AppColors.TextSecondary, fontSize = s.scaleSp(12.5f), fontFamily = GxSansFamily, maxLines = 2)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(s.scalePx(10))) {
            // create_time is shown exactly as the server sent it.
            Text("$groupLabel · ${rec.create_time.orEmpty()}", Modifier.weight(1f), color = AppColors.TextWeak, fontSize = s.scaleSp(11f), fontFamily = GxSansFamily)
            ActionButton("移动", onMove)
            ActionButton("删除", onDelete)
        }
    }
}

/**
 * A text-only button shared by the record card and the group dialog.
 */
@Composable
private fun ActionButton(text: String, onClick: () -> Unit) {
    val s = rememberDesignScale()
    Text(
        text,
        Modifier.clip(RoundedCornerShape(s.scalePx(10))).clickable(onClick = onClick).padding(horizontal = s.scalePx(8), vertical = s.scalePx(3)),
        color = PaipanColors.NavAction, fontSize = s.scaleSp(12f), fontFamily = GxSansFamily,
    )
}

/** 移到分组：未分组、已有分组，或先新建一个分组。 */
@Composable
fun MoveToGroupSheet(groups: List<DlrRecordGroup>, current: Int, onPick: (Int) -> Unit, onCreate: (String) -> Unit, onClose: () -> Unit) {
    // name is local to the sheet and starts empty each time the sheet is composed anew.
    val s = rememberDesignScale()
    var name by remember { mutableStateOf("") }
    SheetHeader("移到分组", onClose)
    // 0 stands for ungrouped, the same value the list filter uses.
    PickRow("未分组", current == 0) { onPick(0) }
    // A group with a null id is picked as 0.
    groups.forEach { g -> PickRow(g.name.orEmpty(), g.id == current) { onPick(g.id ?: 0) } }
    Row(Modifier.fillMaxWidth().padding(s.scalePx(16)), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(s.scalePx(10))) {
        Box(Modifier.weight(1f)) {
            // The placeholder sits under the text field in the same Box and shows only while name
            // is empty.
            if (name.isEmpty()) Text("新分组名称", color = PaipanColors.Placeholder, fontSize = s.scaleSp(14f), fontFamily = GxSansFamily)
            BasicTextField(name, { name = it }, singleLine = true, textStyle = TextStyle(fontSize = s.scaleSp(14f), color = AppColors.Ink))
        }
        // Blank names are ignored, and the name is trimmed before onCreate; the field is cleared
        // at once, without waiting for onCreate's outcome.
        Text(
            "新建分组",
            Modifier.clickable { if (name.isNotBlank()) { onCreate(name.trim()); name = "" } }.padding(s.scalePx(6)),
            color = AppColors.Primary, fontSize = s.scaleSp(14f), fontFamily = GxSansFamily,
        )
    }
}

/** 管理记录分组：新建、删除；每次改动后回调 [onChanged] 让调用方重新载入。 */
@Composable
fun GroupEditorDialog(groups: List<DlrRecordGroup>, onDismiss: () -> Unit, onChanged: () -> Unit) {
    // Needs a caller that passes a fresh groups list after onChanged; the dialog keeps no copy of
    // its own.
    val s = rememberDesignScale()
    val scope = rememberCoroutineScope()
    var name by remember { mutableStateOf("") }
    // 完成 and a tap outside both call onDismiss; nothing is saved on close, because each change is
    // sent when it is made.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("完成") } },
        title = { Text("管理分组") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(s.scalePx(6))) {
                // Each row deletes by its group id, and a failed delete shows no message.
                groups.forEach { g ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(g.name.orEmpty(), Modifier.weight(1f), color = AppColors.Ink, fontSize = s.scaleSp(14f), fontFamily = GxSansFamily)
                        ActionButton("删除") {
                            scope.launch {
                                // onChanged fires only on success, and the row stays until the
                                // caller passes a new list.
                                if (DaliurenRecordClient.post<DlrRecordAffected>("group-delete", DaliurenRecordClientGroupDeleteType().type, mapOf("id" to g.id)).isSuccess) onChanged()
                            }
                        }
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f)) {
                        if (name.isEmpty()) Text("新分组名称", color = PaipanColors.Placeholder, fontSize = s.scaleSp(14f), fontFamily = GxSansFamily)
                        BasicTextField(name, { name = it }, singleLine = true, textStyle = TextStyle(fontSize = s.scaleSp(14f), color = AppColors.Ink))
                    }
                    // Unlike MoveToGroupSheet, this clears the name only after groupSave succeeds,
                    // so a failed create keeps the typed text.
                    ActionButton("新建") {
                        // A name that trims to empty sends nothing.
                        val n = name.trim()
                        if (n.isNotEmpty()) scope.launch {
                            if (DaliurenRecordClient.groupSave(null, n).isSuccess) {
                                name = ""
                                onChanged()
                            }
                        }
                    }
                }
            }
        },
    )
}
