package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import java.io.Serializable

import nl.garnolin.mcdpg.amalia.model.ControlOptions

/**
 * Media source for a game ad, identified by its url; publisher is held but not written by toMap.
 */
public data class GameAdMediaSource(
    public val url: String,
    public val publisher: String
) : AdMediaSource(TYPE), Serializable {
    // Only the first option is set explicitly; the others keep their defaults
    override var controlOptions: ControlOptions = ControlOptions(false)

    /**
     * Example: url "x" gives "rn:gamead:x". Two instances with the same url share this identifier
     * even if publishers differ.
     */
    override val uniqueIdentifier: String
        get() = "rn:$TYPE:$url"

    companion object {
        public const val TYPE = "gamead"
        public const val KEY_URL = "url"
        public const val KEY_PUBLISHER = "origin"
    }

    override fun toMap(): HashMap<String, Any?> = super.toMap().apply {
        put(KEY_URL, url)
    }
}
