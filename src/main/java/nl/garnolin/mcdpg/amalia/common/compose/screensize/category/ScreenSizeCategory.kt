package nl.garnolin.mcdpg.amalia.common.compose.screensize.category

/**
 * Kept for callers that still reference it.
 */
@Deprecated(message = "This piece of library will be removed in a future version, accessing will cause runtime errors.")
enum class ScreenSizeCategory {
    Small,
    Medium,
    Large,
    ExtraLarge
}
