package nl.pellatix.edition.search.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import nl.pellatix.edition.ui.components.system.colors.invoke

/**
 * Leading icon of the search bar. The null content description keeps screen readers from
 * announcing it, and it shares the placeholder tint.
 */
private val searchIcon: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null,
            tint = searchPlaceholderItemColor(),
        )
    }
