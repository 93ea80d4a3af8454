package be.pellatix.advertising.userprofile.base.cache

import kotlinx.serialization.Serializable

/**
 * The value may be null, so a key can be cached as explicitly empty.
 */
@Serializable
data class CacheEntry(val value: String?, val date: String)
