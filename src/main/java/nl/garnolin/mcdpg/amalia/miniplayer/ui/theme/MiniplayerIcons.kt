package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.annotation.DrawableRes

/**
 * Drawable resource ids for each control, resolved from settings icons.
 */
data class MiniplayerIcons(
    @DrawableRes val play: Int,
    @DrawableRes val pause: Int,
    @DrawableRes val stop: Int,
    @DrawableRes val close: Int,
)
