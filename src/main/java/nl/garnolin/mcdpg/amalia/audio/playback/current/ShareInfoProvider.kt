package nl.garnolin.mcdpg.amalia.audio.playback.current

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.MCDPGAudioPlaybackFeature
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/**
 * Gives what the current audio page shares: only when the host switched sharing on, and only for
 * playables that carry share info.
 */
internal class ShareInfoProvider(private val module: AmaliaAudioPlaybackModule) {
    val isShareEnabled: Boolean
        get() = MCDPGAudioPlaybackFeature.Share in module.featureProvider()

    fun getCurrentShareInfo(playable: AmaliaAudioPlayable): ShareInfo? = playable.shareInfo.takeIf { isShareEnabled }
}
