/*
 * Describes a live radio stream as an audio media source; its preparer sets it on the player as
 * live and without a saved position. Its map adds every constructor field to the base map under
 * the companion's keys. The factory only calls the constructor, with the same defaults.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import java.io.Serializable

/**
 * A live radio stream, played from [stream] with its own metadata.
 */
public data class RadioMediaSource(
    public val id: String,
    public val stream: String,
    override val title: String? = null,
    override val subtitle: String? = null,
    public val thumbnail: String? = null,
) : AudioAmaliaMediaSource(TYPE), Serializable {

    override val imageUrl: String?
        get() = thumbnail

    override val isMetaDataAvailable: Boolean
        get() = true

    /**
     * Built from the type and the id alone, so two sources with the same id but different streams
     * share one identifier; for example, id "538" gives "rn:radio:538".
     */
    override val uniqueIdentifier: String
        get() = "rn:$TYPE:$id"

    /**
     * The entries are put after the base map is built, so any base entry under the same key is
     * overwritten here.
     */
    override fun toMap(): HashMap<String, Any?> = super.toMap().apply {
        put(KEY_ID, id)
        put(KEY_STREAM, stream)
        put(KEY_TITLE, title)
        put(KEY_SUBTITLE, subtitle)
        put(KEY_THUMBNAIL, thumbnail)
    }

    public class Factory {
        public fun create(id: String, stream: String, title: String? = null, subtitle: String? = null, thumbnail: String? = null): RadioMediaSource =
            RadioMediaSource(id, stream, title, subtitle, thumbnail)
    }

    companion object {
        public const val TYPE: String = "radio"
        public const val KEY_ID: String = "id"
        public const val KEY_STREAM: String = "stream"
        public const val KEY_TITLE: String = "title"
        public const val KEY_SUBTITLE: String = "subtitle"
        public const val KEY_THUMBNAIL: String = "thumbnail"
    }
}
