package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Gson and kotlinx serialization both use the JSON key onVideoStart, and toMap emits it under that
 * key.
 */
@Serializable
@Keep
data class ProductionInfoTracking(
    @SerializedName("onVideoStart")
    @SerialName("onVideoStart")
    val onVideoStartUrl: String?
) : java.io.Serializable, Emittable {

    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "onVideoStart" to onVideoStartUrl,
        )
    }
}
