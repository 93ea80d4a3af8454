package nl.pellatix.edition.util.hostresolver

import android.content.Context

import nl.pellatix.edition.util.create
import nl.pellatix.network.httpnetwork.ApiHostRepo
import nl.pellatix.network.httpnetwork.ApiHostResolver

/**
 * Builds a resolver with a repository backed by the host shared preferences, outside of injection.
 */
fun ApiHostResolver.Companion.instance(context: Context): ApiHostResolver =
    ContentApiHostResolver(
        context,
        ApiHostRepo.create(context),
    )
