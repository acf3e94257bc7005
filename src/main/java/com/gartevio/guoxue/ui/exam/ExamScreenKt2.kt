/*
 * Renders the wrong-question redo screen as a main question area plus a trailing side panel of
 * progress and actions. The screen holds no state: the caller owns the position, the current
 * answer and the submitting flag, and gets changes back through the callbacks. QuestionPage and
 * ProgressAndActions both branch on the same ExamState. In the Answering state the panel offers
 * submit and skip, and in the Graded state the question turns read-only above AnswerFeedback while
 * the panel offers next or finish. Every size passes through rememberDesignScale's scalePx and
 * scaleSp, so callers supply design units.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamResultItem
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.NavItemPosition
import com.gartevio.guoxue.ui.nav.SidePanelLayout
import com.gartevio.guoxue.ui.nav.railWidth
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.LocalDesignSize
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * A rounded, bordered card with a small coloured label over a value, used in pairs to set the
 * user's answer beside the correct one.
 */
@Composable
private fun AnswerRow(modifier: Modifier, label: String, value: String, borderColor: Color, backgroundColor: Color, labelColor: Color) {
  val ds = rememberDesignScale()
  Column(
      modifier
          .clip(RoundedCornerShape(ds.scalePx(14)))
          .background(backgroundColor)
          .border(1.dp, borderColor, RoundedCornerShape(ds.scalePx(14)))
          .padding(ds.scalePx(16)),
      verticalArrangement = Arrangement.spacedBy(ds.scalePx(8)),
  ) {
    Text(label, color = labelColor, fontSize = ds.scaleSp(12), fontWeight = FontWeight.SemiBold)
    // isBlank also catches whitespace-only text, so an empty answer still shows a dash and the
    // card keeps its height.
    Text(if (value.isBlank()) "—" else value, color = AppColors.Ink, fontSize = ds.scaleSp(14.5))
  }
}

/**
 * Draws a fixed header above a scrolling body whose content depends on state; index is zero-based
 * here and is shown as index + 1.
 */
@Composable
private fun QuestionPage(
  index: Int,
  total: Int,
  state: ExamState,
  answer: Any?,
  onAnswerChange: (Any?) -> Unit,
  onBack: () -> Unit,
) {
  val ds = rememberDesignScale()
  Column(
      Modifier
          .fillMaxSize()
          .background(AppColors.Page),) {
    Box(Modifier.fillMaxWidth()) {
      Row(
          Modifier
              .fillMaxWidth()
              .height(ds.scalePx(72))
              .background(AppColors.Card)
              .padding(horizontal = ds.scalePx(32)),
          horizontalArrangement = Arrangement.spacedBy(ds.scalePx(14)),
          verticalAlignment = Alignment.CenterVertically,
      ) {
        // The click target is only the arrow glyph itself, so the tappable area is as small as the
        // text.
        Text("‹", color = Color(0xFF3A352D), fontSize = ds.scaleSp(22), modifier = Modifier.clickable(onClick = onBack),)
        Text("错题重做", color = AppColors.Ink, fontSize = ds.scaleSp(20), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily,)
        Text("本轮 $total 题 · 第 ${index + 1} 题", color = AppColors.TextWeak, fontSize = ds.scaleSp(12.5),)
        Spacer(Modifier.weight(1f))
      }
      // Bottom divider of the header bar
      Box(Modifier.align(Alignment.BottomStart).fillMaxWidth().height(1.dp).background(Color(0xFFECDCC8)))
    }
    // weight(1f) gives this column the height left under the header, which gives verticalScroll a
    // bounded viewport.
    Column(
        Modifier
            .weight(1f)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),) {
      // Loading shows a spinner, Failed shows the message, and Answering and Graded both reuse
      // QuestionItem with different readOnly flags.
      when (state) {
        is ExamState.Loading ->
            Box(Modifier.fillMaxWidth().padding(top = ds.scalePx(60)), contentAlignment = Alignment.TopCenter) {
              CircularProgressIndicator(color = AppColors.Primary)
            }
        is ExamState.Failed -> UnopenableNotice(state.msg)
        is ExamState.Answering ->
            QuestionItem(
                index + 1,
                state.item,
                answer,
                false,
                onAnswerChange,
                Modifier.padding(horizontal = ds.scalePx(96)).padding(top = ds.scalePx(34)),
            )

        is ExamState.Graded ->
            Column(
                Modifier.padding(horizontal = ds.scalePx(96)).padding(top = ds.scalePx(34)),
                verticalArrangement = Arrangement.spacedBy(ds.scalePx(22)),
            ) {
              // readOnly is true and the change callback does nothing, so the graded answer is
              // shown as submitted and cannot be edited.
              QuestionItem(
                  index + 1,
                  state.item,
                  answer,
                  true,
                  {},
              )
              AnswerFeedback(state.graded)
            }
      }
    }
  }
}

