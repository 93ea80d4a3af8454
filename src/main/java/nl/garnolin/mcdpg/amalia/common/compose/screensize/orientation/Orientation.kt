package nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation

/**
 * The provider maps any configuration value other than landscape to Portrait.
 */
enum class Orientation {
    Portrait,
    Landscape
}
