/*
 * Lets reportFullyDrawn be passed wherever a no-argument function is expected.
 */
package activity

import androidx.activity.ComponentActivity

internal class FullyDrawnReporter(
    private val activity: ComponentActivity
) : () -> Unit {
    override fun invoke() = activity.reportFullyDrawn()
}
