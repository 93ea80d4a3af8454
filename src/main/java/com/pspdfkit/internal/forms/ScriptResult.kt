package com.pspdfkit.internal.forms

/**
 * Class used to represent the result right after JavaScript is evaluated.
 *
 * @param value The new value of the field's text, if the script executed successfully, or null otherwise.
 * @param error The error message of the script, if it failed to execute, or null otherwise.
 */
internal class ScriptResult(val value: String?, val error: String?)
