package be.pellatix.advertising.banner.base

import android.content.Context

/**
 * Builds the custom targeting parameters of an ad request from the key mappings and user ids.
 */
interface CustomParamsBuilder {
    fun create(context: Context, mappings: Map<String, String>, userIds: Map<String, String>): Map<String, String>
}
