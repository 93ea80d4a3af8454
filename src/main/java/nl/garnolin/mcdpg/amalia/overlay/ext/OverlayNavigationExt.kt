package nl.garnolin.mcdpg.amalia.overlay.ext

import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayCloseListener

/**
 * The parent fragment is checked first, so an enclosing dialog fragment handles close before the
 * hosting activity does; returns null when neither implements the listener.
 */
fun Fragment.findOverlayCloseListener(): AmaliaOverlayCloseListener? {
    return parentFragment as? AmaliaOverlayCloseListener
        ?: context as? AmaliaOverlayCloseListener
}
