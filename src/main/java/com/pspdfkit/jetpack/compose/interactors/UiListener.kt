package com.pspdfkit.jetpack.compose.interactors

import androidx.compose.runtime.Immutable
import com.pspdfkit.listeners.scrolling.ScrollState

/**
 * Implement this class to know when the Immersive Mode is enabled or disabled, as well as being notified when the scrolling of the document changes.
 *
 * @property onImmersiveModeEnabled Called when the UI is hidden and immersive mode is enabled.
 * @property onDocumentScroll Called when the scrolling of the document changes.
 *
 * @param onImmersiveModeEnabled Called when the UI is hidden and immersive mode is enabled.
 * @param onDocumentScroll Called when the scrolling of the document changes.
 */
@Immutable
public class UiListener constructor(
    public val onImmersiveModeEnabled: ((Boolean) -> Unit)? = null,
    public val onDocumentScroll: ((ScrollState) -> Unit)? = null
)
