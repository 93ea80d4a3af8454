package com.pspdfkit.internal.document.javascript

/**
 * Default implementation of [JavaScriptActionsApi].
 */
internal open class JavaScriptActionsImpl : JavaScriptActionsApi
