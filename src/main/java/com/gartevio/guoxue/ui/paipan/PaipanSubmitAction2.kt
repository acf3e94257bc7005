/*
 * Performs one of two click actions chosen by mode. Mode 0 needs target to be NavActions and the
 * three states to hold a reply string, a record id and query parameters. Any other mode needs
 * target to be a CoroutineScope, a Boolean first state and a MutableIntState third state. A
 * mismatched cast throws at click time.
 */
package com.gartevio.guoxue.ui.paipan

import android.util.Base64
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DaliurenQikeParams
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.ucenter.UcenterCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Mode 0 opens the AI reading for the current reply (or the logged-out action);
 * any other mode clears a flag and launches a coroutine in the given scope.
 */
class PaipanSubmitAction2(
    private val target: Any,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // With no reply yet the click does nothing at all, not even the login check.
                val reply = (firstState.value as String?) ?: return
                val loggedIn = AuthStorage.isLoggedIn()
                val nav = target as NavActions
                if (loggedIn) {
                    // A missing record id becomes 0. The reply is sent as UTF-8 encoded in Base64
                    // with NO_WRAP, so the value carries no line breaks.
                    nav.push(
                        NavDestination.DaliurenAi(
                            recordId = (secondState.value as Int?) ?: 0,
                            replyB64 = Base64.encodeToString(reply.toByteArray(Charsets.UTF_8), Base64.NO_WRAP),
                            event = (thirdState.value as DaliurenQikeParams).event,
                        ),
                    )
                } else {
                    nav.onLogout()
                }
            }
            else -> {
                // The flag is cleared before the coroutine starts, so the change is applied even
                // if the launched work later fails.
                @Suppress("UNCHECKED_CAST")
                (firstState as MutableState<Boolean>).value = false
                val counter = thirdState as MutableIntState
                (target as CoroutineScope).launch { UcenterCoroutine(counter, secondState) }
            }
        }
    }
}
