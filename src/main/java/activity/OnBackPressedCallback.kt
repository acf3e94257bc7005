package activity

import java.util.concurrent.CopyOnWriteArrayList

abstract class OnBackPressedCallback
/**
 * Constructs an [OnBackPressedCallback].
 *
 * @param enabled The default value of [isEnabled].
 */
(
    enabled: Boolean
) {
    // Copy-on-write lets iteration continue while entries are added or removed, without a
    // ConcurrentModificationException.
    val cancellables = CopyOnWriteArrayList<Cancellable>()

    /**
     * Set whether this callback is enabled or not.
     */
    public var isEnabled: Boolean = enabled

    var enabledChangedCallback: (() -> Unit)? = null

    /**
     * Called when the back button has been pressed.
     */
    abstract fun handleOnBackPressed()
}
