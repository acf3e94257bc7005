/*
 * Renders a live-stream chat panel in Compose. LiveChatPanel shows a login prompt to logged-out
 * users. Otherwise it builds one LiveChatClient per liveId and collects the client's state and
 * message flows. It ties connect and disconnect to the host lifecycle. The message area shows the
 * list, a placeholder, a status text or a spinner depending on those two flows, and the input bar
 * only appears while connected. stateText turns a ConnectionState into the status line used by the
 * panel.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.gartevio.guoxue.data.ChatConfig
import com.gartevio.guoxue.data.ChatMessage
import com.gartevio.guoxue.data.ConnectionState
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.common.ChatAutoScrollEffect
import com.gartevio.guoxue.ui.theme.AppColors

@Composable
fun ChatMessageItem(item: ChatMessage) {
    // Own messages (mine) are pushed to the end side with a tinted bubble. Others sit at the start
    // on white, so the same item renders both sides of the conversation.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (item.mine) Arrangement.End else Arrangement.Start
    ) {
        Column(
            modifier = Modifier.widthIn(max = 260.dp),
            horizontalAlignment = if (item.mine) Alignment.End else Alignment.Start
        ) {
            Text(item.nick, color = AppColors.TextSecondary, fontSize = 11.sp)
            Spacer(Modifier.height(2.dp))
            Box(
                modifier = Modifier
                    .background(
                        if (item.mine) AppColors.Primary.copy(alpha = 0.18f) else Color.White,
                        RoundedCornerShape(10.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                Text(item.text, color = AppColors.Ink, fontSize = 14.sp)
            }
        }
    }
}

@Composable
fun ChatPlaceholder(text: String) {
    Box(
        modifier = Modifier.fillMaxWidth().height(120.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = AppColors.TextSecondary, fontSize = 13.sp)
    }
}

@Composable
fun ChatInputBar(onSend: (String) -> Unit) {
    // The draft lives only in this composable, so it is lost if the bar leaves composition, for
    // example when the connection drops and the panel hides the bar.
    var draft by remember { mutableStateOf("") }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        OutlinedTextField(
            value = draft,
            onValueChange = { draft = it },
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(color = AppColors.Ink, fontSize = 13.sp),
            placeholder = { Text("说点什么…", color = AppColors.TextWeak, fontSize = 13.sp) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = {
                val text = draft.trim()
                if (text.isNotEmpty()) {
                    onSend(text)
                    // Cleared only after onSend returns, so a failing send leaves the typed text
                    // in place.
                    draft = ""
                }
            }),
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppColors.Primary,
                unfocusedBorderColor = AppColors.Border
            )
        )
        // An empty Spacer with 3dp padding on every side yields roughly a 6dp gap between the
        // field and the button.
        Spacer(Modifier.padding(3.dp))
        // isNotBlank matches the trim check in the click handler. A draft of "  " disables the
        // button and greys its text, so the click path never sees empty input.
        val canSend = draft.isNotBlank()
        Text(
            "发送",
            modifier = Modifier
                .background(
                    if (canSend) AppColors.Primary.copy(alpha = 0.14f) else Color.Transparent,
                    RoundedCornerShape(8.dp)
                )
                .clickable(enabled = canSend) {
                    val text = draft.trim()
                    if (text.isNotEmpty()) {
                        onSend(text)
                        draft = ""
                    }
                }
                .padding(horizontal = 14.dp, vertical = 10.dp),
            color = if (canSend) AppColors.Primary else AppColors.TextWeak,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
fun LoginPrompt(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.Surface)
            .height(88.dp),
        contentAlignment = Alignment.Center
    ) {
        Text("登录后参与直播互动聊天", color = AppColors.TextSecondary, fontSize = 13.sp)
    }
}

@Composable
fun LiveChatPanel(liveId: Int, modifier: Modifier = Modifier) {
    // Checked on each recomposition. When logged out, no client, scope or lifecycle observer is
    // created at all.
    if (!AuthStorage.isLoggedIn()) {
        LoginPrompt(modifier)
        return
    }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Remembered without a key, so the nickname is fixed for the life of this composition even if
    // the stored username changes.
    val displayName = remember { ChatConfig.sanitizeNickname(AuthStorage.getUsername()) }
    // Keyed on liveId: a new id builds a new client, and because the DisposableEffect below is
    // keyed on the client, the old client is disconnected in onDispose.
    val client = remember(liveId) { LiveChatClient(liveId, displayName, scope) }
    val connectionState by client.state.collectAsState()
    val messages by client.messages.collectAsState()

    // Connect while the screen is started, disconnect when it stops or leaves composition
    DisposableEffect(lifecycleOwner, client) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> client.connect(context)
                Lifecycle.Event.ON_STOP -> client.disconnect()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Disconnecting here as well covers leaving composition while still started, when no
            // ON_STOP would arrive.
            client.disconnect()
        }
    }

    Column(modifier = modifier.fillMaxWidth().background(AppColors.Surface)) {
        Text(
            "互动聊天",
            modifier = Modifier.padding(start = 14.dp, top = 12.dp, bottom = 6.dp),
            color = AppColors.Ink,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        val listState = rememberLazyListState()
        // Keyed on the message count, so the effect reacts whenever a message is added.
        ChatAutoScrollEffect(listState, messages.size)
        Box(modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp, max = 300.dp)) {
            // Messages take priority over connection state: after a drop, the history stays
            // visible and the status shows only in the line below the box.
            if (messages.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(messages) { message -> ChatMessageItem(message) }
                }
            } else if (connectionState is ConnectionState.Connected) {
                ChatPlaceholder("还没有人发言,来聊两句吧")
            } else if (connectionState !is ConnectionState.Connecting && connectionState !is ConnectionState.Idle) {
                ChatPlaceholder(stateText(connectionState))
            } else {
                Box(
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppColors.Primary, strokeWidth = 2.dp)
                }
            }
        }
        // The same state split repeats for the input area. Connected gets the input bar and the
        // error states get their text. Idle and Connecting show nothing below the box, so with an
        // empty list an error's text appears both in the box and here.
        if (connectionState is ConnectionState.Connected) {
            ChatInputBar(onSend = { client.send(it) })
        } else if (connectionState !is ConnectionState.Connecting && connectionState !is ConnectionState.Idle) {
            Text(
                stateText(connectionState),
                modifier = Modifier.fillMaxWidth().padding(14.dp),
                color = AppColors.TextSecondary,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Maps each ConnectionState subtype to display text. Disabled and Failed pass through their own
 * reason string, and Idle and Connected give empty strings, since the panel never displays text in
 * those states.
 */
fun stateText(
    state: ConnectionState
): String {
    // The when has no else branch, so adding a ConnectionState subtype stops this from compiling
    // until the new case is mapped.
    return when (state) {
        is ConnectionState.Idle -> ""
        is ConnectionState.NotLoggedIn -> "登录后参与直播互动聊天"
        is ConnectionState.Connecting -> "连接聊天中…"
        is ConnectionState.Connected -> ""
        is ConnectionState.Disabled -> state.reason
        is ConnectionState.Failed -> state.reason
    }
}
