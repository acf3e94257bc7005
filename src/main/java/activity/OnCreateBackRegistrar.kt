/*
 * Runs only on ON_CREATE. It fetches the activity's back-invoked dispatcher through Api33Impl and
 * stores it on the OnBackPressedDispatcher. It then pushes the current enabled-callback state to
 * it.
 */
package activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class OnCreateBackRegistrar(
    private val activity: ComponentActivity,
    private val dispatcher: OnBackPressedDispatcher
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_CREATE) {
            dispatcher.onBackInvokedDispatcher = ComponentActivity.Api33Impl.getOnBackInvokedDispatcher(activity)
            dispatcher.updateBackInvokedCallbackState(dispatcher.hasEnabledCallbacks)
        }
    }
}
