package nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.ext

import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolumeDefault
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.delegate.PlayerManagerFixedMediaDelegate

/**
 * Muting maps onto the two fixed volume presets, so unmuting restores ON rather than any earlier
 * custom volume level.
 */
fun PlayerManagerFixedMediaDelegate.setMuted(muted: Boolean) {
    setVolume(if (muted) {
        AmaliaPlayerVolumeDefault.OFF
    } else {
        AmaliaPlayerVolumeDefault.ON
    })
}
