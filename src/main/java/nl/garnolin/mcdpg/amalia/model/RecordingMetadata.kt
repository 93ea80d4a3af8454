package nl.garnolin.mcdpg.amalia.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both annotation sets give the same JSON keys under kotlinx and Gson; kotlinx requires
 * captureEndUtc, which has no default.
 */
@Serializable
data class RecordingMetadata(
    @SerialName("CaptureStartUtc")
    @SerializedName("CaptureStartUtc")
    val captureStartUtc: String = "",

    @SerialName("CaptureEndUtc")
    @SerializedName("CaptureEndUtc")
    val captureEndUtc: String
) : Emittable, java.io.Serializable {

    /* has no contents */
    override fun toMap(): HashMap<String, Any> {
        return hashMapOf()
    }
}
