package com.pspdfkit.compose.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Provides the single-page configuration to composables down the tree.
 */
public val LocalSinglePageConfig: ProvidableCompositionLocal<SinglePageConfiguration> =
    staticCompositionLocalOf { SinglePageConfiguration() }

/**
 * Provides the document configuration to composables down the tree.
 */
public val LocalDocumentConfig: ProvidableCompositionLocal<DocumentConfiguration> =
    staticCompositionLocalOf { DocumentConfiguration() }
