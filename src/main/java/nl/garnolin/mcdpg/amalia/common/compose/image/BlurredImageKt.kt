package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.commit451.coiltransformations.BlurTransformation
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur

/**
 * Composable that blurs the image at [imageUrl] and sets it as a background to the content provided in [foreground].
 *
 * The image is not directly scaled by us, but by the underlying platform.
 * This is done by using a [BoxWithConstraints] and setting the [ImageRequest] size to the size provided by the parent.
 *
 * Because of the usage of Coil, any transformations applied by Coil, such as blurring the image with the use of the
 * [BlurTransformation], will always be calculated from the center of the resource. This means that when a wide
 * image is provided and the background image is taller than the provided image, then the image blur might make the
 * image seem like it has "lines" on the top and bottom.
 *
 * To prevent said "lines", the image is scaled to 1.5 times the set width and 2.5 times the set height.
 * This is done to make the image hypothetically so large that the image will definitely cover every corner of the
 * provided image.
 *
 * While this works great for images that have space near the edges (parts of the image that can be stretched without
 * cropping), it might look ugly for images where we actually only want to see a single line that we want to stretch
 * out (lines that should not be stretched, as it will blur too much after the transformations).
 *
 * A blurred background image, covered by a layer of the given color.
 *
 * @param imageUrl URL pointing to an online resource to retrieve an image from, that will be blurred and
 * downscaled to reduce size and memory.
 * @param fadeColor optional color that is drawn over the whole blurred image. Defaults to
 * [BlurredImageDefaults.fadeColor]. A good color for this one would be the same as the background color.
 * @param placeholder optional [Painter] that is painted before the image is retrieved from [imageUrl]. Defaults to
 * [previewPlaceholderBlur].
 * @param blurRadius radius value of the blur that is applied to the [imageUrl] once it is
 * retrieved. A higher value makes the image more blurry, a lower value less blurry. Defaults to `18f`.
 * @param blurSampling represents to what extent the image is downscaled (this is usually called sampled) as part of
 * the blurring process. Higher numbers downscale the image more and thus blur it out more.
 * @param foreground composable that is set on top of the contents, in the Box.
 */
@Composable
fun BlurredImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    fadeColor: Color = BlurredImageDefaults.fadeColor,
    placeholder: Painter? = previewPlaceholderBlur(),
    blurRadius: Float = 18f,
    blurSampling: Float = 10f,
    foreground: @Composable () -> Unit
) {
    // Constraints from this box size the image request, so the decode matches the space given by
    // the parent. An unbounded max (Infinity) would be passed through unchanged as the request
    // size.
    BoxWithConstraints(
        modifier = modifier
    ) {
        // The image is fetched at the parent's max size and blurred by Coil before display.
        // blurSampling downscales it first, so the blur works on fewer pixels.
        val blurredImage = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .size(constraints.maxWidth, constraints.maxHeight)
            .transformations(BlurTransformation(LocalContext.current, blurRadius, blurSampling))
            .build()

        // The scale enlarges the blurred image around its center, 1.5x wide and 2.5x tall. The
        // lighter edges of a Coil blur then fall outside the box. clipToBounds is applied before
        // the scale, so the overflow is cut at the box's own bounds.
        AsyncImage(
            modifier = Modifier
                .matchParentSize()
                .clipToBounds()
                .scale(1.5f, 2.5f),
            model = blurredImage,
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            placeholder = placeholder
        )
        // Drawn after the image and before the foreground, so the fade tints only the background.
        Box(
            Modifier
                .matchParentSize()
                .background(fadeColor)
        )
        // Called last, so the foreground draws on top of both the image and the fade layer.
        foreground()
    }
}
