package nl.garnolin.mcdpg.amalia.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field carries both kotlinx and Gson names so either parser reads the same keys; missing
 * keys fall back to an empty list and zero.
 */
@Serializable
data class Clips(
    @SerialName("Clips")
    @SerializedName("Clips")
    val values: List<Clip> = emptyList(),
    @SerialName("Cursor")
    @SerializedName("Cursor")
    val cursor: Int = 0,
    @SerialName("TotalCount")
    @SerializedName("TotalCount")
    val totalCount: Int = 0,
)
