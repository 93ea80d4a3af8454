package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import androidx.annotation.Keep

import java.io.Serializable

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.contentype.Audio

/**
 * An amalia media source that also contains audio
 */
@Deprecated("")
@Keep
sealed class AudioAmaliaMediaSource(
    type: String = TYPE_UNDEFINED
) : AmaliaMediaSource(
    type,
    Audio()
), Serializable {
    /**
     * The latest state of the meta data
     */
    abstract val title: String?

    /**
     * The latest state of the meta data
     */
    abstract val subtitle: String?

    /**
     * The latest state of the meta data
     */
    abstract val imageUrl: String?

    abstract val isMetaDataAvailable: Boolean
}
