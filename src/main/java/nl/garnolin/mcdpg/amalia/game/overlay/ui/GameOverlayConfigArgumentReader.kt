package nl.garnolin.mcdpg.amalia.game.overlay.ui

import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import kotlin.properties.PropertyDelegateProvider
import kotlin.reflect.KProperty

/**
 * Lazily reads the [GameOverlayConfig] stored under [key] in the fragment's arguments.
 */
class GameOverlayConfigArgumentReader(
    private val argsFragment: Fragment,
    private val key: String,
) : PropertyDelegateProvider<Any, Lazy<GameOverlayConfig>> {
    override fun provideDelegate(
        thisRef: Any,
        property: KProperty<*>,
    ): Lazy<GameOverlayConfig> = lazy {
        // Throws ClassCastException if the delegate is used on a property of anything other than a
        // Fragment.
        thisRef.asFragment()
        val arguments = argsFragment.arguments
            ?: throw IllegalArgumentException("No arguments passed")
        // A missing key yields null, which fails the cast below and is reported as a missing
        // argument.
        val value = arguments.get(key)
        try {
            // Any value that is not a GameOverlayConfig, null included, becomes an
            // IllegalArgumentException naming the key.
            value as GameOverlayConfig
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }

    private fun Any.asFragment(): Fragment {
        return this as Fragment
    }
}
