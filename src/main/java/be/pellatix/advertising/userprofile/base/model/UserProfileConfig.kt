/*
 * Each subclass holds one service's settings, so a when over this sealed type covers Cxense and
 * InHouseData. An unset rdmoiFrequencyInDays becomes one day at initialization.
 */
package be.pellatix.advertising.userprofile.base.model

/**
 * The config of one user profile service.
 */
sealed class UserProfileConfig {
    data class Cxense(
        val username: String,
        val apiKey: String,
        val idConfig: Map<String, String>,
        val siteGroupIds: Map<String, Set<String>>? = null,
        val persistedQueryIds: Map<String, String>? = null,
    ) : UserProfileConfig()

    data class InHouseData(
        val environmentName: String,
        val dmoiApiKey: String,
        val rdmoiFrequencyInDays: Int? = null,
    ) : UserProfileConfig()
}
