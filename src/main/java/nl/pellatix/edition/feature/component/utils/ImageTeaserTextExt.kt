package nl.pellatix.edition.feature.component.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.style.TextAlign

import nl.pellatix.bffsharedmobile.FeedItemModifier
import nl.pellatix.bffsharedmobile.FeedItemModifier.BackgroundType.GradientStop
import nl.pellatix.bffsharedmobile.argbToUInt
import nl.pellatix.edition.feed.domain.model.teaser.extra.Color
import nl.pellatix.edition.feed.domain.model.teaser.extra.ContentAlignment
import nl.pellatix.edition.teasers.domain.model.teasers.extra.ImageTeaserText
import nl.pellatix.edition.teasers.domain.model.teasers.extra.PositionAlignment

internal val ImageTeaserText.backgroundGradient: AndroidViewModifier.BackgroundDefinition.Gradient?
    get() {
        fun offset(startX: Float = 0f, startY: Float = 0f, endX: Float = 0f, endY: Float = 0f) =
            Offset(startX, startY) to Offset(endX, endY)

        // Null when no gradient colour is set. Channels arrive as fractions and are scaled to
        // 0..255, so an alpha of 0.5 becomes 127 because toInt truncates.
        return gradientColorRgba?.let { rgba ->
            val color = argbToUInt(
                (rgba.alpha * 255).toInt(),
                (rgba.red * 255).toInt(),
                (rgba.green * 255).toInt(),
                (rgba.blue * 255).toInt(),
            )
            // Same RGB with alpha zero, so the fade dims opacity only and never blends through
            // another hue.
            val transparent = color and 0x00FFFFFFu

            val verticalAlignment = position.verticalAlignment

            // The gradient starts at the edge where the text sits and fades toward the opposite edge.
            val (startValues, endValues) = when (verticalAlignment) {
                ContentAlignment.Center,
                ContentAlignment.EndOrBottom -> {
                    // Center shares the bottom-up direction, but its stops are symmetric, so the
                    // direction makes no visible difference there.
                    offset(startY = Float.POSITIVE_INFINITY)
                }
                ContentAlignment.StartOrTop -> {
                    // Infinite Y stands for the far edge of whatever size the gradient is drawn
                    // at, since the box size is not known here.
                    offset(endY = Float.POSITIVE_INFINITY)
                }
            }

            val stops: List<GradientStop> = when (verticalAlignment) {
                // Center text gets a solid band from 28% to 72% of the height, fading out toward
                // both edges.
                ContentAlignment.Center -> {
                    listOf(
                        GradientStop(FeedItemModifier.NightModeAwareColor(transparent), 0.0f),
                        GradientStop(FeedItemModifier.NightModeAwareColor(color), 0.28f),
                        GradientStop(FeedItemModifier.NightModeAwareColor(color), 0.72f),
                        GradientStop(FeedItemModifier.NightModeAwareColor(transparent), 1.0f),
                    )
                }

                else -> {
                    // Solid at the start edge where the text sits, fully transparent at the
                    // opposite edge.
                    listOf(
                        GradientStop(FeedItemModifier.NightModeAwareColor(color), 0.0f),
                        GradientStop(FeedItemModifier.NightModeAwareColor(transparent), 1.0f),
                    )
                }
            }

            // Stops become location to colour pairs in their listed order, which stays ascending
            // by location.
            AndroidViewModifier.BackgroundDefinition.Gradient(
                startValues,
                endValues,
                stops.map { it.location to it.color },
            )
        }
    }

/**
 * Case-insensitive; null or any unrecognised value falls back to Start.
 */
internal fun String?.toTextAlign(): TextAlign {
    return when (this?.uppercase()) {
        "LEFT" -> TextAlign.Start
        "RIGHT" -> TextAlign.End
        "CENTER" -> TextAlign.Center
        else -> TextAlign.Start
    }
}

internal fun String?.toHorizontalArrangement(): Arrangement.Horizontal {
    return when (this?.uppercase()) {
        "LEFT" -> Arrangement.Start
        "RIGHT" -> Arrangement.End
        "CENTER" -> Arrangement.Center
        else -> Arrangement.Start
    }
}

/**
 * Null and any value without a branch here fall back to Start, matching the string variant.
 */
internal fun PositionAlignment?.toHorizontalArrangement(): Arrangement.Horizontal {
    return when (this) {
        PositionAlignment.Left -> Arrangement.Start
        PositionAlignment.Right -> Arrangement.End
        PositionAlignment.Center -> Arrangement.Center
        else -> Arrangement.Start
    }
}

internal fun PositionAlignment?.toTextAlign(): TextAlign {
    return when (this) {
        PositionAlignment.Left -> TextAlign.Start
        PositionAlignment.Right -> TextAlign.End
        PositionAlignment.Center -> TextAlign.Center
        else -> TextAlign.Start
    }
}
