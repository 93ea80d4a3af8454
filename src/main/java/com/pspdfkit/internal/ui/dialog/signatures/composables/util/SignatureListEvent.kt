package com.pspdfkit.internal.ui.dialog.signatures.composables.util

import com.pspdfkit.signatures.Signature

/**
 * Events a signature list sends up to its host.
 */
sealed interface SignatureListEvent {
    data class OnSignaturePicked(val signature: Signature) : SignatureListEvent
    data object OnCheckedItemsCleared : SignatureListEvent
    data class OnCheckedItemsChanged(val signatures: List<Signature>) : SignatureListEvent
}
