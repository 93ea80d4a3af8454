package nl.garnolin.mcdpg.amalia.destination.games.tracking

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationDefaultProperties
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationDefaultPropertiesProvider
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

class GamesDestinationDefaultPropertiesProviderImpl(
    private val hardwareInfo: HardwareInfo
) : GamesDestinationDefaultPropertiesProvider {
    /**
     * Tablet status comes from screen size each time this is called. The app version is a fixed
     * value in the code.
     */
    override fun provide(): GamesDestinationDefaultProperties =
        GamesDestinationDefaultProperties(
            isTablet = hardwareInfo.isTabletSize,
            amaliaVersion = "2025.1.0"
        )
}
