/*
 * Renders the case book screen: a searchable list of saved charts grouped by pinyin letter, under
 * a tab row that switches between all cases, one category or archive project, and a final tab of
 * paired (hepan) charts. BaziCasesScreen holds all screen state. loadCases fetches categories,
 * projects, the current user and shensha options, then either cases or hepans, and a
 * LaunchedEffect keyed on the selected tab and filter reruns it. The rest is split on the client:
 * the case named like the user goes to MyInfoRow, and the others are filtered by top tab and
 * query, grouped by letter and indexed by a side rail. Row taps call reorderCase, while edit mode
 * offers deleteCase and CaseGroupDialog, and a finished grouping reloads the list.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import com.gartevio.guoxue.data.LpProject
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.BaziCaseFilter
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.LastResponseHolder
import com.gartevio.guoxue.data.BaziCategory
import com.gartevio.guoxue.data.BaziMe
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.BaziClient
import com.gartevio.guoxue.data.BaziHepanItem
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.data.ProjectTreeHelper
import com.gartevio.guoxue.data.PinyinIndexHelper
import com.gartevio.guoxue.data.LpArchivePrefs
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** 排盘APP「案例本」。 */
@Composable
fun BaziCasesScreen(nav: NavActions) {
    // Design scale. Sizes go through d.scalePx or d.scaleSp, except the fixed 1.dp lines and
    // borders and the 560.dp width cap.
    val d = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // 0 shows the case book, 1 the notes view, which keeps only cases with a non-empty remark. It
    // is not a key of the load effect, so switching it filters locally without a request.
    var topTab by remember { mutableIntStateOf(0) }
    // Index into the tab row built below: 0 is 全部, 1..N are categories or projects, and N+1 is 合盘.
    var catTab by remember { mutableIntStateOf(0) }
    // Remembered without keys, so it is read once when the screen enters composition and is not
    // re-read while the screen stays composed.
    val lpOn = remember { LpArchivePrefs.isEnabled(context) }
    // Starts as an empty tree and is replaced only when lpOn is set and the lpProjects call
    // succeeds.
    var lpTree by remember { mutableStateOf(ProjectTree(null)) }
    var query by remember { mutableStateOf("") }
    var editMode by remember { mutableStateOf(false) }
    var showFilter by remember { mutableStateOf(false) }
    var cases by remember { mutableStateOf<List<BaziCaseItem>>(emptyList()) }
    var hepans by remember { mutableStateOf<List<BaziHepanItem>>(emptyList()) }
    var categories by remember { mutableStateOf<List<BaziCategory>>(emptyList()) }
    var me by remember { mutableStateOf<BaziMe?>(null) }
    var loading by remember { mutableStateOf(true) }
    var errorText by remember { mutableStateOf<String?>(null) }
    // Changing the filter restarts the delayed load, just as changing catTab does.
    var filter by remember { mutableStateOf(BaziCaseFilter()) }
    // Non-null while CaseGroupDialog is open for this case; the dialog's callbacks set it back to
    // null.
    var groupingCase by remember { mutableStateOf<BaziCaseItem?>(null) }
    // null means not fetched yet. loadCases fetches only in that state, while the filter button
    // refetches each time it opens the drawer.
    var shenshaOptions by remember { mutableStateOf<List<String>?>(null) }
    var shenshaPending by remember { mutableIntStateOf(0) }

    // Projects are flattened into one list on each recomposition, so tab positions can index them
    // the same way they index categories.
    val projects = if (lpOn) ProjectTreeHelper.flattenProjects(lpTree) else emptyList()
    val tabCount = if (lpOn) projects.size else categories.size
    // 最后一个分组标签是「合盘」
    val onHepanTab = catTab == tabCount + 1
    val categoryIndex = catTab - 1
    // Tab 0 and the 合盘 tab fall outside the index range and give null. For example, catTab 2 picks
    // categories[1]. The category id is set only when archive mode is off and the project id only
    // when it is on, so at most one of the two is non-null.
    val selectedCategoryId =
        if (!lpOn && categoryIndex >= 0 && categoryIndex < categories.size) categories[categoryIndex].id else null
    val projectIndex = catTab - 1
    val selectedProjectId =
        if (lpOn && projectIndex >= 0 && projectIndex < projects.size) projects[projectIndex].id else null
    // One request asks for up to this many rows; this screen requests no later pages.
    val pageSize = 100

    // On failure it returns without touching state. shenshaOptions then stays null, and the next
    // loadCases tries again.
    suspend fun loadShenshaOptions() {
        val r = BaziClient.shenshaOptions()
        if (!r.isSuccess) return
        // A failed-to-parse or empty body still yields an empty list, which marks the options as
        // loaded, so later loads skip this call. The pending count defaults to 0.
        shenshaOptions = r.data?.nonEmptyNames ?: emptyList()
        shenshaPending = r.data?.pending ?: 0
    }

    suspend fun loadCases() {
        // The loading placeholder appears only while no cases are held. Later reloads keep the old
        // rows on screen until the new result replaces them.
        loading = cases.isEmpty()
        errorText = null
        // Categories are fetched on every load; a failed call keeps the previous list for the tabs
        // and the grouping dialog.
        val cats = BaziClient.categories()
        if (cats.isSuccess) categories = cats.data?.list ?: emptyList()
        if (lpOn) {
            val tree = BaziClient.lpProjects()
            if (tree.isSuccess) lpTree = tree.data ?: ProjectTree(null)
        }
        // A failed call keeps the previous user, so the MyInfoRow match does not disappear on an
        // error.
        val user = BaziClient.me()
        if (user.isSuccess) me = user.data
        if (shenshaOptions == null) loadShenshaOptions()
        // The tab count is recomputed from the data just fetched, not from the values captured at
        // composition, so the 合盘 check below uses the current number of tabs. In category mode it
        // falls back to the held list when the response carried none.
        val count = if (lpOn) {
            ProjectTreeHelper.flattenProjects(lpTree).size
        } else {
            cats.data?.list?.size ?: categories.size
        }
        // Any tab except the last loads cases for the selected category or project (both null for
        // 全部), with the filter turned into query parameters. The last tab loads hepans instead.
        if (catTab != count + 1) {
            val r = BaziClient.cases(pageSize, selectedCategoryId, selectedProjectId, filter.toQueryMap())
            if (r.isSuccess) {
                cases = r.data?.list ?: emptyList()
            } else {
                // A 401 gets a login hint. Other failures show the server message, or a default
                // when that message is empty, and the list is cleared so stale rows do not sit
                // under the error.
                errorText = if (r.code == 401) "登录后才能看案例本" else r.msg.ifEmpty { "案例载入失败" }
                cases = emptyList()
            }
        } else {
            // Hepans are requested without the category, project or filter values.
            val r = BaziClient.hepans(1, pageSize, true)
            if (r.isSuccess) {
                hepans = r.data?.list ?: emptyList()
            } else {
                errorText = if (r.code == 401) "登录后才能看案例本" else r.msg.ifEmpty { "合盘载入失败" }
                hepans = emptyList()
            }
        }
        // Loading ends on every outcome. The error item then takes priority over the loading item.
        loading = false
    }

    // A key change cancels the running effect, so the 200 ms delay lets quick tab taps or filter
    // edits collapse into a single load. The effect also runs once on first composition.
    LaunchedEffect(catTab, filter) {
        delay(200)
        loadCases()
    }

    // 与「我的信息」同名的案例单独拿出来,不进字母分组
    val myName = me?.name?.takeIf { it.isNotEmpty() }
    // Only the first case with exactly that name is lifted out. Any other case with the same name
    // stays in the grouped list.
    val myCase = if (myName != null) cases.firstOrNull { it.name == myName } else null
    // Filtering runs on every recomposition, so each keystroke in the search field narrows the
    // list at once, without a request.
    val visible = cases.filter { c ->
        if (myCase != null && myCase.id == c.id) {
            false
        } else if (topTab == 1 && (c.remark ?: "").isEmpty()) {
            false
        } else {
            BaziCaseFilter.matchesKeyword(c, query)
        }
    }
    // Null names are grouped as empty strings, and each group is sorted by name. The # key is
    // sorted as ~ so it comes after the letter keys; for example, keys B, #, A end up ordered A,
    // B, #.
    val grouped = visible
        .groupBy { PinyinIndexHelper.getIndexLetter(it.name ?: "") }
        .map { (letter, group) -> letter to group.sortedBy { it.name ?: "" } }
        .sortedBy { if (it.first == "#") "~" else it.first }
    // Province choices for the drawer come from the loaded cases plus the active filter province,
    // so a selected province stays listed even when no loaded case has it. Blanks are dropped,
    // duplicates removed and the result sorted.
    val tagOptions = (cases.mapNotNull { it.params?.province } + listOfNotNull(filter.province))
        .filter { it.isNotEmpty() }
        .distinct()
        .sorted()

    // The root box stacks the screen column first, then the filter overlay and the grouping
    // dialog, so those two draw above the list.
    Box(Modifier.fillMaxSize().background(AppColors.Background)) {
        Column(Modifier.fillMaxSize()) {
            // The header block sits outside the list and does not scroll with it;
            // statusBarsPadding keeps it below the system bar.
            Column(Modifier.fillMaxWidth().statusBarsPadding().background(AppColors.Background)) {
                Row(
                    Modifier.height(d.scalePx(52)).padding(horizontal = d.scalePx(18)),
                    horizontalArrangement = Arrangement.spacedBy(d.scalePx(12)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painterResource(R.drawable.ic_nav_back),
                        contentDescription = "返回",
                        modifier = Modifier.size(d.scalePx(20)).clickable { nav.back() },
                        tint = AppColors.Ink,
                    )
                    TopTab("案例本", topTab == 0) { topTab = 0 }
                    TopTab("笔记", topTab == 1) { topTab = 1 }
                    Spacer(Modifier.weight(1f))
                    // Toggles edit mode. Every case row reads editMode to swap its pillars for the
                    // 分组 and 删除 buttons.
                    Text(
                        if (editMode) "完成" else "编辑",
                        Modifier.clip(RoundedCornerShape(d.scalePx(15)))
                            .border(
                                1.dp,
                                if (editMode) AppColors.Primary else Color(0xFFD8CFBD),
                                RoundedCornerShape(d.scalePx(15)),
                            )
                            .clickable { editMode = !editMode }
                            .padding(horizontal = d.scalePx(14), vertical = d.scalePx(5)),
                        color = if (editMode) AppColors.Primary else AppColors.TextSecondary,
                        fontSize = d.scaleSp(12f),
                        fontFamily = GxSerifFamily,
                    )
                }

                Row(
                    Modifier.fillMaxWidth().padding(horizontal = d.scalePx(16)).padding(bottom = d.scalePx(12)),
                    horizontalArrangement = Arrangement.spacedBy(d.scalePx(10)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        Modifier.weight(1f).height(d.scalePx(38)).clip(RoundedCornerShape(d.scalePx(19)))
                            .background(AppColors.Surface).padding(horizontal = d.scalePx(14)),
                        horizontalArrangement = Arrangement.spacedBy(d.scalePx(8)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_search),
                            contentDescription = null,
                            modifier = Modifier.size(d.scalePx(15)),
                            tint = AppColors.TextWeak,
                        )
                        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                            // The placeholder is drawn under the field only while the query is
                            // empty.
                            if (query.isEmpty()) {
                                Text(
                                    "搜索姓名、干支、备注",
                                    color = AppColors.TextWeak,
                                    fontSize = d.scaleSp(13f),
                                    fontFamily = GxSerifFamily,
                                )
                            }
                            BasicTextField(
                                value = query,
                                onValueChange = { query = it },
                                modifier = Modifier.fillMaxWidth(),
                                textStyle = TextStyle(
                                    color = AppColors.Ink,
                                    fontSize = d.scaleSp(13f),
                                    fontFamily = GxSerifFamily,
                                ),
                                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                                keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
                                singleLine = true,
                                cursorBrush = SolidColor(AppColors.Primary),
                            )
                        }
                    }
                    // Focus is cleared first so the keyboard closes behind the drawer. The shensha
                    // options are refetched each time the drawer opens.
                    Row(
                        Modifier.clickable {
                            focusManager.clearFocus()
                            showFilter = true
                            scope.launch { loadShenshaOptions() }
                        },
                        horizontalArrangement = Arrangement.spacedBy(d.scalePx(5)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_bazi_filter),
                            contentDescription = null,
                            modifier = Modifier.size(d.scalePx(16)),
                            tint = AppColors.TextSecondary,
                        )
                        Text("筛选", color = AppColors.TextSecondary, fontSize = d.scaleSp(13f), fontFamily = GxSerifFamily)
                    }
                }

                // Tab titles are 全部, then one per project or category, then 合盘. This order fixes
                // the catTab meanings used above.
                val tabs = listOf("全部") +
                    (if (lpOn) projects.map { it.name } else categories.map { it.title ?: "未命名分组" }) +
                    "合盘"
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = d.scalePx(16)).padding(bottom = d.scalePx(10)),
                    horizontalArrangement = Arrangement.spacedBy(d.scalePx(12)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        Modifier.weight(1f).horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(d.scalePx(12)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Selecting a tab only sets catTab; the load effect does the fetch after
                        // its delay.
                        tabs.forEachIndexed { index, title ->
                            CategoryTab(title, index == catTab) { catTab = index }
                        }
                    }
                }
                Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
            }

            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                // Caps the list width at 560.dp; the outer box centers it on wide screens.
                Box(Modifier.widthIn(max = 560.dp).fillMaxSize()) {
                    val listState = rememberLazyListState()
                    // The list's nested scroll events are also passed to the connection built from
                    // the focus manager.
                    LazyColumn(
                        Modifier.fillMaxSize().background(AppColors.Background)
                            .nestedScroll(rememberFocusClearConnection(focusManager)),
                        state = listState,
                    ) {
                        // The 合盘 tab shows hepan rows only, with no MyInfoRow, letter groups or
                        // rail. A missing hepan id is navigated as 0.
                        if (onHepanTab) {
                            items(hepans) { hepan ->
                                HepanRow(hepan) { nav.push(NavDestination.BaziHepan(hepan.id ?: 0)) }
                            }
                        } else {
                            if (myCase != null) {
                                // MyInfoRow takes list index 0 when present, and the rail's scroll
                                // index assumes this.
                                item { MyInfoRow(me, editMode) { reorderCase(context, myCase, nav) } }
                            }
                            // Each group adds one header item followed by its rows, which is the
                            // layout the rail counts when it scrolls.
                            grouped.forEach { (letter, group) ->
                                item { LetterHeader(letter) }
                                items(group) { c ->
                                    CaseRowItem(
                                        c, editMode, null,
                                        onClick = { reorderCase(context, c, nav) },
                                        onGroup = { groupingCase = c },
                                        onDelete = {
                                            scope.launch {
                                                // On success the row is removed locally rather than
                                                // by reloading. The toast shows either 已删除 or the
                                                // failure message.
                                                deleteCase(c) { ok, msg ->
                                                    showToast(context, msg)
                                                    if (ok) cases = cases.filter { it.id != c.id }
                                                }
                                            }
                                        },
                                    )
                                }
                            }
                        }
                        // errorText is a delegated property, so it is copied to a local val to
                        // allow the smart cast inside item. The message items are appended after
                        // the rows, not in place of them.
                        val err = errorText
                        if (err != null) {
                            item {
                                Text(
                                    err,
                                    Modifier.padding(d.scalePx(16)),
                                    color = AppColors.TextWeak,
                                    fontSize = d.scaleSp(13f),
                                    fontFamily = GxSerifFamily,
                                )
                            }
                        } else if (loading) {
                            item {
                                Text(
                                    "载入中…",
                                    Modifier.padding(d.scalePx(16)),
                                    color = AppColors.TextWeak,
                                    fontSize = d.scaleSp(13f),
                                    fontFamily = GxSerifFamily,
                                )
                            }
                        }
                    }

                    // The set of letters that have at least one visible case; the rail uses it to
                    // decide which letters are active.
                    val letterSet = grouped.map { it.first }.toSet()
                    if (!onHepanTab) {
                        Column(
                            Modifier.align(Alignment.TopEnd).padding(top = d.scalePx(44), end = d.scalePx(3)),
                            verticalArrangement = Arrangement.spacedBy(d.scalePx(5)),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Every rail letter is drawn. Letters with no group are dimmed and not
                            // clickable, so the loop below always finds the tapped letter.
                            PinyinIndexHelper.railLetters.forEach { letter ->
                                val present = letter in letterSet
                                Text(
                                    letter,
                                    Modifier.clickable(enabled = present) {
                                        // 跳到该字母分组的标题行
                                        var index = if (myCase != null) 1 else 0
                                        for ((groupLetter, group) in grouped) {
                                            if (groupLetter == letter) break
                                            index += 1 + group.size
                                        }
                                        // animateScrollToItem suspends, so it runs in the screen's
                                        // coroutine scope.
                                        scope.launch { listState.animateScrollToItem(index) }
                                    },
                                    color = if (present) AppColors.Primary else AppColors.TextWeak,
                                    fontSize = d.scaleSp(9f),
                                    fontFamily = GxSerifFamily,
                                )
                            }
                        }
                    }
                }
            }

            // Fixed bottom bar below the list; its button opens the chart input destination.
            Box(
                Modifier.fillMaxWidth().height(d.scalePx(70)).background(AppColors.Background),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    Modifier.fillMaxWidth().height(1.dp).align(Alignment.TopCenter)
                        .background(AppColors.Line)
                )
                Row(
                    Modifier.clip(RoundedCornerShape(d.scalePx(22)))
                        .background(Brush.linearGradient(listOf(AppColors.Primary, AppColors.PrimaryDeep)))
                        .clickable { nav.push(NavDestination.BaziQipan) }
                        .padding(horizontal = d.scalePx(28), vertical = d.scalePx(10)),
                    horizontalArrangement = Arrangement.spacedBy(d.scalePx(8)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painterResource(R.drawable.ic_bazi_compass),
                        contentDescription = null,
                        modifier = Modifier.size(d.scalePx(17)),
                        tint = Color(0xFFFBE6C8),
                    )
                    Text("去排盘", color = Color(0xFFFBE6C8), fontSize = d.scaleSp(14f), fontFamily = GxSerifFamily)
                }
            }
        }

        if (showFilter) {
            // The scrim covers the whole screen and closes the drawer on tap. The drawer box comes
            // after it, so it draws on top and takes its own touches.
            Box(
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.45f))
                    .clickable { showFilter = false }
            )
            Box(Modifier.align(Alignment.CenterEnd)) {
                BaziCaseFilterDrawer(
                    filter,
                    tagOptions,
                    ((shenshaOptions ?: emptyList()) + filter.shensha).distinct(),
                    shenshaPending,
                    { filter = it },
                    {
                        filter = it
                        showFilter = false
                    },
                    { showFilter = false },
                    { showToast(context, it) },
                )
            }
        }

        groupingCase?.let { c ->
            CaseGroupDialog(
                c,
                categories,
                lpOn,
                projects,
                { msg ->
                    groupingCase = null
                    // After a grouping change the dialog closes, the message is toasted, and
                    // loadCases reruns so the rows reflect the new category or project.
                    showToast(context, msg)
                    scope.launch { loadCases() }
                },
                { groupingCase = null },
            )
        }
    }
}

