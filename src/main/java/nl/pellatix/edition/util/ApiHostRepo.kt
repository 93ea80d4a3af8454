package nl.pellatix.edition.util

import android.content.Context

import nl.pellatix.network.httpnetwork.ApiHostRepo
import nl.pellatix.network.httpnetwork.ApiHostRepoSharedPrefs

/**
 * Backs the host overrides with a private preferences file, so values survive restarts and stay
 * local to this app.
 */
@Deprecated("ApiOverrides app screen is only visible in branch debug and release")
fun ApiHostRepo.Companion.create(context: Context): ApiHostRepo =
    ApiHostRepoSharedPrefs(
        context.getSharedPreferences("HostSharedPrefs", Context.MODE_PRIVATE)
    )
