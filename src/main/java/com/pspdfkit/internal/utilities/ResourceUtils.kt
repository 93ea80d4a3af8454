package com.pspdfkit.internal.utilities

import android.content.Context

/**
 * Maps resource ids to entry names and returns the list's string form, e.g. "[title, body]". An
 * unknown id throws.
 */
internal fun formatResources(resources: List<Int>, context: Context) =
    resources.map { context.resources.getResourceEntryName(it) }.toString()
