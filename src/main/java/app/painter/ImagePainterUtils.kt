/*
 * Helpers for building Coil image requests: a size resolver that asks for the image's original
 * size, zero-size constraints, and a composable that turns any model into a remembered request.
 */
package app.painter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import coil.request.ImageRequest
import coil.size.Size
import coil.size.SizeResolver

internal val ZeroConstraints = Constraints(maxWidth = 0, maxHeight = 0)

internal val DefaultLoader: SizeResolver = SizeResolver(Size.ORIGINAL)

@Composable
internal fun rememberImageRequest(model: Any?): ImageRequest {
    // An existing request is returned as is, without being remembered or rebuilt.
    if (model is ImageRequest) {
        return model
    }

    val context = LocalContext.current
    return remember(context, model) {
        ImageRequest.Builder(context)
            .data(model)
            .build()
    }
}
