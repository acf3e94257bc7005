package com.gartevio.guoxue

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.gartevio.guoxue.data.LastResponseHolder
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.data.PrivacyAgreementStore
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.LogoutEvents
import com.gartevio.guoxue.ui.compliance.PrivacyBackdrop
import com.gartevio.guoxue.ui.compliance.PrivacyNoticeDialog
import com.gartevio.guoxue.ui.exam.ExamState2
import com.gartevio.guoxue.ui.learn.LearnTimerStore
import com.gartevio.guoxue.ui.learn.ReadingProgress
import com.gartevio.guoxue.ui.nav.GxNavHost
import com.gartevio.guoxue.ui.paipan.PaipanTabState
import com.gartevio.guoxue.ui.player.PipController
import com.gartevio.guoxue.ui.theme.LocalDesignWidthDp

/**
 * 把所有同步的单例状态 reset 干净.
 */
fun preloadAll() {
    NotifyCenter.reset()
    LearnTimerStore.reset()
    ReadingProgress.reset()
    ExamState2.reset()
    LastResponseHolder.clear()
    PaipanTabState.resetTab()
    PipController.clearRegistration()
}

/**
 * 应用根内容：首次进入先弹隐私告知，同意后才进入后续 UI；
 * 未登录且离开首页时显示登录流程，否则显示主导航。
 */
@Composable
fun AppRoot() {
    val context = LocalContext.current
    LaunchedEffect(Unit) { AppInitEffect(context.applicationContext)() }
    // Read once and cached; after agreeing, the state flips and recomposition continues without
    // reading the store again.
    val agreed = remember { mutableStateOf(PrivacyAgreementStore.isAgreed(context)) }
    if (!agreed.value) {
        val activity = context as? Activity
        PrivacyBackdrop()
        PrivacyNoticeDialog(
            {
                PrivacyAgreementStore.saveAgreed(context)
                agreed.value = true
            },
            { activity?.finish() },
        )
        // Nothing below is composed, and no login state or effects start, until the notice is
        // accepted. Declining finishes the activity.
        return
    }

    val loggedIn = remember { mutableStateOf(AuthStorage.isLoggedIn()) }
    val showHome = remember { mutableStateOf(true) }
    val authScreen = remember { mutableStateOf<LoginState>(LoginState.Idle) }
    val appContext = LocalContext.current.applicationContext

    // Runs on first composition and again on every login state change.
    LaunchedEffect(loggedIn.value) {
        NotifyCenter.refresh(appContext)
    }
    // 收到登出事件时回到首页并复位登录流程
    LaunchedEffect(Unit) {
        LogoutEvents.logoutEvents.collect {
            loggedIn.value = false
            showHome.value = true
            authScreen.value = LoginState.Idle
        }
    }

    val activity = LocalContext.current as? Activity
    val currentContext = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on loggedIn so the loop restarts on login changes. The reminder check repeats on
    // each resume, and only while logged in.
    LaunchedEffect(lifecycleOwner, loggedIn.value) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (loggedIn.value) NotifyCenter.checkReviewReminder(currentContext)
        }
    }
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LearnTimerStore.flush(currentContext)
        }
    }

    val pipMode = PipController.autoEnterEligibleState
    LaunchedEffect(pipMode.value) {
        PipAutoEnterEffect(activity, pipMode)()
    }

    // The login flow shows only when logged out and home is dismissed. A logged-out user still
    // sees the main navigation while showHome is true. The navigation stays composed under the
    // login flow, so after logging in the user is back on the page that asked, with its draft.
    val loginShown = !loggedIn.value && !showHome.value
    Box(Modifier.fillMaxSize()) {
        Box(Modifier.fillMaxSize().then(if (loginShown) Modifier.clearAndSetSemantics {} else Modifier)) {
            // Back moves the task to the background instead of finishing it. The second callback
            // opens the login flow with home dismissed.
            GxNavHost(
                { activity?.moveTaskToBack(true) },
                {
                    loggedIn.value = false
                    showHome.value = false
                    authScreen.value = LoginState.Idle
                },
            )
        }
        if (loginShown) {
            // Back from login closes it over the page underneath and resets the flow to the Login
            // screen.
            BackHandler {
                authScreen.value = LoginState.Idle
                showHome.value = true
            }
            val configuration = LocalConfiguration.current
            // 平板（最小宽度 >= 600dp）按整屏宽度排版，手机不提供
            CompositionLocalProvider(
                LocalDesignWidthDp provides
                    if (configuration.smallestScreenWidthDp >= 600) configuration.screenWidthDp else null,
            ) {
                // Takes every touch, so none reaches the navigation underneath.
                Box(Modifier.fillMaxSize().pointerInput(Unit) {}) {
                    AppRootContent(authScreen, loggedIn, showHome)
                }
            }
        }
    }
}
