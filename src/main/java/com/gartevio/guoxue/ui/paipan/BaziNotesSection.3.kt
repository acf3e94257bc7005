package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
private fun NoteEntryRow(
    label: String,
    value: String,
    onClick: () -> Unit,
) {
    val ctx = rememberDesignScale()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ctx.dp(44)),
            horizontalArrangement = Arrangement.spacedBy(ctx.dp(10)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                color = Color(0xFF3A352D),
                fontSize = ctx.sp(14f),
                fontFamily = com.gartevio.guoxue.ui.theme.gxSansFamily,
            )
            Text(
                text = value.ifEmpty { "未填写" },
                color = if (value.isEmpty()) ContentColors.placeholder else AppColors.Ink,
                fontSize = ctx.sp(14f),
                fontFamily = com.gartevio.guoxue.ui.theme.gxSansFamily,
            )
            // The weighted spacer pushes the arrow to the end however long the label and value
            // are.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(ctx.dp(15)),
                tint = ContentColors.placeholder,
            )
        }
        // The divider is overlaid at the bottom of the box rather than placed below the row, so
        // the row keeps its 44 height. It is a fixed 1.dp, not scaled like the other sizes.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(1.dp)
                .background(ContentColors.rowLine, RectangleShape),
        )
    }
}

@Composable
private fun NoteTextField(
    value: String,
    placeholder: String,
    fontSize: Float,
    minHeight: Dp,
    onValueChange: (String) -> Unit,
) {
    val ctx = rememberDesignScale()
    val requester = remember { BringIntoViewRequester() }
    var focused by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // The keyboard counts as shown once its bottom inset exceeds 120dp.
    val imeVisible = WindowInsets.ime.getBottom(density) > with(density) { 120.dp.roundToPx() }
    // Focus usually arrives before the keyboard inset has grown, so scrolling on focus alone would
    // measure against the layout without the keyboard. Keying on both values runs the effect again
    // once the inset passes the threshold, and it scrolls only while both hold.
    LaunchedEffect(focused, imeVisible) {
        if (focused && imeVisible) {
            requester.bringIntoView()
        }
    }
    // The requester sits on the box that holds both the placeholder and the field, so the whole
    // box is brought into view.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = minHeight)
            .bringIntoViewRequester(requester),
    ) {
        // The placeholder is drawn first in the same box, so the field lies over it. It shows only
        // while the value is empty, and a value of just spaces hides it.
        if (value.isEmpty()) {
            Text(
                text = placeholder,
                fontSize = ctx.sp(fontSize),
                color = ContentColors.placeholder,
                fontFamily = com.gartevio.guoxue.ui.theme.gxSansFamily,
            )
        }
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            textStyle = TextStyle(color = AppColors.Ink, fontSize = ctx.sp(fontSize), fontFamily = com.gartevio.guoxue.ui.theme.gxSansFamily, lineHeight = ctx.sp(1.6f * fontSize)),
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = minHeight)
                .onFocusChanged { focused = it.isFocused },
            cursorBrush = SolidColor(AppColors.Primary),
        )
    }
}

@Composable
private fun NoteInputSection(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
) {
    val ctx = rememberDesignScale()

    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = ctx.dp(12)),
            verticalArrangement = Arrangement.spacedBy(ctx.dp(10)),
        ) {
            Text(
                text = label,
                fontSize = ctx.sp(14f),
                color = Color(0xFF3A352D),
                fontFamily = com.gartevio.guoxue.ui.theme.gxSansFamily,
            )
            // The minimum height is one line at this font size, and the field grows as text wraps.
            NoteTextField(
                value = value,
                placeholder = "请输入",
                fontSize = 14f,
                minHeight = ctx.dp(22),
                onValueChange = onValueChange,
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(1.dp)
                .background(ContentColors.rowLine, RectangleShape),
        )
    }
}

