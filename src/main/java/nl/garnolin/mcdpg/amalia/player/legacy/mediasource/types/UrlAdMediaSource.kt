package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import java.io.Serializable

import nl.garnolin.mcdpg.amalia.model.Ad

data class UrlAdMediaSource(val adTag: Ad.Url?) : AdMediaSource(TYPE), Serializable {

    /**
     * A null adTag or url yields the identifier "rn:ad:null", shared by all such ads.
     */
    override val uniqueIdentifier: String get() = "rn:$TYPE:${adTag?.url}"

    override fun toMap(): HashMap<String, Any?> = super.toMap().apply {
        put(KEY_ADTAG_KEY, adTag?.toMap())
    }

    companion object {
        const val TYPE = "ad"
        const val KEY_ADTAG_KEY = "adTag"
    }
}
