package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import java.io.Serializable

import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.Image

data class UrlMediaSource(
    var contentUri: String = "",
    var adTag: Ad? = null,
    var isLive: Boolean = false,
    var thumbnail: String? = null,
    var thumbnailImage: Image? = null,
    var duration: Long = -1
) : VideoAmaliaMediaSource(TYPE), Serializable {

    override val uniqueIdentifier: String get() = "rn:$TYPE:$contentUri"

    override fun toMap(): HashMap<String, Any?> = super.toMap().apply {
        put(KEY_CONTENT_URI, contentUri)
        put(KEY_AD_TAG, adTag?.toMap())
        put(KEY_IS_LIVE, isLive)
        put(KEY_THUMBNAIL_URL, thumbnail)
        put(KEY_DURATION, duration)
        // The thumbnail URL is stored under "thumbnailUrl", not the property name.
        put(KEY_THUMBNAIL_IMAGE, thumbnailImage?.toMap())
    }

    companion object {
        const val TYPE = "url"
        const val KEY_CONTENT_URI = "contentUri"
        const val KEY_AD_TAG = "adTag"
        const val KEY_IS_LIVE = "isLive"
        const val KEY_THUMBNAIL_URL = "thumbnailUrl"
        const val KEY_DURATION = "duration"
        const val KEY_THUMBNAIL_IMAGE = "thumbnailImage"
    }
}
