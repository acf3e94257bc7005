/*
 * Shows a full-screen picker that lists the projects of a ProjectTree so the caller can choose
 * where to archive something, plus a nested dialog for creating a new project. ArchivePickerDialog
 * flattens categories and sub-categories into LpPickRow entries, puts one leading row on top,
 * renders each with ArchiveItemRow and reports a tap through onPick as an id and a name. The
 * create dialog calls createLpProject, which saves the project and then re-reads the whole list;
 * the fresh tree goes to onTreeChanged, and the picker only shows the new project once the caller
 * passes that tree back in. Neither the tree nor the selection is stored here: both come from the
 * caller on every composition.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.LpProject
import com.gartevio.guoxue.data.BaziClientLpProjectSave2
import com.gartevio.guoxue.data.BaziClient
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.gartevio.guoxue.data.LpPickRow
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.data.ProjectTreeHelper
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

@Composable
private fun ArchiveItemRow(row: LpPickRow, selected: Boolean, onClick: () -> Unit) {
    val s = rememberDesignScale()
    val shape = RoundedCornerShape(s.scalePx(10))
    // Modifier order matters: the bottom padding comes before clip, so the gap between cards stays
    // outside the card. Clickable comes after clip, so the ripple keeps the rounded shape. The
    // inner padding comes last, so it is inside the tap area.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(bottom = s.scalePx(10))
            .clip(shape)
            .background(AppColors.Card)
            .border(1.dp, if (selected) AppColors.Gold else AppColors.Line, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = s.scalePx(14), vertical = s.scalePx(14)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(
                row.name,
                color = AppColors.Ink,
                fontSize = s.scaleSp(16),
                fontFamily = GxSansFamily,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The path is empty for the leading row and for every row when the picker decides the
            // tree is flat, so those cards show a single line.
            if (row.path.isNotEmpty()) {
                Text(
                    row.path,
                    color = AppColors.TextWeak,
                    fontSize = s.scaleSp(12),
                    fontFamily = GxSansFamily,
                    modifier = Modifier.padding(top = s.scalePx(3)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        Spacer(Modifier.width(s.scalePx(10)))
        Text(
            text = if (selected) "当前 ✓" else "归到此项目 ›",
            color = AppColors.Gold,
            fontSize = s.scaleSp(13),
            fontFamily = GxSansFamily,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
        )
    }
}

/**
 * Holds the typed name, a busy flag and an error text locally. On success it hands the new tree
 * upward and closes; on failure it stays open and shows the error message under the field.
 */
