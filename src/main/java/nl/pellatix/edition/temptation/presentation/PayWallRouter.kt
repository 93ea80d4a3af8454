package nl.pellatix.edition.temptation.presentation

import android.app.Activity

interface PayWallRouter {
    /**
     * The suspend modifier stays even though implementations may not suspend; this annotation
     * silences the warning about that.
     */
    @Suppress("ASYNC_SUSPEND_FUNCTION")
    suspend fun navigateTo(activity: Activity, event: Destination)

    sealed class Destination {
        data object Login : Destination()
        data object Logout : Destination()
        data object LinkSubscription : Destination()
        data object Dismiss : Destination()
        // The url in WebView, Subscribe and Navigate may be null, so each handler must decide what
        // to do without one.
        data class WebView(val url: String?) : Destination()
        data class Subscribe(val url: String?) : Destination()
        data class Navigate(val url: String?) : Destination()
    }
}
