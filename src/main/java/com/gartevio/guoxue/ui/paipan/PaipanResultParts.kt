/*
 * Compose pieces for the classical chart result screen, all reading one chart given as a Gson
 * JsonObject through the getObject, getString and getArray helpers. ChartHeader writes the header
 * lines, and LiuyaoResultView places that header above the hexagram title and one row per line
 * entry. RawTextSheet loads the texts for the chart's hexagram names in a coroutine and shows them
 * in a bottom sheet. OldResultBar offers three equal buttons, and LpProjectChip shows the current
 * project with a picker whose open state the caller holds. shareApp sends the app name to the
 * system share chooser, and the composables size everything through rememberDesignScale.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.DivinationSchool
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.data.ProjectTreeHelper
import com.gartevio.guoxue.data.getArray
import com.gartevio.guoxue.data.getInt
import com.gartevio.guoxue.data.getObject
import com.gartevio.guoxue.data.getString
import com.gartevio.guoxue.data.toMapList
import com.gartevio.guoxue.data.toStringList
import com.gartevio.guoxue.data.fetchYuanwen
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.google.gson.JsonObject

// Pieces of the classical chart result screen (PaipanResultScreen): header, 六爻 lines, 原文 sheet, bottom bar.

/** 盘头：姓名、公历、农历、四柱、旬空与占事 */
@Composable
fun ChartHeader(m: JsonObject, question: String) {
    // Every size below passes through this scale (scalePx, scaleSp), so the layout follows the
    // design proportions.
    val s = rememberDesignScale()
    val header = m.getObject("header")
    // There are three fixed lines and one optional line. The first is the name ("某人" when empty)
    // plus the solar text. The second is the lunar text. The third is the four pillars joined by
    // spaces, then the 旬空 entries joined with no separator: entries A and B give "[旬空:AB]". The 占事
    // line is added only when the question is not empty.
    val lines = listOf(
        header.getString("name").ifEmpty { "某人" } + "  " + header.getObject("solar").getString("text"),
        "农历 " + header.getObject("lunar").getString("text"),
        listOf("year", "month", "day", "hour").joinToString(" ") { header.getObject("sizhu").getString(it) } +
            "  [旬空:" + m.getArray("rikong").toStringList().joinToString("") + "]",
    ) + (if (question.isNotEmpty()) listOf("占事：$question") else emptyList())
    Column(Modifier.fillMaxWidth().padding(top = s.scalePx(10))) {
        lines.forEach {
            // Each line is its own Text with a small vertical padding, so the lines stack in the
            // order built above.
            Text(it, Modifier.padding(vertical = s.scalePx(3)), color = AppColors.Ink, fontSize = s.scaleSp(15), fontFamily = GxSerifFamily)
        }
    }
}

/** 六爻结果：盘头、本卦/变卦名，六爻自上而下（六神、六亲纳甲、爻象、世应、变爻） */
@Composable
fun LiuyaoResultView(c: JsonObject, eventText: String) {
    val s = rememberDesignScale()
    // The event text fills the header's question slot, so the 占事 line shows only when the event is
    // not empty.
    ChartHeader(c, eventText)
    val zhu = c.getObject("zhu")
    // bian may be null; the title then ends after the 本卦 palace and shows no 变卦 part.
    val bian = c.getObject("bian")
    Text(
        "本卦：" + zhu.getString("name") + "（" + zhu.getString("gong") + "宫）" +
            (if (bian != null) "   变卦：" + bian.getString("name") else ""),
        Modifier.padding(top = s.scalePx(10)),
        color = AppColors.Ink,
        fontSize = s.scaleSp(16),
        fontWeight = FontWeight.Bold,
        fontFamily = GxSerifFamily,
    )
    // The rounded card is drawn by background then border with the same shape, and the inner
    // padding comes after both, so the rows sit inside the border.
    Column(
        Modifier.fillMaxWidth()
            .padding(top = s.scalePx(10))
            .background(AppColors.Card, RoundedCornerShape(s.scalePx(6)))
            .border(1.dp, AppColors.Border, RoundedCornerShape(s.scalePx(6)))
            .padding(vertical = s.scalePx(10), horizontal = s.scalePx(8)),
    ) {
        // There is one Row per entry of "yaos", in array order. The first three columns have fixed
        // widths (44, 80 and 28 scaled units, around the line mark), so the columns line up from
        // row to row.
        c.getArray("yaos").toMapList().forEach { y ->
            Row(Modifier.fillMaxWidth().padding(vertical = s.scalePx(5)), verticalAlignment = Alignment.CenterVertically) {
                Text(y.getString("liushen"), Modifier.width(s.scalePx(44)), color = AppColors.TextSecondary, fontSize = s.scaleSp(14), fontFamily = GxSansFamily)
                Text(y.getString("liuqin") + y.getString("najia"), Modifier.width(s.scalePx(80)), color = AppColors.Ink, fontSize = s.scaleSp(15), fontFamily = GxSerifFamily)
                // The line mark comes from the entry's integer "code" and sits between the 六亲
                // column and the 世应 column.
                drawLineSymbol(y.getInt("code"))
                Text(y.getString("shiying"), Modifier.width(s.scalePx(28)), color = AppColors.Primary, fontSize = s.scaleSp(14), fontFamily = GxSansFamily, textAlign = TextAlign.Center)
                // The changed-line column has no width, so it takes what is left at the end of the
                // row; an entry without a change shows an empty text.
                Text(y.getString("bian_liuqin") + y.getString("bian_najia"), color = AppColors.Ink, fontSize = s.scaleSp(15), fontFamily = GxSerifFamily)
            }
        }
    }
    Spacer(Modifier.height(s.scalePx(10)))
}