internal fun showToast(context: Context, msg: String) {
    // A short toast; callers pass ready-made messages from the server or fixed text.
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

// ── 字母分组标题 ──
@Composable
private fun LetterHeader(letter: String) {
    val d = rememberDesignScale()
    Text(
        letter,
        Modifier.fillMaxWidth().background(AppColors.Surface, RectangleShape)
            .padding(horizontal = d.scalePx(16), vertical = d.scalePx(6)),
        color = AppColors.TextWeak,
        fontSize = d.scaleSp(11.5f),
        fontFamily = GxSerifFamily,
        letterSpacing = 1.15.sp,
    )
}

// ── 单条案例行 ──
@Composable
private fun CaseRowItem(
    item: BaziCaseItem,
    editing: Boolean,
    background: Color?,
    onClick: () -> Unit,
    onGroup: () -> Unit,
    onDelete: () -> Unit,
) {
    // background is null at the single call in this screen, which gives a transparent row.
    val d = rememberDesignScale()
    Column {
        // Row taps are disabled in edit mode, so only the 分组 and 删除 buttons respond there.
        Row(
            Modifier.fillMaxWidth()
                .background(background ?: Color.Transparent, RectangleShape)
                .clickable(enabled = !editing, onClick = onClick)
                .padding(horizontal = d.scalePx(16), vertical = d.scalePx(11)),
            horizontalArrangement = Arrangement.spacedBy(d.scalePx(12)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(d.scalePx(5))) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(d.scalePx(7)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null or empty name shows 未命名.
                    Text(
                        item.name?.takeIf { it.isNotEmpty() } ?: "未命名",
                        color = AppColors.Ink,
                        fontSize = d.scaleSp(14.5f),
                        fontWeight = FontWeight.Medium,
                        fontFamily = GxSerifFamily,
                        maxLines = 1,
                    )
                    // Any value other than 女, including a missing one, shows 男.
                    val gender = item.params?.xingbie ?: ""
                    Text(
                        if (gender != "女") "男" else "女",
                        color = AppColors.TextWeak,
                        fontSize = d.scaleSp(11f),
                        fontFamily = GxSerifFamily,
                    )
                }
                // The calendar label defaults to 阳历, and only the first ten characters of the
                // stored time are shown. trim drops the trailing space when the time is empty.
                val calendar = item.params?.timeYinyang ?: "阳历"
                val birth = item.params?.time ?: ""
                Text(
                    (calendar + " " + birth.take(10)).trim(),
                    color = AppColors.TextWeak,
                    fontSize = d.scaleSp(11.5f),
                    fontFamily = GxSerifFamily,
                )
            }
            Spacer(Modifier.weight(1f))
            if (editing) {
                Text(
                    "分组",
                    Modifier.clip(RoundedCornerShape(d.scalePx(12)))
                        .border(1.dp, Color(0xFFD8CFBD), RoundedCornerShape(d.scalePx(12)))
                        .clickable(onClick = onGroup)
                        .padding(horizontal = d.scalePx(10), vertical = d.scalePx(5)),
                    color = AppColors.TextSecondary,
                    fontSize = d.scaleSp(12f),
                    fontFamily = GxSerifFamily,
                )
                Text(
                    "删除",
                    Modifier.clip(RoundedCornerShape(d.scalePx(12)))
                        .border(1.dp, AppColors.Primary, RoundedCornerShape(d.scalePx(12)))
                        .clickable(onClick = onDelete)
                        .padding(horizontal = d.scalePx(10), vertical = d.scalePx(5)),
                    color = AppColors.Primary,
                    fontSize = d.scaleSp(12f),
                    fontFamily = GxSerifFamily,
                )
            } else {
                // The four pillars are drawn as vertical columns of characters.
                VerticalCharacters(item.sizhuParts, 14.5f, d.scalePx(6))
                Box(
                    Modifier.size(d.scalePx(34)).clip(CircleShape).background(AppColors.Surface, RectangleShape)
                        .border(1.dp, AppColors.Line, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // 年柱地支对应的生肖
                    val year = item.sizhuParts.firstOrNull()
                    var zodiac = "—"
                    // The branch is the pillar's second character, so a missing or one-character
                    // pillar keeps the dash.
                    if (year != null && year.length >= 2) {
                        // Both strings list twelve items in matching order, so an index found
                        // among the branches picks the animal. For example, 甲子 gives 子 at index 0,
                        // which selects 鼠; an unknown character leaves the dash.
                        val index = "子丑寅卯辰巳午未申酉戌亥".indexOf(year[1])
                        if (index >= 0) {
                            zodiac = "鼠牛虎兔龙蛇马羊猴鸡狗猪"[index].toString()
                        }
                    }
                    Text(zodiac, color = AppColors.Primary, fontSize = d.scaleSp(17f), fontFamily = GxSerifFamily)
                }
            }
        }
        // Separator line under each row.
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF7F1E6), RectangleShape))
    }
}

