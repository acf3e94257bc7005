/*
 * Runs the app from system properties rather than fixed assertions: a daemon watchdog thread
 * bounds the whole run, then one launched scenario stays open while each parsed step is sent to
 * AppDriver and followed by a capture. The toast count taken before each step lets each capture
 * report only the toasts that step raised. Reading nextStartedActivity until it is null reports
 * each started intent once, in the step that started it.
 */
package com.gartevio.guoxue

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File
import kotlin.concurrent.thread
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast

/**
 * The start command (see README): runs the real GuoxueApp + MainActivity against the local stub
 * server, follows the steps in -Dsteps (separated by ';': `tap:TEXT`, `tapat:X,Y`, `type:LABEL=VALUE`, `sms:LABEL=PHONE`,
 * `scroll:TEXT`, `switch:LABEL`, `drag:TEXT=DY`, `pick:PATH`, `back`, `wait:TEXT`) and after the start and each step writes target/start/NN.png and
 * NN.txt, with the toasts shown and the activities started during the step. The run ends after -Dstart.limit seconds.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h844dp-xxhdpi")
class AppLauncher {
    @Test
    fun run() {
        // Seconds, with 900 as the default; a value that is not a number fails in toLong before
        // the watchdog starts.
        val limit = System.getProperty("start.limit", "900").toLong()
        thread(isDaemon = true) {
            Thread.sleep(limit * 1000)
            System.err.println("start: time limit of ${limit}s passed")
            // halt skips shutdown hooks and finally blocks, so a step stuck waiting cannot keep
            // the JVM alive; because the thread is a daemon, a run that ends early does not wait
            // out the sleep.
            Runtime.getRuntime().halt(1)
        }
        val driver = AppDriver()
        // The directory is wiped first, so screens left by an earlier and longer run do not sit
        // beside this run's files.
        val out = File(System.getProperty("start.out", "target/start")).apply { deleteRecursively() }
        // Blank segments are dropped, so "tap:同意;;back;" gives two steps.
        val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // use closes the scenario even when a step throws, so an unknown step or a missing picker
        // ends the run and keeps the screens already written.
        driver.launch().use { scenario ->
            lateinit var activity: MainActivity
            // Set once here, so every step and every capture uses this MainActivity instance.
            scenario.onActivity { activity = it }
            driver.capture(activity, File(out, "00-start.png"))
            steps.forEachIndexed { i, step ->
                val arg = step.substringAfter(':', "")
                // The count before the step; the capture drops this many toasts, so it lists only
                // the toasts this step showed.
                val toasts = app.shownToasts.size
                // The text before the first ':' picks the action, and arg is the rest, which is
                // empty for back.
                when (step.substringBefore(':')) {
                    "tap" -> driver.tap(arg)
                    "tapat" -> driver.tapAt(activity, arg.substringBefore(',').toFloat(), arg.substringAfter(',').toFloat())
                    "type" -> driver.type(arg.substringBefore('='), arg.substringAfter('='))
                    "sms" -> {
                        // Blocks until the stub server holds a code for PHONE, so an earlier step
                        // must have asked for one.
                        driver.waitUntil { driver.server.lastSmsCode(arg.substringAfter('=')) != null }
                        driver.type(arg.substringBefore('='), driver.server.lastSmsCode(arg.substringAfter('=')))
                    }
                    "scroll" -> driver.scrollTo(arg)
                    "switch" -> driver.switch(arg)
                    "drag" -> driver.drag(arg.substringBeforeLast('='), arg.substringAfterLast('=').toFloat())
                    "pick" -> {
                        // The intent from the pending startActivityForResult call; the run stops
                        // if no earlier step opened a picker.
                        val picker = shadowOf(activity).nextStartedActivityForResult ?: error("no picker is open")
                        // Answers the picker as if the user chose PATH, resolved against the
                        // working directory, and idle lets the app handle the result before the
                        // capture.
                        shadowOf(activity).callOnActivityResult(picker.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(arg).absoluteFile)))
                        driver.idle()
                    }
                    "back" -> activity.onBackPressedDispatcher.onBackPressed()
                    "wait" -> driver.waitFor(arg)
                    else -> error("unknown step: $step")
                }
                val text = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }
                // Numbering starts at 01, after 00-start, so a third step tap:同意 writes
                // 03-tap.png.
                driver.capture(activity, File(out, "%02d-%s.png".format(i + 1, step.substringBefore(':')))) {
                    app.shownToasts.drop(toasts).map { "toast: " + text.get(Shadow.extract(it)) } +
                        generateSequence { app.nextStartedActivity }.map { "intent: " + it.toUri(0) }
                }
            }
        }
        println("start: screens written to ${out.absolutePath}")
    }
}
