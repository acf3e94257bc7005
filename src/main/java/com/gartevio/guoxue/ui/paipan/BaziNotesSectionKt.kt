package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.data.BaziNotesStore
import com.gartevio.guoxue.data.LifeAspect
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.gxSansFamily
import com.gartevio.guoxue.ui.theme.gxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

// Picker sheet of the notes section: shows the options of one life aspect, lets the user
// pick one, and in edit mode add a custom option.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showPicker(
    type: LifeAspect,
    current: String,
    onDismiss: () -> Unit,
    onPick: (String) -> Unit,
) {
    val ds = rememberDesignScale()
    var editing by remember { mutableStateOf(false) }
    var newItem by remember { mutableStateOf("") }
    // Custom options are read from the store once, when the sheet first composes. Afterwards this
    // state is the working copy, and every change is written back in full.
    var customs by remember { mutableStateOf(BaziNotesStore.loadOptions(type)) }
    // Recomputed on each recomposition, with built-ins first and customs after. For example,
    // built-ins [A, B] and customs [C] give [A, B, C]. No duplicate check is made, so a custom
    // equal to a built-in appears twice.
    val options = type.options + customs
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = AppColors.Card,
        dragHandle = null,
    ) {
        // A fixed sheet height lets the list below take the leftover space through weight(1f).
        Column(Modifier.fillMaxWidth().height(ds.scaleDp(520))) {
            Row(
                Modifier.fillMaxWidth().height(ds.scaleDp(60)).padding(horizontal = ds.scaleDp(18)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "取消",
                    color = AppColors.TextSecondary,
                    fontSize = ds.scaleSp(13f),
                    fontFamily = gxSansFamily,
                    modifier = Modifier.weight(1f).clickable { onDismiss() },
                )
                Text(
                    type.title,
                    color = AppColors.Ink,
                    fontSize = ds.scaleSp(17f),
                    fontWeight = FontWeight.Bold,
                    fontFamily = gxSerifFamily,
                )
                // Both side slots take weight 1f, so the unweighted title stays centred between
                // them.
                Box(Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                    Text(
                        if (editing) "完成" else "编辑",
                        color = AppColors.Card,
                        fontSize = ds.scaleSp(12.5f),
                        fontFamily = gxSansFamily,
                        modifier = Modifier
                            .clip(RoundedCornerShape(ds.scaleDp(16)))
                            .background(AppColors.Gold)
                            .clickable { editing = !editing }
                            .padding(horizontal = ds.scaleDp(18), vertical = ds.scaleDp(7)),
                    )
                }
            }
            if (editing) {
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = ds.scaleDp(18)).padding(bottom = ds.scaleDp(10)),
                    horizontalArrangement = Arrangement.spacedBy(ds.scaleDp(10)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(Modifier.weight(1f)) {
                        // The placeholder sits under the text field in the same Box and shows only
                        // while the field is empty.
                        if (newItem.isEmpty()) {
                            Text(
                                "新增自定义选项",
                                color = PaipanColors.placeholder,
                                fontSize = ds.scaleSp(14f),
                                fontFamily = gxSansFamily,
                            )
                        }
                        BasicTextField(
                            value = newItem,
                            onValueChange = { newItem = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(
                                color = AppColors.Ink,
                                fontSize = ds.scaleSp(14f),
                                fontFamily = gxSansFamily,
                            ),
                            singleLine = true,
                            cursorBrush = SolidColor(AppColors.Primary),
                        )
                    }
                    Text(
                        "添加",
                        color = if (newItem.isEmpty()) AppColors.TextWeak else AppColors.Primary,
                        fontSize = ds.scaleSp(13f),
                        fontWeight = FontWeight.Medium,
                        fontFamily = gxSansFamily,
                        modifier = Modifier.clickable {
                            if (newItem.isNotEmpty()) {
                                // Any non-empty text is accepted as typed. It is not trimmed or
                                // checked for duplicates, so whitespace-only entries and repeats
                                // are stored.
                                customs = customs + newItem
                                // Saves the whole updated list rather than a delta, so the store
                                // always mirrors this state.
                                BaziNotesStore.saveOptions(type, customs)
                                // Clearing the field brings the placeholder back and greys out the
                                // add button.
                                newItem = ""
                            }
                        },
                    )
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(bottom = ds.scaleDp(16)),
            ) {
                items(options) { option ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable { onPick(option) }
                            .padding(horizontal = ds.scaleDp(18), vertical = ds.scaleDp(12)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            option,
                            color = if (option == current) AppColors.Primary else AppColors.Ink,
                            fontSize = ds.scaleSp(15f),
                            fontFamily = gxSansFamily,
                            modifier = Modifier.weight(1f),
                        )
                        // In edit mode custom options can be removed again.
                        if (editing && option in customs) {
                            // Shown for any option equal to a custom entry, including a built-in
                            // with the same text.
                            Text(
                                "\u00d7",
                                color = AppColors.TextWeak,
                                fontSize = ds.scaleSp(15f),
                                fontFamily = gxSansFamily,
                                modifier = Modifier.clickable {
                                    // List minus removes only the first equal element. If the same
                                    // custom text was added twice, each tap drops one copy.
                                    customs = customs - option
                                    BaziNotesStore.saveOptions(type, customs)
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