/**
 * Shows a fixed "this question cannot be opened" heading above the failure message passed in from
 * ExamState.Failed.
 */
@Composable
private fun UnopenableNotice(text: String) {
  val ds = rememberDesignScale()
  Column(Modifier.fillMaxWidth().padding(top = ds.scalePx(60)), horizontalAlignment = Alignment.CenterHorizontally) {
    Text("这一题打不开", color = AppColors.Ink, fontSize = ds.scaleSp(16), fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily,)
    Spacer(Modifier.height(ds.scalePx(10)))
    Text(text, color = AppColors.TextSecondary, fontSize = ds.scaleSp(12.5), textAlign = TextAlign.Center)
  }
}

@Composable
private fun ProgressAndActions(
  index: Int,
  total: Int,
  rightCount: Int,
  doneCount: Int,
  state: ExamState,
  answer: Any?,
  submitting: Boolean,
  onNext: () -> Unit,
  onSubmit: (Int, ExamItem) -> Unit,
) {
  val ds = rememberDesignScale()
  Column(Modifier.fillMaxSize().background(AppColors.Card).padding(ds.scalePx(22))) {
    Text("本轮进度", color = AppColors.Ink, fontSize = ds.scaleSp(16), fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily,)
    // The fraction counts the current question as reached, e.g. index 2 of total 5 gives 3/5 =
    // 0.6. A total of zero or less gives 0 instead of dividing by zero, and coerceIn keeps an
    // index past the end at a full bar.
    val progress = if (total <= 0) 0f else ((index + 1) / total.toFloat()).coerceIn(0f, 1f)
    Box(
        Modifier
            .fillMaxWidth()
            .padding(top = ds.scalePx(14))
            .height(ds.scalePx(6))
            .clip(RoundedCornerShape(ds.scalePx(3)))
            .background(Color(0xFFEDE6D7))) {
      // At zero progress the filled bar is left out entirely, so only the track is drawn.
      if (progress > 0f)
          Box(
              Modifier
                  .fillMaxWidth(progress)
                  .fillMaxHeight()
                  .clip(RoundedCornerShape(ds.scalePx(3)))
                  .background(AppColors.Primary))
    }
    Text("${index + 1}/$total", color = AppColors.TextWeak, fontSize = ds.scaleSp(12), modifier = Modifier.padding(top = ds.scalePx(6)),)
    Row(Modifier.fillMaxWidth().padding(top = ds.scalePx(20)), horizontalArrangement = Arrangement.spacedBy(ds.scalePx(14))) {
      CountLabel(Modifier.weight(1f), rightCount, "本轮答对", AppColors.Teal,)
      // The "still needs work" count is answered minus right, e.g. doneCount 4 and rightCount 3
      // gives 1; a negative difference is shown as 0.
      val remaining = doneCount - rightCount
      CountLabel(Modifier.weight(1f), if (remaining < 0) 0 else remaining, "仍需巩固", AppColors.Primary,)
    }
    Spacer(Modifier.weight(1f))
    // Answering gets submit and skip, Graded gets a single next or finish button, and Loading or
    // Failed show no buttons, only the footnote below.
    val isAnswer = state is ExamState.Answering
    if (isAnswer) {
      // Submit is live only when isAnswered accepts the answer and no submission is running, so a
      // second tap cannot send the same answer again while one is in flight.
      val submittable = isAnswered(answer) && submitting.not()
      val buttonBase = Modifier.fillMaxWidth().height(ds.scalePx(50)).clip(RoundedCornerShape(ds.scalePx(25)))
      val buttonFill =
          if (submittable) Modifier.drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
          else Modifier.background(Color(0xFFE3D9C6))
      // state is a parameter, so it stays smart-cast to Answering inside the click lambda, and
      // resultId and item come straight from it.
      Box(
          buttonBase.then(buttonFill).clickable(enabled = submittable) { onSubmit(state.resultId, state.item) },
          contentAlignment = Alignment.Center,
      ) {
        Text(
            if (submitting) "提交中…" else "提交答案",
            color = if (submittable) Color.White else AppColors.TextWeak,
            fontSize = ds.scaleSp(15.5),
            fontWeight = FontWeight.SemiBold,
        )
      }
      // Skip calls the same onNext as the graded "next" button and does not submit anything first.
      Box(
          Modifier
              .fillMaxWidth()
              .padding(top = ds.scalePx(12))
              .height(ds.scalePx(46))
              .clip(RoundedCornerShape(ds.scalePx(23)))
              .border(1.dp, AppColors.Border, RoundedCornerShape(ds.scalePx(23)))
              .clickable(onClick = onNext),
          contentAlignment = Alignment.Center,
      ) { Text("跳过", color = AppColors.TextSecondary, fontSize = ds.scaleSp(14.5),) }
    } else if (state is ExamState.Graded) {
      Box(
          Modifier
              .fillMaxWidth()
              .height(ds.scalePx(50))
              .clip(RoundedCornerShape(ds.scalePx(25)))
              .drawBehindGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
              .clickable(onClick = onNext),
          contentAlignment = Alignment.Center,
      ) { Text(if (index < total - 1) "下一题" else "完成重做", color = Color.White, fontSize = ds.scaleSp(15.5), fontWeight = FontWeight.SemiBold,) }
    }
    // This note sits outside the state branches, so it shows in every state, Loading and Failed
    // included.
    Text(
        "答对的题会记为已掌握,仍留在错题本里备查。",
        color = AppColors.TextWeak,
        fontSize = ds.scaleSp(11.5),
        lineHeight = ds.scaleSp(19),
        modifier = Modifier.padding(top = ds.scalePx(12)),
    )
  }
}

