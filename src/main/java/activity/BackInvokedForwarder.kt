/*
 * Adapts a Kotlin lambda to OnBackInvokedCallback, calling it on every invocation.
 */
package activity

import android.window.OnBackInvokedCallback

internal class BackInvokedForwarder(
    private val callback: () -> Unit,
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        callback()
    }
}
