package com.pspdfkit.internal.views.outline.embed

import com.pspdfkit.document.files.EmbeddedFile
import com.pspdfkit.internal.configuration.theming.OutlineViewTheme

/**
 * A null list means no provider was available; empty is the initial value before loading.
 */
internal data class EmbeddedFilesState(
    val embeddedFiles: List<EmbeddedFile>? = emptyList(),
    val themeConfiguration: OutlineViewTheme? = null,
)
