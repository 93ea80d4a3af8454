package nl.pellatix.edition.ui.screenshot

import nl.pellatix.edition.ui.components.PreviewCompact
import nl.pellatix.edition.ui.components.PreviewExpanded

/**
 * Preview annotation that is combined using [PreviewExpanded] and [PreviewCompact].
 * Annotate your public Compose functions with this, so screenshots are always generated using both compact and expanded size, and in light and dark mode.
 *
 * Example:
 * ```
 * @ScreenshotPreview
 * @Composable
 * fun MyComposeFunction() { }
 * ```
 *
 * This uses all of the [PreviewExpanded] and [PreviewCompact] annotations, in light and dark mode.
 */
@PreviewCompact.Light
@PreviewCompact.Dark
@PreviewExpanded.Light
@PreviewExpanded.Dark
annotation class ScreenshotPreview
