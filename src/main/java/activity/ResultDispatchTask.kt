package activity

import contract.ActivityResultContract
import result.ActivityResultRegistry

internal class ResultDispatchTask(
    val registry: ActivityResultRegistry,
    val requestCode: Int,
    private val synchronousResult: ActivityResultContract.SynchronousResult,
) : Runnable {
    override fun run() {
        // Request codes with no registered key are ignored.
        val key = registry.keysByRequestCode[requestCode]
        if (key != null) {
            val callback = registry.launchers[key]?.callback
            if (callback == null) {
                // the contract was never registered or the callback was null
                registry.pendingKeys.remove(key)
                // With no callback, the result is stored in pendingResults instead of delivering now.
                registry.pendingResults[key] = synchronousResult.value
            } else if (registry.launchedKeys.remove(key)) {
                callback.callbackState.value.invoke(synchronousResult.value)
            }
        }
    }
}
