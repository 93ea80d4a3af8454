package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
data class MyChannelsPodcastChapter(
    var id: String = "",
    var name: String = "",
    var position: String = ""
) : Emittable, java.io.Serializable, IEntity {
    override fun toMap(): HashMap<String, Any> = hashMapOf("id" to id, "name" to name, "position" to position)
    /**
     * The id defaults to empty, so key() returns an empty string until id is set.
     */
    override fun key(): String = id.toString()
}
