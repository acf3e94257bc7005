package app.painter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil.compose.ContentPainterElement
import coil.request.ImageRequest

/**
 * A composable that shows [source] with automatic image loading and rendering.
 *
 * @param [source] The image to load.
 * @param [contentDescription] Text used by accessibility services to describe
 * what this image represents. This should always be provided unless this
 * image is used for decorative purposes, and does not represent a meaningful
 * action that a user can take.
 * @param [modifier] Modifier used to adjust the layout algorithm or draw
 * decoration content.
 * @param [alignment] Optional alignment parameter used to place the image in
 * the given bounds defined by the width and height.
 * @param [contentScale] Optional scale parameter used to determine the aspect
 * ratio scaling to be used if the bounds are a different size from the
 * intrinsic size of the image.
 * @param [alpha] Optional opacity to be applied to the AsyncImagePainter when
 * it is rendered onscreen.
 * @param [colorFilter] Optional ColorFilter to apply for the AsyncImagePainter
 * when it is rendered onscreen.
 * @param [filterQuality] Sampling algorithm applied to a bitmap when it is
 * scaled and drawn into the destination.
 * @param [clipToBounds] If true, includes [Modifier.clipToBounds].
 */
@Composable
fun AsyncImage(
    source: ImageSource,
    contentDescription: String?,
    modifier: Modifier,
    transform: (State) -> State,
    onState: ((State) -> Unit)?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: Int,
    clipToBounds: Boolean,
) {
    val context = LocalContext.current

    val data = source.data

    // Unscaled content loads at its original size; otherwise the size follows the layout constraints.
    val sizeResolver =
        if (contentScale == ContentScale.None) {
            // DefaultLoader always resolves to Size.ORIGINAL, so an unscaled image loads at its
            // full size.
            DefaultLoader
        } else {
            // Remembered so the same EmptyTarget instance survives recomposition; since the
            // resolver keys the request below, a new instance each time would rebuild the request.
            remember { EmptyTarget() }
        }

    // Switching contentScale to or from None swaps the resolver, which rebuilds the request.
    val request =
        remember(context, data, sizeResolver) {
            ImageRequest.Builder(context)
                .data(data)
                .size(sizeResolver)
                .build()
        }

    val painter =
        rememberAsyncImagePainter(
            request = request,
            key = source.key,
            transform = transform,
            onState = onState,
            contentScale = contentScale,
            filterQualityInt = filterQuality,
        )

    val painterModifier = request.sizeResolver

    AsyncImageContent(
        modifier =
            if (painterModifier is EmptyTarget) {
                // Only an EmptyTarget resolver joins the modifier chain; DefaultLoader never does.
                modifier.then(painterModifier)
            } else {
                modifier
            },
        painter = painter,
        contentDescription = contentDescription,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        clipToBounds = clipToBounds,
    )
}

@Composable
internal fun AsyncImageContent(
    modifier: Modifier,
    painter: Painter,
    contentDescription: String?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    clipToBounds: Boolean,
) {
    // Semantics are added only when a description is given, with mergeDescendants off so child
    // semantics stay separate.
    val rootModifier = (
        if (contentDescription != null) {
            modifier.semantics(mergeDescendants = false) {
                this.contentDescription = contentDescription
            }
        } else {
            modifier
        }
        )
        .let {
            // The clip comes before the painter element in the chain, so painting is clipped to
            // the layout bounds.
            if (clipToBounds) {
                it.clipToBounds()
            } else {
                it
            }
        }

    // No children are passed; the size comes from the incoming constraints through
    // FixedSizeMeasurePolicy.
    Layout(
        modifier = rootModifier
            .then(
                ContentPainterElement(
                    painter = painter,
                    alignment = alignment,
                    contentScale = contentScale,
                    alpha = alpha,
                    colorFilter = colorFilter,
                ),
            ),
        measurePolicy = FixedSizeMeasurePolicy.instance,
    )
}
