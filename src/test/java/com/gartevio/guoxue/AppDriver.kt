@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.gartevio.guoxue

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubs.StubServer

/**
 * Drives the real app under Robolectric for the tests and the start command: connects to the local
 * stub server ([TestServer]), launches [MainActivity], and reads or acts on the screen. It runs the
 * main looper as the device does (frames, delays, and code that resumes after a server call all run
 * on the main thread), reading the Compose semantics of every window, topmost first.
 */
class AppDriver {
    val server: StubServer = TestServer.connect()

    fun launch(): ActivityScenario<MainActivity> {
        wakeComposeDispatcher()
        return ActivityScenario.launch(MainActivity::class.java).also { idle() }
    }

    /**
     * Compose's main-thread dispatcher lives as long as the run. If an earlier test ended while it waited for a
     * looper message or a frame, the looper reset between tests dropped them and nothing recomposes: run them now.
     */
    private fun wakeComposeDispatcher() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val field = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
        (field.get(main) as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }

    /**
     * Runs the main looper for [ms] of real time, a frame at a time, while server answers arrive. With no
     * display there is no draw pass, which is where Compose lays out, so each frame lays out the roots; and
     * state written outside a composition is handed to it, as the test rule of Compose does.
     */
    fun idle(ms: Long = 300) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + ms
        do {
            Snapshot.sendApplyNotifications()
            // A frame's tasks one by one, at most a hundred: an open popup re-lays itself out every frame,
            // which keeps the looper's own idleFor from ever ending.
            val frameEnd = SystemClock.uptimeMillis() + 16
            var tasks = 0
            while (tasks++ < 100) {
                val next = looper.nextScheduledTaskTime.toMillis()
                if (next == 0L || next > frameEnd) break
                looper.runOneTask()
            }
            if (SystemClock.uptimeMillis() < frameEnd) ShadowSystemClock.advanceBy(Duration.ofMillis(frameEnd - SystemClock.uptimeMillis()))
            roots().forEach { it.measureAndLayoutForTest() }
            Thread.sleep(4)
        } while (System.currentTimeMillis() < end)
    }

    private fun roots(): List<RootForTest> {
        val found = mutableListOf<RootForTest>()
        fun walk(view: View) {
            if (view is RootForTest) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        val windows = WindowManagerGlobal.getInstance()
        windows.viewRootNames.mapNotNull { windows.getRootView(it) }.filter { it.isShown }.reversed().forEach(::walk)
        return found
    }

    private fun nodes(): List<Pair<RootForTest, SemanticsNode>> =
        roots().flatMap { root -> root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).map { root to it } }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** Whether some node shows text containing [text]. */
    fun shows(text: String): Boolean = nodes().any { (_, node) -> node.texts().any { it.contains(text) } }

    /**
     * Taps the first node showing [label] as its text or content description, one that can be clicked and is enabled
     * before others; the [last] one, for an overlay that a screen draws over its own content in the same window.
     */
    fun tap(label: String, last: Boolean = false) {
        waitUntil { nodes().any { label in it.second.texts() || label in it.second.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        val all = nodes().let { if (last) it.reversed() else it }
        val found = all.filter { label in it.second.texts() } +
            all.filter { label in it.second.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        val (root, node) = found.firstOrNull { it.second.clickable() } ?: found.first()
        val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
        if (click != null && node.clickable()) click() else touch(root as View, node.boundsInRoot.center.x, node.boundsInRoot.center.y)
        idle()
    }

    /** Touches the main window at ([x], [y]) dp from its top left, as a finger would (the PNG's pixels over the density). */
    fun tapAt(activity: MainActivity, x: Float, y: Float) {
        val view = activity.window.decorView
        touch(view, x * view.resources.displayMetrics.density, y * view.resources.displayMetrics.density)
        idle()
    }

    private fun touch(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time + 50, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private fun SemanticsNode.clickable() = SemanticsActions.OnClick in config && SemanticsProperties.Disabled !in config

    /**
     * Types [value] into the [index]th text field whose label, placeholder or text contains [label]; else into the
     * field nearest a text containing [label] (a hint drawn over or beside it); `#N` is the Nth field on the screen.
     */
    fun type(label: String, value: String, index: Int = 0) {
        val fields = nodes().filter { it.second.config.getOrNull(SemanticsActions.SetText) != null }
        val node = if (label.startsWith("#")) fields[label.drop(1).toInt() - 1].second
        else fields.map { it.second }.filter { node -> node.texts().any { it.contains(label) } }.getOrNull(index)
            ?: nodes().filter { (_, node) -> node.texts().any { it.contains(label) } }
                .flatMap { hint -> fields.filter { it.first == hint.first }.map { hint.second to it.second } }
                .minByOrNull { (hint, field) -> gap(hint.boundsInWindow, field.boundsInWindow) }?.second
            ?: error("no text field shows or sits beside \"$label\": ${texts()}")
        node.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        idle()
    }

    private fun gap(a: Rect, b: Rect) = maxOf(0f, a.left - b.right, b.left - a.right) + maxOf(0f, a.top - b.bottom, b.top - a.bottom)

    /** Scrolls the tallest list or page that can still move down until some node shows [text]. */
    fun scrollTo(text: String) {
        repeat(60) {
            if (shows(text)) return
            val node = nodes().map { it.second }.filter { node ->
                node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.value() < it.maxValue() } == true
            }.maxByOrNull { it.size.height } ?: error("nothing can scroll further and nothing shows \"$text\": ${texts()}")
            node.config[SemanticsActions.ScrollBy].action!!(0f, node.size.height * 0.6f)
            idle(200)
        }
        waitFor(text, 0)
    }

    /** Taps the control with no text of its own (a switch) to the right of the text [label], in its row. */
    fun switch(label: String) {
        waitFor(label)
        val (root, text) = nodes().first { label in it.second.texts() }
        val row = text.boundsInRoot
        nodes().filter { it.first == root && it.second.clickable() && it.second.boundsInRoot.left >= row.right && it.second.boundsInRoot.center.y in row.top..row.bottom }
            .minBy { it.second.boundsInRoot.left }.second.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /** Drags from the middle of the node whose text is [text] by [dy] dp (up when negative) as a finger would, slowly, and lets go. */
    fun drag(text: String, dy: Float) {
        waitFor(text)
        val (root, node) = nodes().first { text in it.second.texts() }
        val view = root as View
        val at = node.boundsInRoot.center
        val px = dy * view.resources.displayMetrics.density
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, at.x, y, 0).let { view.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, at.y)
        for (i in 1..20) {
            idle(20)
            send(MotionEvent.ACTION_MOVE, at.y + px * i / 20)
        }
        // Held still for 200 ms of the app's clock before letting go, so nothing flings on.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        idle(100)
        send(MotionEvent.ACTION_UP, at.y + px)
        idle(1000)
    }

    /** Runs the app until [condition] holds. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; the screen shows: ${texts()}" }
            idle(50)
        }
    }

    /** Waits until some node shows text containing [text]. */
    fun waitFor(text: String, timeoutMs: Long = 10_000) = waitUntil(timeoutMs) { shows(text) }

    /** The visible texts of every Compose root, topmost window first, in tree order. */
    fun texts(): List<String> = nodes().flatMap { it.second.texts() }

    /** Writes the screen (every shown window, bottom first) as a PNG and the visible texts and [notes], read after the screen settles, beside it. */
    fun capture(activity: MainActivity, file: File, notes: () -> List<String> = { emptyList() }) {
        idle(1_000)
        file.parentFile?.mkdirs()
        val base = activity.window.decorView
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val windows = WindowManagerGlobal.getInstance()
        windows.viewRootNames.mapNotNull { windows.getRootView(it) }.filter { it.isShown }.forEach { view ->
            val params = view.layoutParams as WindowManager.LayoutParams
            val at = android.graphics.Rect()
            Gravity.apply(params.gravity, view.width, view.height, android.graphics.Rect(0, 0, base.width, base.height), params.x, params.y, at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(file.path.removeSuffix(".png") + ".txt").writeText((texts() + notes()).joinToString("\n"))
    }
}
