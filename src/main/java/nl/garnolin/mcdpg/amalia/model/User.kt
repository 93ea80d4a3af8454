package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Defaults let a User deserialize with missing fields; an absent level counts as "free".
 */
@Serializable
@Keep
data class User(
    var id: String = "",
    var type: String = "",
    var level: String = "free"
) : Emittable, java.io.Serializable {

    /**
     * Keys mirror the property names; each call returns a new map.
     */
    override fun toMap(): HashMap<String, Any> {
        return hashMapOf(
            "id" to id,
            "type" to type,
            "level" to level
        )
    }
}
