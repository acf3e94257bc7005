package com.gartevio.guoxue.data

/**
 * Where a chart request comes from. Only the user's own chart result is kept as the last result
 * ([LastResponseHolder]); the previews while filling the form are not.
 */
enum class CompareSlot(val enabled: Boolean) {
    USER_CHART(true),
    FORM_PREVIEW(false),
    INSTANT_PREVIEW(false),
}
