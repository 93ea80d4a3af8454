// Stand-in for the PDF SDK's per-page scrollbar layout composable, which no file of the tree declares.
package com.pspdfkit.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun BoxScope.PerPageLayout(modifier: Modifier, content: @Composable (Int) -> Unit) {
}
