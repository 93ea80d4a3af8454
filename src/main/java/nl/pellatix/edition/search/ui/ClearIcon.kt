package nl.pellatix.edition.search.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import nl.pellatix.edition.ui.components.system.colors.invoke

/**
 * Trailing icon that clears the query. It uses the placeholder tint and has a null content
 * description, so screen readers skip it.
 */
private val clearIcon: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.Filled.Clear,
            contentDescription = null,
            tint = searchPlaceholderItemColor(),
        )
    }