/**
 * index arrives already one-based from QuestionPage. The 64, 12 and 120 passed on are unscaled
 * design units for option height, spacing and the essay box, and QuestionOptions scales them
 * itself.
 */
@Composable
private fun QuestionItem(index: Int, item: ExamItem, answer: Any?, readOnly: Boolean, onAnswerChange: (Any?) -> Unit, modifier: Modifier = Modifier) {
  val ds = rememberDesignScale()
  Column(modifier.fillMaxWidth()) {
    Text("第 $index 题 · ${typeLabel(item.question.type)}", color = AppColors.TextWeak, fontSize = ds.scaleSp(11), letterSpacing = ds.scaleSp(1.76),)
    Text(
        item.question.stem,
        color = AppColors.Ink,
        fontSize = ds.scaleSp(21),
        fontWeight = FontWeight.SemiBold,
        fontFamily = GxSerifFamily,
        lineHeight = ds.scaleSp(33),
        modifier = Modifier.padding(top = ds.scalePx(16)),
    )
    QuestionOptions(item, answer, readOnly, 64, 12, 120, Modifier.padding(top = ds.scalePx(24)).fillMaxWidth(), onAnswerChange)
  }
}

/**
 * A tile with a large coloured count over a small caption; the weight modifier from the caller
 * splits the row evenly between the two tiles.
 */
@Composable
private fun CountLabel(modifier: Modifier, count: Int, label: String, color: Color) {
  val ds = rememberDesignScale()
  Column(
      modifier
          .clip(RoundedCornerShape(ds.scalePx(12)))
          .background(AppColors.Page)
          .padding(vertical = ds.scalePx(14)),
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(count.toString(), color = color, fontSize = ds.scaleSp(22), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily,)
    Spacer(Modifier.height(ds.scalePx(5)))
    Text(label, color = AppColors.TextWeak, fontSize = ds.scaleSp(11.5),)
  }
}

/**
 * status is compared as plain strings. "right" gives the green "answered correctly" text,
 * "partRight" gives partly right, any other value counts as wrong, and a null result means it was
 * submitted but no graded item came back.
 */
@Composable
private fun AnswerFeedback(result: ExamResultItem?) {
  val ds = rememberDesignScale()
  val good = result?.status == "right"
  Column(Modifier.fillMaxWidth().padding(bottom = ds.scalePx(30)), verticalArrangement = Arrangement.spacedBy(ds.scalePx(16))) {
    Text(
        when {
      result == null -> "已提交 · 判分结果稍后可在错题本查看"
      good -> "答对了 · 已从错题本移除"
      result.status == "partRight" -> "答对了一部分"
      else -> "答错了 · 再看一遍解析"
    },
        color = if (good) Color(0xFF2F5C4E) else AppColors.Primary,
        fontSize = ds.scaleSp(16),
        fontWeight = FontWeight.SemiBold,
        fontFamily = GxSerifFamily,
    )
    // The answer cards and analysis need a graded item, so a null result shows only the heading
    // line.
    if (result != null) {
      Row(horizontalArrangement = Arrangement.spacedBy(ds.scalePx(18))) {
        // Both cards pass the result's options list to the format helpers along with the raw
        // answers.
        AnswerRow(Modifier.weight(1f), "我的答案", formatMyAnswer(result.my_answer, result.options), Color(0xFFE3CFC0), Color(0xFFFDF1EF), AppColors.Primary,)
        AnswerRow(Modifier.weight(1f), "正确答案", formatCorrectAnswer(result.answer, result.options), Color(0xFFCFE0D6), Color(0xFFF3F8F4), Color(0xFF3C6E5E),)
      }
      // The analysis panel is left out when the analysis text is blank.
      if (result.analysis.isBlank().not())
          Column(
              Modifier
                  .fillMaxWidth()
                  .clip(RoundedCornerShape(ds.scalePx(14)))
                  .background(AppColors.Card)
                  .border(1.dp, Color(0xFFECDCC8), RoundedCornerShape(ds.scalePx(14)))
                  .padding(ds.scalePx(16))) {
            Text("解析", color = AppColors.TextWeak, fontSize = ds.scaleSp(12),)
            Spacer(Modifier.height(ds.scalePx(8)))
            Text(result.analysis, color = AppColors.TextSecondary, fontSize = ds.scaleSp(13.5), lineHeight = ds.scaleSp(22),)
          }
    }
  }
}

