package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

/**
 * Groups every miniplayer theme setting into one value.
 */
data class MCDPGMiniplayerThemeData(

    val values: MCDPGMiniplayerValues,
    val dimens: MCDPGMiniplayerDimens,
    val colors: MCDPGMiniplayerColors,
    val icons: MCDPGMiniplayerIcons,
    val typography: MCDPGMiniplayerTypography
)
