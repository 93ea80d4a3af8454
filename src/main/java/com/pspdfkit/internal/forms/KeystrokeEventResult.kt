package com.pspdfkit.internal.forms

/**
 * Stores the result of a keystroke event.
 * The [error] is available if some error occurred.
 *
 * @param value The value of the keystroke event handling.
 * @param error The error from the keystroke event handling.
 */
data class KeystrokeEventResult(
    val value: String?,
    val error: String?
)
