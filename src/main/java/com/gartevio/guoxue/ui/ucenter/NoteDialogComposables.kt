/*
 * Groups the note dialog's fixed labels, one per object, each with a Content composable that emits
 * a single Text. Button labels are RowScope extensions, so they can only be called from inside a
 * row scope such as a dialog's button slot. The title and warning take no receiver.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.gxSerifFamily

object NoteDialogComposables {
    object SaveTextButton {
        @Composable
        fun RowScope.Content() {
            Text("保存", color = AppColors.Primary)
        }
    }

    object CancelTextButton {
        @Composable
        fun RowScope.Content() {
            Text("取消", color = AppColors.TextSecondary)
        }
    }

    object DeleteTextButton {
        @Composable
        fun RowScope.Content() {
            // Delete uses the Primary color, like Save, while both cancel labels use
            // TextSecondary.
            Text("删除", color = AppColors.Primary)
        }
    }

    object CancelDialogButton {
        @Composable
        fun RowScope.Content() {
            Text("取消", color = AppColors.TextSecondary)
        }
    }

    object DeleteNoteTitle {
        @Composable
        fun Content() {
            Text("删除笔记", fontWeight = FontWeight.j, fontFamily = gxSerifFamily)
        }
    }

    object DeleteNoteWarning {
        @Composable
        fun Content() {
            Text("删除后不可恢复,确定删除这条笔记吗?")
        }
    }

}
