package nl.garnolin.mcdpg.amalia.podcast.ui

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * Defines the features of the podcast UI module.
 */
public enum class AmaliaPodcastUiFeature : AmaliaModuleFeature {
    /**
     * Feature flag for bookmarks.
     */
    Bookmark,
}
