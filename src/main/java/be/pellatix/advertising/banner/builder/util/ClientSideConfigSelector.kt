package be.pellatix.advertising.banner.builder.util

import android.content.Context

/**
 * Picks the config to use from a static config, applying the client-side configs whose conditions
 * match.
 */
interface ClientSideConfigSelector<Config> {
    fun selectConfig(context: Context, staticConfig: String, clientTargeting: Map<String, String>): Config
}
