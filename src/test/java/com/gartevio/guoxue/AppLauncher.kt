package com.gartevio.guoxue

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): runs the real GuoxueApp + MainActivity against the local stub
 * server, follows the steps in -Dsteps (separated by ';': `tap:TEXT`, `type:LABEL=VALUE`, `back`,
 * `wait:TEXT`) and after the start and each step writes target/start/NN.png and NN.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h844dp-xxhdpi")
class AppLauncher {
    @Test
    fun run() {
        val driver = AppDriver()
        val out = File(System.getProperty("start.out", "target/start"))
        val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        driver.launch().use { scenario ->
            driver.capture(scenario, File(out, "00-start.png"))
            steps.forEachIndexed { i, step ->
                val arg = step.substringAfter(':', "")
                when (step.substringBefore(':')) {
                    "tap" -> driver.tap(arg)
                    "type" -> driver.type(arg.substringBefore('='), arg.substringAfter('='))
                    "back" -> scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                    "wait" -> driver.waitFor(arg)
                    else -> error("unknown step: $step")
                }
                driver.capture(scenario, File(out, "%02d-%s.png".format(i + 1, step.substringBefore(':'))))
            }
        }
        println("start: screens written to ${out.absolutePath}")
    }
}
