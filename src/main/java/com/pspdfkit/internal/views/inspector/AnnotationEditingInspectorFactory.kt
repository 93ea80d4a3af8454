package com.pspdfkit.internal.views.inspector

/**
 * Same tag that ZIndexReorderObserver uses when logging reorder failures.
 */
private const val LOG_TAG = "PSPDF.AnnotEditIFactory"
