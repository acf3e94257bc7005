package activity

internal class FullyDrawnExecutorImpl(
        executor: ComponentActivity.ReportFullyDrawnExecutor,
        reporter: () -> Unit
) {

    val lock = Any()
    var fullyDrawnReported = false
    val runnablesOnNextFrame: ArrayList<() -> Unit> = arrayListOf()

    /**
     * Marks the activity as fully drawn, runs the queued callbacks in order and clears them.
     */
    fun notifyFullyDrawn() {
        // Queued callbacks run while holding the lock, so none may wait on another thread that
        // needs it.
        synchronized(lock) {
            fullyDrawnReported = true
            for (runnable in runnablesOnNextFrame) {
                runnable()
            }
            runnablesOnNextFrame.clear()
        }
    }
}
