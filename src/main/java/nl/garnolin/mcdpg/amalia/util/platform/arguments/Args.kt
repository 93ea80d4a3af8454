package nl.garnolin.mcdpg.amalia.util.platform.arguments

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Reads the intent extra [key] on first use; fails when it is missing or of another type.
 */
inline fun <reified T> Activity.args(key: String): Lazy<T> = lazy {
    @Suppress("DEPRECATION")
    intent?.extras?.get(key) as? T ?: throw IllegalArgumentException("$key argument is required.")
}

/**
 * Reads the fragment argument [key] on first use; fails when it is missing or of another type.
 */
inline fun <reified T> Fragment.args(key: String): Lazy<T> = lazy {
    @Suppress("DEPRECATION")
    arguments?.get(key) as? T ?: throw IllegalArgumentException("$key argument is required.")
}

/**
 * Reads the fragment argument [key] on first use, or [default] when it is missing.
 */
inline fun <reified T> Fragment.args(key: String, default: T): Lazy<T> = lazy {
    @Suppress("DEPRECATION")
    arguments?.get(key) as? T ?: default
}
