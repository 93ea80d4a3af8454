package nl.garnolin.mcdpg.amalia.video.player.ad

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.AdSettings

/**
 * Pairs the ad settings with the time they were cached.
 */
@Serializable
data class AdSettingsCacheData(
    val value: AdSettings,
    val cacheTimestamp: Long
)
