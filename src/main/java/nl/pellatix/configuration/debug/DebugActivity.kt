package nl.pellatix.configuration.debug

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import nl.pellatix.edition.navigation.Router

@AndroidEntryPoint(androidx.activity.ComponentActivity::class)
class DebugActivity:Hilt_DebugActivity() {

    @Inject
    internal lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window fits system bars before any content is attached.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        super.onCreate(savedInstanceState)
        setContent {
            DebugDeveloperScreen(
                onCloseClick = {
                    finish()
                },
                onNavigateEvent = ::onNavigation,
            )
        }
    }

    /**
     * Translates debug navigation requests into router destinations, with this activity as the
     * launch context.
     */
    private fun onNavigation(nav: DebugNavigation) {
        val destination =
            when (nav) {
                is DebugNavigation.Article -> Router.Destination.Article(nav.id)
                is DebugNavigation.Deeplink -> Router.Destination.Deeplink(nav.url, false)
            }
        router.navigateTo(activity = this, destination = destination)
    }
}
