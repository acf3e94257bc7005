package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.ui.player.PipController

/** Body of the video player's effect that passes auto-enter eligibility on to the PiP controller. */
private suspend fun autoEnterCoroutine(autoEnterEligible: Boolean) {
    // Forwards the flag unchanged; the effect does nothing else.
    PipController.setAutoEnterEligible(autoEnterEligible)
}
