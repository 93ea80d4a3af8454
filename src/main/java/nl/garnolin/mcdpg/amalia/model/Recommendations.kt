package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
class Recommendations : Emittable, java.io.Serializable {
    var recommendationId: String = ""
    var videos: List<ProductionInfo> = ArrayList()

    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "recommendationId" to recommendationId,
            "videos" to videos.map { it.toMap() }
        )
    }

    override fun toString(): String {
        return toMap().toString()
    }

    // Joins the ids of the first [amount] videos with ':'
    fun createHash(amount: Int = 4): String {
        // Fewer videos than amount give a shorter hash; an empty list or zero amount gives "", and
        // a negative amount makes take throw.
        return videos.take(amount).map { it.id }.joinToString(":")
    }
}
