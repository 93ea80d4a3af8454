package nl.garnolin.mcdpg.amalia.common.compose.screensize

/**
 * Calculates dimensions that depend on the screen size.
 */
internal class ScreenSizeDimensionCalculator
