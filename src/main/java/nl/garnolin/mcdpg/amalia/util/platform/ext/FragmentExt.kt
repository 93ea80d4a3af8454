package nl.garnolin.mcdpg.amalia.util.platform.ext

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment

/**
 * Find the OnBackPressedDispatcher.
 *
 * Returns the parent fragment if it is an OnBackPressedDispatcherOwner, otherwise the context if it
 * is one, otherwise null.
 */
fun Fragment.findOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? {
    (parentFragment as? OnBackPressedDispatcherOwner)?.let {
        // The parent fragment is checked first so nested fragments handle back before the hosting
        // activity.
        return it
    }

    return (context as? OnBackPressedDispatcherOwner)
}