// ── 分组标签 ──
@Composable
private fun CategoryTab(title: String, selected: Boolean, onClick: () -> Unit) {
    val d = rememberDesignScale()
    // IntrinsicSize.Max sizes the column to its title, so the underline below is exactly as wide
    // as the text.
    Column(
        Modifier.width(IntrinsicSize.Max).clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(d.scalePx(6)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            title,
            color = if (selected) AppColors.Ink else AppColors.TextWeak,
            fontSize = d.scaleSp(14f),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            fontFamily = GxSerifFamily,
        )
        Box(
            Modifier.fillMaxWidth().height(d.scalePx(2))
                .background(if (selected) AppColors.Primary else Color.Transparent, RectangleShape)
        )
    }
}

// ── 我的信息 ──
@Composable
private fun MyInfoRow(me: BaziMe?, editing: Boolean, onClick: () -> Unit) {
    val d = rememberDesignScale()
    // Inverted colors set this row apart from the letter groups. Tapping it recharts the user's
    // own case through the caller's callback.
    Row(
        Modifier.fillMaxWidth().background(AppColors.Ink, RectangleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = d.scalePx(16), vertical = d.scalePx(9)),
        horizontalArrangement = Arrangement.spacedBy(d.scalePx(8)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "我的信息",
            color = AppColors.Background,
            fontSize = d.scaleSp(13.5f),
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily,
        )
        Text("›", color = AppColors.Background, fontSize = d.scaleSp(13.5f), fontFamily = GxSerifFamily)
        Spacer(Modifier.weight(1f))
        val name = me?.name
        // The user's name is shown on the right only when it is non-empty.
        if (!name.isNullOrEmpty()) {
            Text(
                name,
                color = AppColors.Background.copy(alpha = 0.75f),
                fontSize = d.scaleSp(11.5f),
                fontFamily = GxSerifFamily,
            )
        }
    }
}

