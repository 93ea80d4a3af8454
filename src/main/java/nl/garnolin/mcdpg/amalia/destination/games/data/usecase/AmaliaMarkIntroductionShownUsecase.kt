package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache

class AmaliaMarkIntroductionShownUsecase(
    private val cache: AmaliaCache
) {

    companion object {
        private const val KEY_CACHE_HAS_EXPLORE_INTRODUCTION_BEEN_SHOWN =
            "amalia_games_dest_announce_explore_introduction_shown"
    }

    /**
     * Read from the cache only on first access; later changes to the key are not seen through this
     * property.
     */
    private val hasExploreIntroductionCache by lazy {
        cache.getBoolean(KEY_CACHE_HAS_EXPLORE_INTRODUCTION_BEEN_SHOWN, defaultValue = false)
    }
}
