package com.pspdfkit.configuration.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * Both scroll heads default to null; autoHide defaults to true, and alignments pick bottom-center
 * and center-end placements.
 */
data class ScrollbarConfiguration(
    val horizontalAlignment: Alignment = Alignment.BottomCenter,
    val verticalAlignment: Alignment = Alignment.CenterEnd,
    val autoHide: Boolean = true,
    val horizontalScrollHead: (@Composable () -> Unit)? = null,
    val verticalScrollHead: (@Composable () -> Unit)? = null,
)
