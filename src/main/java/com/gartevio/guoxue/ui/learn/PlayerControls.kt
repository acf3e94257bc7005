package com.gartevio.guoxue.ui.learn

import android.graphics.Bitmap

/** 暴露给父组件的播放器控制接口 */
class PlayerControls(
    val togglePlay: () -> Unit,
    val seek: (Int) -> Unit,
    val changeSpeed: (Int) -> Unit,
    val positionSec: () -> Long,
    val pause: () -> Unit,
    val play: () -> Unit,
    val seekToSec: (Long) -> Unit,
    val captureFrame: (((Bitmap?) -> Unit) -> Unit),
)