/** 原文：按本卦、互卦、变卦名取各卦原文 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RawTextSheet(c: JsonObject, tool: DivinationSchool, onDismiss: () -> Unit) {
    val s = rememberDesignScale()
    // list stays null until the fetch returns. Together with failed, this gives three states:
    // loading (null, not failed), loaded (a list) and failed.
    var list by remember { mutableStateOf<List<JsonObject>?>(null) }
    var failed by remember { mutableStateOf(false) }
    // The effect is keyed on the chart object, so a new chart restarts the fetch, while
    // recompositions with the same chart do not.
    LaunchedEffect(c) {
        // Empty names are dropped and repeats removed, so a hexagram that appears in two roles is
        // fetched once: names A, "", A give [A].
        val names = listOf("zhu", "hu", "bian").map { c.getObject(it).getString("name") }.filter { it.isNotEmpty() }.distinct()
        list = fetchYuanwen(names, tool)
        // A null result from fetchYuanwen is the only failure signal here; the flag is never
        // reset.
        failed = list == null
    }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = AppColors.Background) {
        SheetHeader("原文", onDismiss)
        // The sheet content is capped at 520 scaled units and scrolls inside that height, so a
        // long text does not push the sheet past the screen.
        Column(
            Modifier.fillMaxWidth().heightIn(max = s.scalePx(520)).verticalScroll(rememberScrollState())
                .padding(horizontal = s.scalePx(18)).padding(bottom = s.scalePx(24)),
        ) {
            if (failed) Text("原文加载失败,请稍后重试", color = AppColors.TextSecondary, fontSize = s.scaleSp(14), fontFamily = GxSansFamily)
            list?.forEach {
                Text(it.getString("name"), Modifier.padding(top = s.scalePx(12)), color = AppColors.Ink, fontSize = s.scaleSp(16), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
                Text(it.getString("text"), Modifier.padding(top = s.scalePx(6)), color = AppColors.Ink, fontSize = s.scaleSp(15), fontFamily = GxSerifFamily)
            }
        }
    }
}

/** 结果页底栏：原文/断语 · 保存 · 分享 */
@Composable
fun OldResultBar(saveText: String, onRaw: () -> Unit, onSave: () -> Unit, onShare: () -> Unit, rawText: String) {
    val s = rememberDesignScale()
    Row(
        Modifier.fillMaxWidth().background(AppColors.Card).navigationBarsPadding().padding(horizontal = s.scalePx(14), vertical = s.scalePx(8)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The buttons come in a fixed order (raw text, save, share), and weight 1f gives them
        // equal widths. Each is bordered first and then made clickable, and the inner padding
        // follows, so the tap area is the whole bordered pill.
        listOf(rawText to onRaw, saveText to onSave, "分享" to onShare).forEach { (label, onClick) ->
            Text(
                label,
                Modifier.weight(1f).padding(horizontal = s.scalePx(5))
                    .border(1.dp, AppColors.Primary, RoundedCornerShape(s.scalePx(18)))
                    .clickable(onClick = onClick)
                    .padding(vertical = s.scalePx(8)),
                color = AppColors.Primary,
                fontSize = s.scaleSp(15),
                fontFamily = GxSansFamily,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** 保存面板的项目选择：显示当前项目名，点开项目树选择 */
@Composable
fun LpProjectChip(tree: ProjectTree, projectId: Int, showPicker: Boolean, onPickerChange: (Boolean) -> Unit, onPick: (Int) -> Unit) {
    // An empty project name, for example an id not found in the tree, shows as "默认". Tapping the
    // chip only asks the caller to open the picker through onPickerChange(true).
    GroupChip(ProjectTreeHelper.getProjectName(tree, projectId).ifEmpty { "默认" }, true) { onPickerChange(true) }
    if (showPicker) {
        // The dialog exists only while the caller's showPicker is true. A pick reports its id (the
        // second argument is ignored) and then closes the picker, and tree edits made in the
        // dialog are dropped here.
        ArchivePickerDialog(
            tree,
            false,
            projectId,
            onTreeChanged = {},
            onPick = { id, _ ->
                onPick(id)
                onPickerChange(false)
            },
            onDismiss = { onPickerChange(false) },
        )
    }
}

/** 系统分享面板分享本 App */
fun shareApp(ctx: Context) {
    // Only the app name from resources is shared, as plain text.
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, ctx.getString(R.string.app_name))
    // FLAG_ACTIVITY_NEW_TASK lets the chooser start when ctx is not an Activity context. The null
    // title leaves the chooser's default heading.
    ctx.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
