package nl.pellatix.bffsharedmobile

/**
 * Black in day mode and White in night mode, with a Normal weight and style.
 */
private val defaultTextStyle =
    FeedItemTextStyle(
        textColor = FeedItemModifier.NightModeAwareColor(
            Color.Black.toArgb(),
            Color.White.toArgb(),
        ),
        fontDefinition = FeedFontDefinition(
            fontFamily = "Default",
            weight = FeedFontDefinition.FeedFontWeight.Normal,
            style = FeedFontDefinition.FeedFontStyle.Normal,
        ),
    )

fun argbToUInt(
    alpha: Int,
    red: Int,
    green: Int,
    blue: Int,
): UInt = ((alpha and 0xFF shl 24) or (red and 0xFF shl 16) or (green and 0xFF shl 8) or (blue and 0xFF)).toUInt()
