/*
 * Holds a profile snapshot, the upload flag, three edit callbacks and the navigation actions, and
 * renders them by passing every value unchanged to ProfileForm.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.ui.nav.NavActions

internal class ProfileEditContent(
    private val user: UserInfo,
    private val uploading: Boolean,
    private val onPickAvatar: () -> Unit,
    private val onEditNick: () -> Unit,
    private val onEditBio: () -> Unit,
    private val nav: NavActions,
) {
    @Composable
    fun Content() {
        // The arguments are named, so their order here need not match the constructor or
        // ProfileForm.
        ProfileForm(
            onPickAvatar = onPickAvatar,
            onEditNick = onEditNick,
            onEditBio = onEditBio,
            user = user,
            nav = nav,
            uploading = uploading,
        )
    }
}
