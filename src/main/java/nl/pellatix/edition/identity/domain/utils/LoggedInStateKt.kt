@file:JvmName("LoggedInStateKt")

package nl.pellatix.edition.identity.domain.utils

import net.pellatix.pipoidcsdk.model.CheckSessionResult

/**
 * The when is exhaustive over the three session results, so a new result type fails to compile
 * here instead of falling through silently.
 */
fun CheckSessionResult.toLoggedInState(): LoggedInState {
    return when (this) {
        is CheckSessionResult.LoggedIn -> LoggedInState.LoggedIn(lastKnowUserinfo)
        is CheckSessionResult.Expired -> LoggedInState.Expired(lastKnowUserinfo)
        is CheckSessionResult.LoggedOut -> LoggedInState.Anonymous
    }
}
