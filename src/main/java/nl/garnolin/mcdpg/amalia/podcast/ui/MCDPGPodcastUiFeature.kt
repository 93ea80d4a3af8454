package nl.garnolin.mcdpg.amalia.podcast.ui

/**
 * Represents a feature flag to enable or disable specific podcast features.
 *
 * The enabled features are supplied through the provider of [AmaliaPodcastUiModule],
 * which defaults to an empty set:
 *
 * ```
 * AmaliaPodcastUiModule(
 *     featureProvider = { emptySet() }
 * )
 * ```
 */
public enum class MCDPGPodcastUiFeature {
    /**
     * Only entry so far; enabling it means returning it from the feature provider.
     */
    Bookmark,
}
