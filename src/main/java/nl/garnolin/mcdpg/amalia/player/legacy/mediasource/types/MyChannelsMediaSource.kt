package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import java.io.Serializable

import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.User

public data class MyChannelsMediaSource(
    public var mcId: String = "",
    public var fetchState: NetworkState = NetworkState.Idle,
    public var user: User? = null,
    public var embedType: EmbedType = EmbedType.Video,
    public val customId: String? = null,
) : VideoAmaliaMediaSource(TYPE), Serializable {

    /**
     * toString returns the wire value so string templates produce the same text that toMap writes.
     */
    public enum class EmbedType(public val value: String) {
        Video("video"),
        FoxSportsVideo("fox-sports-video");

        override fun toString(): String = value
    }

    companion object {
        public const val TYPE = "mc"
        public const val KEY_MC_ID = "mcId"
        public const val INTERNAL_KEY_STATE = "_internal_state"
        public const val KEY_EXTRA = "extra"
        public const val KEY_EMBED_TYPE = "embedType"
        public const val KEY_USER = "user"
        public const val KEY_AD_TAG_OPTIONS = "adTagOptions"

        public const val KEY_BRAND = "brand"

        public const val DEFAULT_BRAND = "ad"
    }

    class Factory {
        fun create(mcId: String): MyChannelsMediaSource {
            return MyChannelsMediaSource(mcId = mcId)
        }
    }

    override val uniqueIdentifier: String
        get() = customId ?: "rn:$TYPE:$mcId"

    /**
     * Clears fetched extra data and returns to Idle so the source can be fetched again; mcId, user
     * and embedType are kept.
     */
    fun reset() {
        extra = null
        this.fetchState = NetworkState.Idle
    }

    /**
     * Writes the string value of embedType, such as "fox-sports-video", not the enum name; null
     * extra or user is stored as a null entry.
     */
    override fun toMap(): HashMap<String, Any?> {
        return super.toMap().apply {
            this[KEY_MC_ID] = mcId
            this[INTERNAL_KEY_STATE] = fetchState.toMap()
            this[KEY_EXTRA] = extra?.toMap()
            this[KEY_EMBED_TYPE] = embedType.value
            this[KEY_USER] = user?.toMap()
        }
    }
}
