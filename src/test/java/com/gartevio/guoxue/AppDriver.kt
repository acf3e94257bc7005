package com.gartevio.guoxue

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import java.io.File
import stubs.StubServer

/**
 * Drives the real app under Robolectric for the tests and the start command: connects to the local
 * stub server ([TestServer]), launches [MainActivity], and reads or acts on the screen.
 */
class AppDriver(private val compose: ComposeTestRule) {
    val server: StubServer = TestServer.connect()

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    /** Taps the first node showing [label] as its text or content description. */
    fun tap(label: String) {
        val byText = compose.onAllNodes(hasText(label), useUnmergedTree = true)
        val nodes = if (byText.fetchSemanticsNodes().isNotEmpty()) byText
        else compose.onAllNodes(hasContentDescription(label), useUnmergedTree = true)
        nodes.onFirst().performClick()
        compose.waitForIdle()
    }

    /** Types [value] into the text field whose label or placeholder contains [label]. */
    fun type(label: String, value: String) {
        compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true)).onFirst().performTextInput(value)
        compose.waitForIdle()
    }

    /** Waits until some node shows text containing [text]. */
    fun waitFor(text: String, timeoutMs: Long = 10_000) {
        compose.waitUntil(timeoutMs) {
            compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** The visible texts of every Compose root, in tree order. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            node.children.forEach(::walk)
        }
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        return out
    }

    /** Writes the window as a PNG and the visible texts beside it. */
    fun capture(scenario: ActivityScenario<MainActivity>, file: File) {
        // Answers from the local server arrive on OkHttp threads, which Compose's idling does not see.
        repeat(5) {
            Thread.sleep(200)
            compose.waitForIdle()
        }
        file.parentFile?.mkdirs()
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        File(file.path.removeSuffix(".png") + ".txt").writeText(texts().joinToString("\n"))
    }
}