// ── 顶部「案例本 / 笔记」标签 ──
@Composable
private fun TopTab(title: String, selected: Boolean, onClick: () -> Unit) {
    val d = rememberDesignScale()
    // As in CategoryTab, the intrinsic width keeps the underline as wide as the title.
    Column(
        Modifier.width(IntrinsicSize.Max).clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(d.scalePx(6)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            title,
            color = if (selected) AppColors.Ink else AppColors.TextWeak,
            fontSize = d.scaleSp(if (selected) 17f else 15f),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            fontFamily = if (selected) GxSerifFamily else GxSerifFamily,
        )
        Box(
            Modifier.fillMaxWidth().height(d.scalePx(2))
                .background(if (selected) AppColors.Primary else Color.Transparent, RectangleShape)
        )
    }
}

// ── 合盘行 ──
@Composable
private fun HepanRow(item: BaziHepanItem, onClick: () -> Unit) {
    val d = rememberDesignScale()
    // Missing or empty names fall back to 未命名 for both the title and the person rows.
    val nameA = item.nameA?.takeIf { it.isNotEmpty() } ?: "未命名"
    val nameB = item.nameB?.takeIf { it.isNotEmpty() } ?: "未命名"
    Column {
        Column(
            Modifier.fillMaxWidth().clickable(onClick = onClick)
                .padding(horizontal = d.scalePx(16), vertical = d.scalePx(11)),
            verticalArrangement = Arrangement.spacedBy(d.scalePx(7)),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(d.scalePx(7)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With no title and names A and B, the heading reads A 合 B.
                val title = item.title?.takeIf { it.isNotEmpty() } ?: (nameA + " 合 " + nameB)
                Text(
                    title,
                    color = AppColors.Ink,
                    fontSize = d.scaleSp(14f),
                    fontWeight = FontWeight.Bold,
                    fontFamily = GxSerifFamily,
                    maxLines = 1,
                )
                // The badge appears when either person's note or the summary has text.
                if (!item.noteA.isNullOrEmpty() || !item.noteB.isNullOrEmpty() || !item.summary.isNullOrEmpty()) {
                    Text(
                        "有分析",
                        Modifier.clip(RoundedCornerShape(d.scalePx(9)))
                            .border(1.dp, AppColors.Primary, RoundedCornerShape(d.scalePx(9)))
                            .padding(horizontal = d.scalePx(6), vertical = d.scalePx(1)),
                        color = AppColors.Primary,
                        fontSize = d.scaleSp(10.5f),
                        fontFamily = GxSerifFamily,
                    )
                }
            }
            HepanPersonRow(d, nameA, item.sizhuA)
            HepanPersonRow(d, nameB, item.sizhuB)
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFF7F1E6), RectangleShape))
    }
}

