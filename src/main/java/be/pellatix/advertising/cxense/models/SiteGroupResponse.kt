package be.pellatix.advertising.cxense.models

/**
 * The site groups a persisted query returns.
 */
data class SiteGroupResponse(val siteGroups: List<SiteGroup> = emptyList()) {
    data class SiteGroup(val id: String)
}
