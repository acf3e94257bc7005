/*
 * Stateless form controls for the classical chart forms. Each one takes its current value or
 * selection from the caller and reports taps or edits through a callback, so the calling form owns
 * all state and decides what a tap changes. OptionPicker shows PickRow rows in a ModalBottomSheet
 * and passes back the picked value, not its label. The sheet stays up as long as the caller keeps
 * composing it, so closing after onDismiss or onPick is the caller's job. All sizes go through
 * rememberDesignScale.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

// Form controls of the classical chart forms (金口诀, 奇门): label, input, select box, option sheet, submit button.

/** 表单标签：required 前加「*」，optional 用浅色，wide 加宽 */
@Composable
fun FieldLabel(text: String, required: Boolean = false, optional: Boolean = false, wide: Boolean = false) {
    // The minimum width is 72 when wide and 40 otherwise, so labels stacked in a column line up
    // the inputs after them.
    val s = rememberDesignScale()
    Text(
        (if (required) "*" else "") + text,
        Modifier.padding(horizontal = s.scalePx(6)).widthIn(min = s.scalePx(if (wide) 72 else 40)),
        color = if (optional) Color(0xFFA89E8C) else Color(0xFF8A8172),
        fontSize = s.scaleSp(14),
        fontFamily = GxSansFamily,
    )
}

/** 单选项：圆点与文字 */
@Composable
fun RadioOption(text: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val s = rememberDesignScale()
    // The mark is part of the same Text, so the mark and the words form one tap target; padding
    // placed after clickable lies inside the tap area.
    Text((if (selected) "◉ " else "○ ") + text, modifier.clickable(onClick = onClick).padding(vertical = s.scalePx(6)),
        color = if (selected) AppColors.Primary else AppColors.Ink, fontSize = s.scaleSp(15), fontFamily = GxSansFamily)
}

/** 复选项：方框与文字 */
@Composable
fun CheckOption(text: String, checked: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val s = rememberDesignScale()
    // Tapping only calls onClick; toggling checked is left to the caller.
    Text((if (checked) "☑ " else "☐ ") + text, modifier.clickable(onClick = onClick).padding(vertical = s.scalePx(6)),
        color = if (checked) AppColors.Primary else AppColors.Ink, fontSize = s.scaleSp(15), fontFamily = GxSansFamily)
}

/** 单行输入框，空值时显示提示 */
@Composable
fun InputField(value: String, placeholder: String, modifier: Modifier, numeric: Boolean, onChange: (String) -> Unit) {
    val s = rememberDesignScale()
    // The field is controlled: value comes from the caller, so onChange must write the new text
    // back or typing has no effect.
    BasicTextField(
        value = value,
        onValueChange = onChange,
        modifier = modifier.border(1.dp, Color(0xFFE2D6C4), RoundedCornerShape(s.scalePx(6))).padding(horizontal = s.scalePx(10), vertical = s.scalePx(8)),
        textStyle = TextStyle(color = AppColors.Ink, fontSize = s.scaleSp(15), fontFamily = GxSerifFamily),
        keyboardOptions = KeyboardOptions(keyboardType = if (numeric) KeyboardType.Number else KeyboardType.Text),
        singleLine = true,
        decorationBox = { inner ->
            Box {
                // The placeholder sits under the inner text in the same Box and is drawn only
                // while value is empty, so it disappears with the first character.
                if (value.isEmpty()) Text(placeholder, color = Color(0xFFA89E8C), fontSize = s.scaleSp(15), fontFamily = GxSansFamily)
                inner()
            }
        },
    )
}

/** 显示当前值的选择框，点开选项 */
@Composable
fun SelectBox(text: String, modifier: Modifier, onClick: () -> Unit) {
    val s = rememberDesignScale()
    // The arrow is appended to the value, and maxLines = 1 keeps the box one line high for long
    // values.
    Text(
        "$text ▾",
        modifier.border(1.dp, Color(0xFFE2D6C4), RoundedCornerShape(s.scalePx(6))).clickable(onClick = onClick)
            .padding(horizontal = s.scalePx(10), vertical = s.scalePx(8)),
        color = AppColors.Ink,
        fontSize = s.scaleSp(15),
        fontFamily = GxSerifFamily,
        maxLines = 1,
    )
}

/** 选项弹层：每项 (值, 文字)，点选后回调值 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionPicker(options: List<Pair<String, String>>, selected: String, onDismiss: () -> Unit, onPick: (String) -> Unit) {
    val s = rememberDesignScale()
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = AppColors.Background) {
        // The height cap makes a long option list scroll inside the sheet instead of growing past
        // it.
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = s.scalePx(420))) {
            // Selection is matched on the value, not the label, and onPick receives the value.
            items(options) { (value, label) -> PickRow(label, value == selected) { onPick(value) } }
        }
    }
}

/** 底部排盘按钮（起卦的表单写「起 卦」） */
@Composable
fun SubmitButton(text: String = "排 盘", onClick: () -> Unit) {
    val s = rememberDesignScale()
    // The first padding lies outside the background and makes a margin around the pill, and the
    // padding after clickable is inner spacing inside the tap area. navigationBarsPadding keeps
    // the button above the system navigation bar.
    Box(
        Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = s.scalePx(18), vertical = s.scalePx(12))
            .background(AppColors.Primary, RoundedCornerShape(s.scalePx(23))).clickable(onClick = onClick).padding(vertical = s.scalePx(12)),
        contentAlignment = Alignment.Center,
    ) {
        // With no text given it reads 排 盘, and forms that cast a hexagram pass 起 卦.
        Text(text, color = Color.White, fontSize = s.scaleSp(17), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
    }
}
