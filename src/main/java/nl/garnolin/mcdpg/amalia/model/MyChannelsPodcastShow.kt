package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import java.util.UUID

@Keep
@Serializable
data class MyChannelsPodcastShow(
    val description: String? = "",
    val image: Image? = null,
    val title: String? = "",
    val id: String? = "",
    val numberOfClips: Int = 0
) : IEntity, java.io.Serializable, Emittable {

    /**
     * A null title yields a new random key on every call, so such a show's key is not stable.
     */
    override fun key(): String = title ?: UUID.randomUUID().toString()

    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            Pair("title", title),
            Pair("description", description),
            Pair("image", image?.toMap())
        )
    }
}