@Composable
private fun HepanPersonRow(d: DensityScale, name: String, ganzhi: String?) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(d.scalePx(10)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            name,
            color = AppColors.Ink,
            fontSize = d.scaleSp(14.5f),
            fontWeight = FontWeight.Medium,
            fontFamily = GxSerifFamily,
            maxLines = 1,
        )
        Spacer(Modifier.weight(1f))
        // Pillars arrive as one space-separated string. Tokens shorter than two characters, such
        // as empty ones from repeated spaces, are dropped before display.
        VerticalCharacters((ganzhi ?: "").split(" ").filter { it.length >= 2 }, 14.5f, d.scalePx(6))
    }
}

// 用案例里存的排盘参数重新排盘
internal fun reorderCase(context: Context, item: BaziCaseItem, nav: NavActions) {
    val p = item.params
    // A case saved without chart parameters cannot be recharted, so the user gets a toast and
    // there is no navigation.
    if (p == null) {
        showToast(context, "这条案例没有存排盘参数,无法重排")
        return
    }
    // casesId ties the new chart to this case, or 0 when the case has no id. The case name is used
    // only when the stored parameters carry none.
    var params = BaziParams.fromResponse(p).copy(casesId = item.id ?: 0)
    if (params.name.isEmpty()) {
        params = params.copy(name = item.name ?: "")
    }
    // The holder is cleared before the push, so nothing held from an earlier chart remains when
    // the result destination opens.
    LastResponseHolder.clear()
    nav.push(NavDestination.BaziResult(params.toQueryString()))
}

