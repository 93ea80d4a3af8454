// Stand-in for the PDF SDK's com.pspdfkit.utils.debugTestTag: tags a composable for UI tests.
package com.pspdfkit.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

fun Modifier.debugTestTag(tag: String): Modifier = testTag(tag)
