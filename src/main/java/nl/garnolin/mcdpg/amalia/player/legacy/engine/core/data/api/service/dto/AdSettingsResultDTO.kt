package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.dto

import nl.garnolin.mcdpg.amalia.model.AdSettings

/**
 * Answer of the ad settings request.
 */
data class AdSettingsResultDTO(val settings: AdSettings)
