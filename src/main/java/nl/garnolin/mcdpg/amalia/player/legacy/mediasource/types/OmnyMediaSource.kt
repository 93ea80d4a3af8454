package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import java.io.Serializable

import nl.garnolin.mcdpg.amalia.model.NetworkState

public data class OmnyMediaSource(
    public val clipId: String,
    public val organisationId: String,
) : AudioAmaliaMediaSource(TYPE), Serializable {

    public var fetchState: NetworkState = NetworkState.Idle

    override val title: String?
        get() = extra?.clip?.title

    override val subtitle: String?
        get() = extra?.clip?.getSubtitle()

    override val imageUrl: String?
        get() = extra?.clip?.imageUrl

    override val isMetaDataAvailable: Boolean
        get() = extra?.clip != null

    override fun toMap(): HashMap<String, Any?> {
        return super.toMap().apply {
            this[KEY_CLIP_ID] = clipId
            this[KEY_ORGANISATION_ID] = organisationId
            this[KEY_FETCH_STATE] = fetchState.toMap()
        }
    }

    /**
     * Includes organisationId because clipId alone is only combined with it here; example: org
     * "o", clip "c" gives "rn:omny:o:c".
     */
    override val uniqueIdentifier: String
        get() = "rn:$TYPE:$organisationId:$clipId"

    companion object {
        public const val TYPE: String = "omny"
        public const val KEY_CLIP_ID: String = "clipId"
        /**
         * The stored key is spelled "organizationId" while the property is organisationId; keep
         * the key unchanged for readers of the map.
         */
        public const val KEY_ORGANISATION_ID: String = "organizationId"
        public const val KEY_FETCH_STATE: String = "fetchState"
    }
}
