package com.gartevio.guoxue.ui.learn

import android.view.InputDevice

/** Handwritten notes are offered only when a stylus is connected. */
object PencilSupport {
    fun isAvailable(): Boolean = InputDevice.getDeviceIds().any { id ->
        InputDevice.getDevice(id)?.supportsSource(InputDevice.SOURCE_STYLUS) == true
    }
}
