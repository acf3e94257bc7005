/*
 * Observes the activity's lifecycle and acts only on ON_STOP. Both the window and its decor view
 * are null-checked, and peekDecorView avoids creating a decor view just to cancel its pending
 * input.
 */
package activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ActivityStopInputCanceller(
    private val activity: ComponentActivity
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_STOP) {
            val window = activity.window
            if (window != null) {
                // Cancel input events still pending for the stopped activity
                val decorView = window.peekDecorView()
                decorView?.cancelPendingInputEvents()
            }
        }
    }
}
