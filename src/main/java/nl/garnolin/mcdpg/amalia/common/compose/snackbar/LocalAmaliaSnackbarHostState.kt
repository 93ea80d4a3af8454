package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.compositionLocalOf

/**
 * Without a provider each read creates a fresh SnackbarHostState, so callers showing and hosting
 * snackbars must share one provided instance.
 */
val LocalAmaliaSnackbarHostState = compositionLocalOf { SnackbarHostState() }
