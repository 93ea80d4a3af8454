package nl.pellatix.edition.ui.screenshot

import nl.pellatix.edition.ui.components.PreviewCompact
import nl.pellatix.edition.ui.components.PreviewExpanded
import nl.pellatix.edition.ui.components.PreviewMedium

/**
 * Preview annotation that combines the font scaled previews.
 * Annotate your public Compose functions with this, so screenshots are always generated.
 *
 * Example:
 * ```
 * @ScreenshotFontScalePreview
 * @Composable
 * fun MyComposeFunction() { }
 * ```
 *
 * This uses all of the [PreviewExpanded], [PreviewMedium], and [PreviewCompact] annotations, using only the light mode
 * with scaled fonts (see the given annotations).
 */
@PreviewExpanded.LightFontScaled
@PreviewMedium.LightFontScaled
@PreviewCompact.LightFontScaled
annotation class ScreenshotFontScalePreview
