package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/**
 * Turns a playable into the auth content for its audio type.
 */
class AuthAudioContentMapper {
    fun from(playable: AmaliaAudioPlayable): MCDPGAuthContent {
        // Every audio type passes mediaId unchanged; the when has no else, so adding a new audio
        // type makes it fail to compile until it is mapped.
        val authAudioContent = when (playable.type) {
            PlaybackType.Audio.Radio -> MCDPGAudioAuthContent.Radio(playable.mediaId)
            PlaybackType.Audio.Article -> MCDPGAudioAuthContent.Article(playable.mediaId)
            PlaybackType.Audio.Podcast -> MCDPGAudioAuthContent.Podcast(playable.mediaId)
        }

        return authAudioContent
    }
}
