package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * The theme and label of the play button for one player state.
 */
internal data class PlayButtonData(
    val theme: ButtonThemeData,
    val stringKey: StringKey,
)
