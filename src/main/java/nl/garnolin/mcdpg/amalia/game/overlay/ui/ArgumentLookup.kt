package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.app.Activity

import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.InitGameOverlayConfig

class ArgumentLookup(
    private val thisRef: Any,
    private val key: String,
    private val argsActivity: Activity,
) : () -> InitGameOverlayConfig {
    override fun invoke(): InitGameOverlayConfig {
        // This cast throws ClassCastException when thisRef is not an Activity; the result is never
        // used.
        thisRef as Activity
        return argsActivity.intent?.extras?.run {
            // A missing value fails the cast with a NullPointerException; only a wrong type is reported as missing
            try {
                get(key) as InitGameOverlayConfig
            } catch (e: ClassCastException) {
                // Only a wrong type reaches here; a missing key gives a null that fails the cast
                // with a NullPointerException instead.
                throw IllegalArgumentException("$key argument is required.")
            }
        }
            ?: throw IllegalArgumentException("No arguments passed")
    }
}
