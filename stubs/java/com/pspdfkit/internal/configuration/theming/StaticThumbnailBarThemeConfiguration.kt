// Stand-in for the PDF SDK's static thumbnail bar theme, which no file of the tree declares: the thumbnail size
// settings only.
package com.pspdfkit.internal.configuration.theming

internal class StaticThumbnailBarThemeConfiguration(
    val thumbnailWidth: Int,
    val thumbnailHeight: Int,
    val usePageAspectRatio: Boolean,
)
