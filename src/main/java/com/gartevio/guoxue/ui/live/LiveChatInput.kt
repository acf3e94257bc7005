/*
 * Renders the live chat bar as a row with a rounded text area, an optional trailing slot, and a
 * circular send button. The draft lives in saveable state; the keyboard Send action and the button
 * share one send function, which trims the draft, hands it to onSend and clears it. In any state
 * other than Connected, the text area shows a one-line status from chatStatusText instead of the
 * field, and the button is disabled.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import com.gartevio.guoxue.data.ConnectionState
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** 直播聊天输入栏。未连接时仅展示状态文字（不可发送）；已连接时展示输入框。 */
@Composable
fun LiveChatInput(
    barHeight: Number,
    placeholder: String,
    state: ConnectionState,
    hasRoom: Boolean,
    onSend: (String) -> Unit,
    trailing: (@Composable () -> Unit)?
) {
    val D = rememberDesignScale()
    // Starts empty, and rememberSaveable keeps the draft across configuration changes.
    val draft = rememberSaveable { mutableStateOf("") }
    // Only the Connected variant enables typing and sending; every other connection state shows
    // the status text.
    val connected = state is ConnectionState.Connected
    // Sends only when connected and the draft has non-whitespace text; for example, "  hi " is
    // passed to onSend as "hi".
    val send = fun (): Unit { if (!draft.value.isBlank() && connected) {
            val t = draft.value.trim();
            if (t.isNotEmpty()) { onSend(t);
                // The draft is cleared after onSend returns, so if onSend throws, the text stays
                // in the field.
                draft.value = "" } } }
    Row(

        modifier = Modifier.fillMaxWidth().navigationBarsPadding().height(D.scalePx(barHeight)).background(LiveColors.quickBar).padding(horizontal = D.scalePx(15)),
        horizontalArrangement = Arrangement.spacedBy(D.scalePx(9)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this area whatever width is left after the trailing slot and the
        // fixed-size button.
        Box(
            modifier = Modifier.weight(1f).height(D.scalePx(38)).clip(RoundedCornerShape(D.scalePx(19))).background(LiveColors.chipFill).padding(horizontal = D.scalePx(15)),
            contentAlignment = Alignment.CenterStart
        ) {
            if (connected) {
                // Single-line field whose placeholder is drawn by LivePlaceholderLambda while the
                // draft is empty.
                BasicTextField(
                    value = draft.value,
                    onValueChange = { draft.value = it },
                    textStyle = androidx.compose.ui.text.TextStyle(

                        color = LiveColors.onDark,
                        fontSize = D.scaleSp(12.5)
                    ),
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(onSend = { send.invoke() }),
                    cursorBrush = SolidColor(LiveColors.primary),
                    decorationBox = { inner -> LivePlaceholderLambda(D, placeholder, draft)(inner) }
                )
            } else {
                Text(

                    text = chatStatusText(state, hasRoom),
                    color = LiveColors.onDark60,
                    fontSize = D.scaleSp(12.5),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // Drawn between the text area and the button when it is not null; otherwise nothing takes
        // that space.
        trailing?.invoke()
        // Enabled under the same conditions that send checks, so tapping never calls onSend with
        // blank text; the arrow is shown either way.
        Box(
            modifier = Modifier.size(D.scalePx(38)).clip(CircleShape).background(LiveColors.primary).clickable(
                enabled = connected && (draft.value).isNotBlank(),
                onClick = send
            ),
            contentAlignment = Alignment.Center
        ) { Text(
            "→",
            color = Color.White,
            fontSize = D.scaleSp(16)
        ) }
    }
}

/** 未连接时输入栏显示的状态文字。 */
fun chatStatusText(state: ConnectionState, hasRoom: Boolean): String =
    if (hasRoom && state !is ConnectionState.NotLoggedIn) {
        // With a room and any state except NotLoggedIn, Failed and Disabled show their own reason
        // and other states show the connecting message; without a room, or when NotLoggedIn, the
        // login prompt is shown.
        when (state) {

            is ConnectionState.Failed -> state.reason
            is ConnectionState.Disabled -> state.reason
            else -> "连接聊天中…"
        }
    } else "登录后参与直播互动聊天"
