package com.pspdfkit.compose.ui.components

/**
 * Shared callback for the horizontal scrollbar that does nothing.
 */
internal object HorizontalScrollbarNoOpAction : () -> Unit {

    /**
     * A single stateless object, so every use shares one instance instead of allocating a new
     * lambda.
     */
    override fun invoke() = Unit
}
