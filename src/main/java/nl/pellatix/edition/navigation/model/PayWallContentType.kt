package nl.pellatix.edition.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every subtype carries only an id, so callers branch on the subtype to tell content kinds apart.
 * Being Parcelable, instances can travel in a Bundle or Intent.
 */
sealed class PayWallContentType : Parcelable {
    abstract val id: String

    @Parcelize
    data class Edition(
        override val id: String,
    ) : PayWallContentType()

    @Parcelize
    data class Feed(
        override val id: String,
    ) : PayWallContentType()

    @Parcelize
    data class Article(
        override val id: String,
    ) : PayWallContentType()

    @Parcelize
    data class Podcast(
        override val id: String,
    ) : PayWallContentType()

    /**
     * GameV1 and GameV2 are distinct subtypes, so equal ids of each never compare equal.
     */
    @Parcelize
    data class GameV1(
        override val id: String,
    ) : PayWallContentType()

    @Parcelize
    data class GameV2(
        override val id: String,
    ) : PayWallContentType()
}
