/*
 * Holds the fixed labels for the profile editing dialogs: nickname, bio and account removal. Each
 * object's Content emits one Text. Buttons are RowScope extensions meant for a row slot, titles
 * pair FontWeight.j with gxSerifFamily, confirming labels use Primary and cancel labels use
 * TextSecondary.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.gxSerifFamily

object ProfileEditDialogComposables {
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

    object EditNicknameTitle {
        @Composable
        fun Content() {
            Text("修改昵称", fontWeight = FontWeight.j, fontFamily = gxSerifFamily)
        }
    }

    /**
     * Shows the same text and color as SaveTextButton, so changing one label leaves the other as
     * it is.
     */
    object SaveDialogButton {
        @Composable
        fun RowScope.Content() {
            Text("保存", color = AppColors.Primary)
        }
    }

    object CancelDialogButton {
        @Composable
        fun RowScope.Content() {
            Text("取消", color = AppColors.TextSecondary)
        }
    }

    object EditBioTitle {
        @Composable
        fun Content() {
            Text("编辑简介", fontWeight = FontWeight.j, fontFamily = gxSerifFamily)
        }
    }

    /**
     * Gives the same output as CancelDialogButton and CancelTextButton, and each caller picks its
     * own object.
     */
    object CancelBioButton {
        @Composable
        fun RowScope.Content() {
            Text("取消", color = AppColors.TextSecondary)
        }
    }

    object LogoutAccountTitle {
        @Composable
        fun Content() {
            Text("注销账号", fontWeight = FontWeight.j, fontFamily = gxSerifFamily)
        }
    }

}
