package nl.pellatix.edition.push.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushSection(
    val title: String?,
    val categories: List<PushSettingConfig>,
) {
    // The categories are mutable, so a copy that is changed must not share them.
    fun deepCopy(): PushSection = copy(categories = categories.map { it.copy() })
}
