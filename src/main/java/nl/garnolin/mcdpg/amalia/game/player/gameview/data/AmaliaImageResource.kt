/*
 * An image given either as a remote URL or as a local drawable resource id.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import androidx.annotation.DrawableRes

sealed interface AmaliaImageResource {
    data class Url(val url: String) : AmaliaImageResource
    data class Local(@DrawableRes val resId: Int) : AmaliaImageResource
}
