package com.pspdfkit.internal.document.javascript

import com.pspdfkit.annotations.actions.ActionSender
import com.pspdfkit.javascript.JavaScriptProvider

/**
 * Internal interface for handling all javascript related cases.
 */
internal interface InternalJavaScriptProvider : JavaScriptProvider, DocumentJavaScriptExecutor {

    /**
     * Adds an instance of JsPlatformDelegate to call user-defined javascript in the provided places in the library.
     */
    fun addJsPlatformDelegate(delegate: JsPlatformDelegate)

    /**
     * Removes existing instance of the user-defined JsPlatformDelegate.
     */
    fun removeJsPlatformDelegate(delegate: JsPlatformDelegate)

    /**
     * Removes all existing user-defined instances of the JsPlatformDelegate.
     */
    fun removeAllJsPlatformDelegates()

    /**
     * Returns a [List] of document level scripts in the document.
     */
    val documentLevelScripts: List<String>

    /**
     * Ensures that JavaScript is initialized.
     * @return `true` if initialized successfully, `false` otherwise.
     */
    fun ensureJavaScriptInitialized(): Boolean

    /**
     * Sets whether JavaScript should be executed silently in background (without showing any dialogs to the user).
     */
    fun setJavaScriptSilentModeEnabled(isJavaScriptSilent: Boolean)

    /**
     * Executes the given JavaScript against the document with an optional [ActionSender].
     */
    fun executeScript(script: String, sender: ActionSender?): Boolean
}
