package be.pellatix.advertising.userprofile.config

import be.pellatix.advertising.userprofile.base.annotation.Generated
import kotlinx.serialization.Serializable

@Generated
@Serializable
data class InitConfig(
    val debug: Boolean = false,
    val cxense: Cxense? = null,
    val inHouseData: InHouseData? = null
) {
    @Generated
    @Serializable
    data class Cxense(
        val username: String,
        val apiKey: String,
        val persistedQueryIds: Map<String, String>? = emptyMap(),
        val siteGroupIds: List<SiteGroup>
    ) {
        @Generated
        @Serializable
        data class SiteGroup(
            val type: String,
            val siteGroupIds: List<String>
        )
    }

    @Generated
    @Serializable
    data class InHouseData(
        val dmoiApiKey: String,
        val rdmoiRotatingFrequencyInDays: Int? = null
    )
}
