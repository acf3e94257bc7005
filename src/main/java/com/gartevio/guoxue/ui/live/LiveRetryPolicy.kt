package com.gartevio.guoxue.ui.live

/** 直播播放出错后的处理：重试、丢弃（防抖内）或放弃自动重试。 */
object LiveRetryPolicy {
    enum class LiveRetryAction { RETRY, IGNORE, GIVE_UP }
}
