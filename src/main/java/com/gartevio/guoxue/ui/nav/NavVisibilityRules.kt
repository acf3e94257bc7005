package com.gartevio.guoxue.ui.nav

/**
 * Detail area visibility rules:
 *   tablet: LayoutMode != PHONE && paneEnabled && hasDetail && !modalShown && !tabSwitching
 */
object NavVisibilityRules {
    /**
     * On non-phone modes every flag must agree; an open modal or a tab switch hides the pane even
     * when a detail exists.
     */
    fun isDetailPaneVisible(
        mode: LayoutMode,
        detail: NavDestination.Learn?,
        hasDetail: Boolean,
        paneEnabled: Boolean,
        modalShown: Boolean,
        tabSwitching: Boolean,
    ): Boolean = when (mode) {
        // Phone has no detail area at all.
        LayoutMode.PHONE -> false
        else -> paneEnabled && hasDetail && !modalShown && !tabSwitching
    }

    /**
     * Whether the player page may carry on in a picture-in-picture layer: only on tablet layouts,
     * while playing, on a device with PiP, and never for a trial.
     */
    fun isPageLayerVisible(
        mode: LayoutMode,
        page: NavDestination.Learn,
        isPlaying: Boolean,
        pipSupported: Boolean,
        isTrial: Boolean,
        hasWatermark: Boolean,
    ): Boolean = mode != LayoutMode.PHONE && isPlaying && pipSupported && !isTrial
}