@Composable
private fun NoteOptionSelectSheet(
    title: String,
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
    mode: OptionSelectMode,
) {
    val ctx = rememberDesignScale()
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The dimmed backdrop fills the dialog, and a tap on it dismisses just like the close
            // button or a back press.
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable { onDismiss() },
            )
            when (mode) {
                OptionSelectMode.GRID -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RectangleShape)
                            .background(Color.White)
                            .align(Alignment.BottomCenter)
                            .padding(horizontal = ctx.dp(15), vertical = ctx.dp(24)),
                    ) {
                        Column {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = title,
                                    fontSize = ctx.sp(14f),
                                    color = AppColors.Ink,
                                    fontFamily = com.gartevio.guoxue.ui.theme.gxSansFamily,
                                    modifier = Modifier.weight(1f),
                                )
                                IconButton(onClick = onDismiss, modifier = Modifier.size(ctx.dp(24))) {
                                    Icon(Icons.Filled.Close, contentDescription = "关闭", modifier = Modifier.size(ctx.dp(24)), tint = Color(0xFF222222))
                                }
                            }
                            Spacer(modifier = Modifier.height(ctx.dp(18)))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(ctx.dp(6)),
                            ) {
                                // All options share one row at equal weight, so each one narrows
                                // as the list grows, and none wrap. A match is plain string
                                // equality with selected, so duplicate options all highlight
                                // together.
                                options.forEachIndexed { index, option ->
                                    val active = option == selected
                                    Row(
                                        modifier = Modifier.weight(1f)
                                            .height(ctx.dp(29))
                                            .clip(RectangleShape)
                                            .background(if (active) Color(0xFFF2E1D0) else Color.White)
                                            .let { base ->
                                                if (active) base.border(ctx.dp(1), ContentColors.accent, RectangleShape) else base
                                            }
                                            .clickable { onSelect(option); onDismiss() },
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Text(
                                            text = option,
                                            fontSize = ctx.sp(13f),
                                            color = if (active) AppColors.Ink else ContentColors.body,
                                            fontFamily = com.gartevio.guoxue.ui.theme.gxSansFamily,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                OptionSelectMode.LIST -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RectangleShape)
                            .background(Color.White)
                            .align(Alignment.BottomCenter)
                            .padding(horizontal = ctx.dp(15), vertical = ctx.dp(24)),
                    ) {
                        // The height is capped at a scaled 340. Past that the list scrolls, and
                        // the title scrolls with it because it is the first item.
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth().heightIn(max = ctx.dp(340)),
                        ) {
                            item {
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(bottom = ctx.dp(18)),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        text = title,
                                        fontSize = ctx.sp(14f),
                                        color = AppColors.Ink,
                                        fontFamily = com.gartevio.guoxue.ui.theme.gxSansFamily,
                                        modifier = Modifier.weight(1f),
                                    )
                                    IconButton(onClick = onDismiss, modifier = Modifier.size(ctx.dp(24))) {
                                        Icon(Icons.Filled.Close, contentDescription = "关闭", modifier = Modifier.size(ctx.dp(24)), tint = Color(0xFF222222))
                                    }
                                }
                            }
                            // No keys are given, so items are tracked by position, and duplicate
                            // strings are allowed.
                            items(options) { option ->
                                Column {
                                    Row(
                                        modifier = Modifier.fillMaxWidth().padding(vertical = ctx.dp(12)),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // Only this weighted box takes taps. The spacer and check
                                        // mark beside it, and the row's vertical padding, do not
                                        // select.
                                        Box(
                                            modifier = Modifier.weight(1f)
                                                .clickable { onSelect(option); onDismiss() },
                                            contentAlignment = Alignment.Center,
                                        ) {
                                            Text(
                                                text = option,
                                                fontSize = ctx.sp(14f),
                                                color = if (option == selected) ContentColors.accent else AppColors.Ink,
                                                fontFamily = com.gartevio.guoxue.ui.theme.gxSansFamily,
                                            )
                                        }
                                        // The check mark appears only on the selected row. Because
                                        // the text box is weighted and centers its text, the label
                                        // sits slightly left of the unselected ones.
                                        if (option == selected) {
                                            androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(ctx.dp(12)))
                                            Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(ctx.dp(18)), tint = ContentColors.accent)
                                        }
                                    }
                                    HorizontalDivider(thickness = 1.dp, color = ContentColors.rowLine)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
