package nl.garnolin.mcdpg.amalia.player.modern.tracking

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable

/**
 * Gives the key under which the tracking of one playable is kept: the playback type id and the
 * media id joined by a colon, the same as the playable id.
 */
public class AmaliaPlayerModernTrackingKeyFactory {
    public fun create(mediaId: String, playbackType: PlaybackType): String = playbackType.id + ":" + mediaId

    public fun create(playable: AmaliaPlayable): String = create(playable.mediaId, playable.type)
}