@Composable
private fun LpCreateProjectDialog(onTreeChanged: (ProjectTree) -> Unit, onClose: () -> Unit) {
    val s = rememberDesignScale()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    var name by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    var err by remember { mutableStateOf("") }
    val focus = remember { FocusRequester() }

    // Asks for keyboard focus once, on first composition. It is wrapped because requestFocus
    // throws if the requester is not attached yet; in that case the field simply starts unfocused.
    LaunchedEffect(Unit) {
        runCatching { focus.requestFocus() }
    }

    // A name of only spaces cannot be submitted, and the name that is sent is trimmed, so "  abc "
    // is created as "abc".
    val canSubmit = !name.isBlank() && !busy

    // The dialog cannot be dismissed while a creation is in flight.
    Dialog(onDismissRequest = { if (!busy) onClose() }) {
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(s.scalePx(14)))
                .background(AppColors.Card)
                .padding(horizontal = s.scalePx(20), vertical = s.scalePx(20))
        ) {
            Text(
                "新建项目",
                color = AppColors.Ink,
                fontSize = s.scaleSp(17),
                fontFamily = GxSansFamily,
                fontWeight = FontWeight.Bold
            )
            Box(
                Modifier
                    .padding(top = s.scalePx(16))
                    .fillMaxWidth()
                    .height(s.scalePx(44))
                    .border(1.dp, AppColors.Border, RoundedCornerShape(s.scalePx(8)))
                    .padding(horizontal = s.scalePx(12)),
                contentAlignment = Alignment.CenterStart
            ) {
                if (name.isEmpty()) {
                    Text("请输入项目名称", color = AppColors.TextWeak, fontSize = s.scaleSp(14), fontFamily = GxSansFamily)
                }
                // Input is cut to 32 characters: pasting 40 characters keeps the first 32, and the
                // counter below shows 32/32 because it uses the same length. Editing also clears
                // any earlier error.
                BasicTextField(
                    value = name,
                    onValueChange = {
                        name = it.take(32)
                        err = ""
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focus),
                    textStyle = TextStyle(color = AppColors.Ink, fontSize = s.scaleSp(14), fontFamily = GxSansFamily),
                    singleLine = true,
                    cursorBrush = SolidColor(AppColors.Gold)
                )
            }
            Text(
                "${name.length}/32",
                color = AppColors.TextWeak,
                fontSize = s.scaleSp(11),
                fontFamily = GxSansFamily,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = s.scalePx(4))
            )
            if (err.isNotEmpty()) {
                Text(
                    err,
                    color = AppColors.Gold,
                    fontSize = s.scaleSp(12.5f),
                    fontFamily = GxSansFamily,
                    modifier = Modifier.padding(top = s.scalePx(4))
                )
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = s.scalePx(16)),
                horizontalArrangement = Arrangement.spacedBy(s.scalePx(10))
            ) {
                Box(
                    Modifier
                        .weight(1f)
                        .height(s.scalePx(42))
                        .clip(RoundedCornerShape(s.scalePx(21)))
                        .border(1.dp, AppColors.Border, RoundedCornerShape(s.scalePx(21)))
                        .clickable(enabled = !busy) { onClose() },
                    contentAlignment = Alignment.Center
                ) {
                    Text("取消", color = AppColors.InkSoft, fontSize = s.scaleSp(15), fontFamily = GxSansFamily)
                }
                Box(
                    Modifier
                        .weight(1f)
                        .height(s.scalePx(42))
                        .clip(RoundedCornerShape(s.scalePx(21)))
                        .background(if (canSubmit) AppColors.Gold else AppColors.TextDisabled)
                        .clickable(enabled = canSubmit) {
                            // While busy is true, the submit button, the cancel button and outside
                            // dismissal are all disabled, so only one request runs at a time.
                            scope.launch {
                                busy = true
                                err = ""
                                // Any exception from createLpProject becomes the error text,
                                // including the server message or the fallback texts it throws. An
                                // exception with no message shows as an empty string, which hides
                                // the error line.
                                runCatching { createLpProject(ctx, name.trim()) }
                                    .onSuccess { newTree ->
                                        onTreeChanged(newTree)
                                        onClose()
                                    }
                                    .onFailure { err = it.message.orEmpty() }
                                // Reset on both outcomes, so after a failure the user can edit the
                                // name and try again.
                                busy = false
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        if (busy) "创建中…" else "确定",
                        color = Color.White,
                        fontSize = s.scaleSp(15),
                        fontFamily = GxSansFamily,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}

/**
 * A text label followed by a chevron. The click is applied before the padding, so the vertical
 * padding is also part of the tap target.
 */
@Composable
fun NavigationRow(text: String, onClick: () -> Unit) {
    val s = rememberDesignScale()
    Row(
        Modifier
            .clickable(onClick = onClick)
            .padding(vertical = s.scalePx(4)),
        horizontalArrangement = Arrangement.spacedBy(s.scalePx(6)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text,
            color = AppColors.Ink,
            fontSize = s.scaleSp(14),
            fontFamily = GxSansFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text("›", color = AppColors.Ink, fontSize = s.scaleSp(16), fontFamily = GxSansFamily)
    }
}

/**
 * Full-width picker dialog. selectedId marks the current row, and keepTitle, when given, replaces
 * the default-project logic with a fixed first row whose id is 0. loading only controls the
 * "reading" hint, and onTreeChanged is passed through to the create dialog unchanged.
 */
@Composable
fun ArchivePickerDialog(
    tree: ProjectTree,
    loading: Boolean,
    selectedId: Int,
    keepTitle: String? = null,
    onTreeChanged: (ProjectTree) -> Unit,
    onPick: (projectId: Int, projectName: String) -> Unit,
    onDismiss: () -> Unit
) {
    val s = rememberDesignScale()
    var showCreate by remember { mutableStateOf(false) }

    // With at most one category holding at most one sub-category the path adds nothing.
    val flat = tree.categories.size <= 1 &&
        (tree.categories.firstOrNull()?.subs?.size ?: 0) <= 1
    // Rows keep tree order: category, then sub-category, then project. Example: category A with
    // sub X holding p1 and p2, and category B with sub Y holding p3, gives p1 "A / X", p2 "A / X",
    // p3 "B / Y".
    val projectRows = tree.categories.flatMap { c ->
        c.subs.flatMap { sc ->
            sc.projects.map { p ->
                LpPickRow(p.id, p.name, if (flat) "" else "${c.name} / ${sc.name}")
            }
        }
    }
    // The first row is the current title, the default project, or a plain default entry.
    val rows = if (keepTitle != null) {
        // With keepTitle, every project follows unfiltered, so a project with id 0 (if one
        // existed) would also be marked current alongside this row.
        listOf(LpPickRow(0, keepTitle, "")) + projectRows
    } else {
        // What counts as the default comes entirely from ProjectTreeHelper; only its null result
        // is handled differently here.
        val defaultProject = ProjectTreeHelper.pickDefaultProject(tree)
        if (defaultProject == null) {
            // No default project exists, so a placeholder row with id 0 stands for the default
            // choice.
            listOf(LpPickRow(0, "默认", "")) + projectRows
        } else {
            // The default project is moved to the top and removed from the rest, so it is listed
            // once. Example: default id 7 among ids 3, 7 and 9 gives the order 7, 3, 9.
            listOf(LpPickRow(defaultProject.id, defaultProject.name, "")) +
                projectRows.filter { it.id != defaultProject.id }
        }
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .background(AppColors.Page)
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(AppColors.Card)
                    .statusBarsPadding()
            ) {
                SheetHeader("选择归档位置", onDismiss)
            }
            Text(
                "选择要归档到的项目",
                color = AppColors.TextSecondary,
                fontSize = s.scaleSp(12),
                fontFamily = GxSansFamily,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.Card)
                    .padding(horizontal = s.scalePx(16), vertical = s.scalePx(10))
            )
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.Line)
            )
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(s.scalePx(12))
            ) {
                // A row is current when its id matches selectedId. With no keepTitle and
                // selectedId 0, the first row is also marked. So if the default project has id 7
                // and nothing is picked yet, row 7 shows "当前 ✓" even though 7 != 0.
                rows.forEachIndexed { index, row ->
                    val isCurrent = row.id == selectedId ||
                        (keepTitle == null && index == 0 && selectedId == 0)
                    ArchiveItemRow(row, isCurrent) {
                        onPick(row.id, row.name)
                    }
                }
                // The hint shows only while the tree is still empty. Reloading a tree that already
                // has projects keeps the existing rows on screen without the hint.
                if (loading && tree.total == 0) {
                    Text(
                        "正在读取项目…",
                        color = AppColors.TextWeak,
                        fontSize = s.scaleSp(12.5f),
                        fontFamily = GxSansFamily,
                        modifier = Modifier.padding(top = s.scalePx(6), start = s.scalePx(4))
                    )
                }
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(s.scalePx(16))
            ) {
                // Opens the nested create dialog. The picker itself stays open underneath it.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(s.scalePx(48))
                        .clip(RoundedCornerShape(s.scalePx(24)))
                        .background(AppColors.Gold)
                        .clickable { showCreate = true },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "＋ 新建项目",
                        color = Color.White,
                        fontSize = s.scaleSp(16),
                        fontFamily = GxSansFamily,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }

        // Composed inside the picker's dialog content, so it appears above the picker. Closing it
        // only resets showCreate; the list updates only after the caller feeds the new tree back
        // in.
        if (showCreate) {
            LpCreateProjectDialog(onTreeChanged, onClose = { showCreate = false })
        }
    }
}

/** 新建项目并取回新的项目树；失败时以服务端文案抛出。 */
private suspend fun createLpProject(ctx: android.content.Context, name: String): ProjectTree {
    // The response is typed as LpProject, but only its success flag and message are used. The new
    // project's data is not read here.
    val r = BaziClient.post<LpProject>("lpProjectSave", BaziClientLpProjectSave2().type, mapOf("name" to name))
    // An empty server message falls back to a generic retry text, so the dialog always has
    // something to show.
    if (!r.isSuccess) throw IllegalStateException(r.msg.ifEmpty { "创建失败,请稍后重试" })
    // The full list is fetched again so the caller gets the complete tree, including the
    // categories, rather than a single new project.
    val tree = BaziClient.lpProjects()
    // At this point the project was saved but the list came back without data. The thrown message
    // says so, and the create dialog stays open showing it.
    return tree.data ?: throw IllegalStateException("项目已创建,但读取项目列表失败,请稍后重试")
}
