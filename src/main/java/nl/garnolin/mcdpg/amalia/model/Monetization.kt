package nl.garnolin.mcdpg.amalia.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each key carries both kotlinx and Gson names, so either parser reads the PascalCase fields;
 * absent keys default to empty or false.
 */
@Serializable
data class Monetization(
    @SerialName("MidRolls")
    @SerializedName("MidRolls")
    val midRolls: List<String> = emptyList(),
    @SerialName("PostRoll")
    @SerializedName("PostRoll")
    val postRoll: Boolean = false,
    @SerialName("PreRoll")
    @SerializedName("PreRoll")
    val preRoll: Boolean = false
) : java.io.Serializable
