// Stand-in for the PDF SDK's com.pspdfkit.compose.theme.DocumentInfoColorScheme: the colours of the document info view.
package com.pspdfkit.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class DocumentInfoColorScheme(
    val backgroundColor: Color,
    val groupTitleTextColor: Color,
    val itemTitleTextColor: Color,
    val itemValueTextColor: Color,
    val itemValueHintTextColor: Color,
    val groupIconColor: Color,
    val fabBackgroundColor: Color,
    val fabIconColor: Color,
)
