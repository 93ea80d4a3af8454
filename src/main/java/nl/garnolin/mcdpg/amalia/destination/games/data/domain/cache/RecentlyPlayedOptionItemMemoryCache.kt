/*
 * Holds the last recently played options in memory; null means none have been stored yet.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions

class RecentlyPlayedOptionItemMemoryCache {
    var options: RecentlyPlayedOptions? = null
}