/**
 * This is the public entry point, and every argument is passed straight through to the panel or
 * the question page.
 */
@Composable
fun ExamScreen(
  index: Int,
  total: Int,
  rightCount: Int,
  doneCount: Int,
  state: ExamState,
  answer: Any?,
  onAnswerChange: (Any?) -> Unit,
  submitting: Boolean,
  onBack: () -> Unit,
  onNext: () -> Unit,
  onSubmit: (Int, ExamItem) -> Unit,
) {
  val screenSize = LocalDesignSize.current
  // When no design size is provided the rail width is worked out for a width of 1366.
  val railW = railWidth(screenSize?.width ?: 1366, true)
  Box(Modifier.fillMaxSize().background(AppColors.Page)) {
    // The panel and the content get the same index, total, state and answer, so the progress shown
    // always matches the question shown.
    SidePanelLayout(
        railW,
        NavItemPosition.TRAILING,
        panel = { ProgressAndActions(index, total, rightCount, doneCount, state, answer, submitting, onNext, onSubmit) },
    ) {
      QuestionPage(index, total, state, answer, onAnswerChange, onBack)
    }
  }
}

/** 作答区：单选/多选/判断为选项行（每行至少 optionHeight 高，行距 spacing），问答为至少 essayMinHeight 高的输入框。 */
@Composable
private fun QuestionOptions(
    item: ExamItem,
    answer: Any?,
    readOnly: Boolean,
    optionHeight: Int,
    spacing: Int,
    essayMinHeight: Int,
    modifier: Modifier,
    onAnswerChange: (Any?) -> Unit,
) {
  // option is a local composable that gives each choice row a minimum height and hands readOnly
  // and the click on to showOptionItem.
  val ds = rememberDesignScale()
  @Composable
  fun option(key: String, text: String, selected: Boolean, onClick: () -> Unit) {
    Box(Modifier.heightIn(min = ds.scalePx(optionHeight)), contentAlignment = Alignment.CenterStart) {
      showOptionItem(ds, key, text, selected, readOnly, onClick)
    }
  }
  Column(modifier, verticalArrangement = Arrangement.spacedBy(ds.scalePx(spacing))) {
    // The type string picks the input. "single" stores one key, "multiple" a list of keys, and
    // "judge" a Boolean shown under fixed keys. "essay" stores the free text, and any other type
    // shows an unsupported notice.
    when (item.question.type) {
      "single" -> item.question.options.forEach { opt -> option(opt.key, opt.text, answer == opt.key) { onAnswerChange(opt.key) } }
      "multiple" -> {
        // Anything other than a List, null included, reads as no selection, and entries that are
        // not Strings are dropped.
        val keys = (answer as? List<*>)?.filterIsInstance<String>() ?: emptyList()
        item.question.options.forEach { opt ->
          val sel = opt.key in keys
          // Tapping toggles the key and emits a new list, e.g. keys [A, C]: tapping C gives [A],
          // while tapping B gives [A, C, B], so the list order follows tap order.
          option(opt.key, opt.text, sel) { onAnswerChange(if (sel) keys - opt.key else keys + opt.key) }
        }
      }
      "judge" -> listOf(true to "正确", false to "错误").forEach { (v, label) ->
        option(if (v) "对" else "错", label, answer == v) { onAnswerChange(v) }
      }
      "essay" -> OutlinedTextField(
          value = answer as? String ?: "",
          onValueChange = { if (!readOnly) onAnswerChange(it) },
          modifier = Modifier.fillMaxWidth().heightIn(min = ds.scalePx(essayMinHeight)),
          readOnly = readOnly,
          placeholder = { Text("请输入你的作答…", color = AppColors.TextWeak, fontSize = ds.scaleSp(13.5)) },
      )
      else -> Text("暂不支持的题型「${item.question.type}」", color = AppColors.TextSecondary, fontSize = ds.scaleSp(13))
    }
  }
}
