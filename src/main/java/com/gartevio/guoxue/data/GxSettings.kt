/*
 * Only const vals here, so Kotlin inlines each value at its use sites.
 */
package com.gartevio.guoxue.data

// 本地设置的文件名与键名：通知音开关 + 上次发送时间
object GxSettings {
    const val PREF_NAME = "gx_settings"
    const val KEY_SOUND = "notify_sound"
    const val DEFAULT_SOUND_ENABLED = true
    const val KEY_CS_LAST_SENT = "cs_last_sent_at"
}
