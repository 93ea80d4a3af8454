package com.pspdfkit.internal.documentinfo

import com.pspdfkit.internal.configuration.theming.OutlineViewTheme
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoItemGroup

/**
 * Defaults describe a read-only screen with no groups, outside editing mode, before any document
 * is loaded.
 */
internal data class DocumentInfoState(
    val isReadOnly: Boolean = true,
    val list: List<DocumentInfoItemGroup> = emptyList(),
    val isInEditingMode: Boolean = false,
    val themeConfiguration: OutlineViewTheme? = null,
    val savedFailed: Boolean = false,
)
