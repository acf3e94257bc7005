package activity

import android.window.BackEvent

class BackEventCompat internal constructor(
    backEvent: BackEvent
) {
    /** X location of the touch point of this event. */
    public val touchX: Float

    /** Y location of the touch point of this event. */
    public val touchY: Float

    /** How far along the back gesture is. */
    public val progress: Float

    /** Indicates which edge the swipe starts from. */
    public val swipeEdge: Int

    /**
     * All four values are read once here, so each later read returns what the event held at
     * construction.
     */
    init {
        touchX = Api34Impl.touchX(backEvent)
        touchY = Api34Impl.touchY(backEvent)
        progress = Api34Impl.progress(backEvent)
        swipeEdge = Api34Impl.swipeEdge(backEvent)
    }

    override fun toString(): String {
        return "BackEventCompat{" + "touchX=" + touchX + ", touchY=" + touchY + ", progress=" +
            progress + ", swipeEdge=" + swipeEdge + "}"
    }
}