internal suspend fun deleteCase(item: BaziCaseItem, onResult: (Boolean, String) -> Unit) {
    // A missing id is sent as 0. The callback gets the success flag and a message ready to toast.
    val r = BaziClient.caseDelete(item.id ?: 0)
    val msg = if (r.isSuccess) "已删除" else r.msg.ifEmpty { "删除失败" }
    onResult(r.isSuccess, msg)
}

@Composable
private fun rememberFocusClearConnection(focusManager: FocusManager): FocusClearConnection =
    remember(focusManager) { FocusClearConnection(focusManager) }

/** 案例分组:分组模式下把案例放进一个分组(只此一个),项目模式下归入一个项目或移出。 */
@Composable
private fun CaseGroupDialog(
    item: BaziCaseItem,
    categories: List<BaziCategory>,
    lpOn: Boolean,
    projects: List<LpProject>,
    onDone: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // busy blocks further picks while a request is running; both branches check it before they
    // launch.
    val busy = remember { mutableStateOf(false) }
    // The only button is 取消. A pick in the list carries out the action itself and closes the
    // dialog through onDone.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text(if (lpOn) "归入项目" else "放入分组") },
        text = {
            Column {
                // The first row, backed by null, is 移出项目. The remaining rows map one to one onto
                // projects.
                if (lpOn) {
                    (listOf<LpProject?>(null) + projects).forEach { pj ->
                        PickRow(pj?.name ?: "移出项目", false) {
                            // The case, the picked project (null when moving out), onDone and the
                            // busy flag are all handed to baziCaseArchiveSaveEffect.
                            if (!busy.value) scope.launch { baziCaseArchiveSaveEffect(item, pj, onDone, busy) }
                        }
                    }
                } else {
                    categories.forEach { cat ->
                        PickRow(cat.title ?: "未命名分组", false) {
                            if (!busy.value) scope.launch {
                                busy.value = true
                                // A null response counts as a failure and shows 分组失败 unless it
                                // carries a message. On success the toast names the category.
                                val r = BaziClient.toggleAllCategories(item.id ?: 0, cat.id ?: 0, true)
                                // busy is reset before onDone, which closes the dialog and reloads
                                // the list.
                                busy.value = false
                                onDone(if (r?.isSuccess == true) "已放入「" + (cat.title ?: "") + "」" else r?.msg.orEmpty().ifEmpty { "分组失败" })
                            }
                        }
                    }
                }
            }
        },
    )
}
