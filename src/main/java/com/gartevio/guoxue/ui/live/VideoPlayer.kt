package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.AsyncImage

/** A player without watermark ([LiveVideoLayer]); until its address comes the cover, where there is one, stands in its place. */
@Composable
fun VideoPlayer(url: String, placeholder: String, cover: String?, modifier: Modifier, showControls: Boolean, onPlayerReady: (ExoPlayer) -> Unit) {
    Box(modifier) {
        LiveVideoLayer(url, placeholder, null, Modifier.fillMaxSize(), showControls, onPlayerReady)
        if (url.isEmpty() && !cover.isNullOrEmpty()) AsyncImage(cover, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}
