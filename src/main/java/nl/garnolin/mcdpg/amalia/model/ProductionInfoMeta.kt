package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
class ProductionInfoMeta : java.io.Serializable, Emittable {
    var id: Long = 0
    var title: String? = null
    var adsForbidden: Boolean? = null

    /**
     * Keys match the property names; a null adsForbidden stays null rather than becoming false.
     */
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "id" to id,
            "title" to title,
            "adsForbidden" to adsForbidden
        )
    }
}
