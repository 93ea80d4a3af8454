package com.pspdfkit.compose.ui

import com.pspdfkit.configuration.compose.SdkConfiguration

/**
 * The configuration for a single document: the document-wide [SdkConfiguration] and the
 * document's [pageCount].
 */
public data class DocumentConfiguration(
    public val sdkConfiguration: SdkConfiguration = SdkConfiguration(),
    public val pageCount: Int = 0
)
