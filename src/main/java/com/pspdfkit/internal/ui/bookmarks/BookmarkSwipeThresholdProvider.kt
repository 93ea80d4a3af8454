package com.pspdfkit.internal.ui.bookmarks

import android.content.res.Configuration
import androidx.compose.material.DismissDirection
import androidx.compose.material.FixedThreshold
import androidx.compose.material.ThresholdConfig
import androidx.compose.ui.unit.dp

// Defines the threshold for swiping a list item to remove it.
// In this case, we want the user to swipe the item by at least half of the screen width.
internal class BookmarkSwipeThresholdProvider(private val configuration: Configuration) : (DismissDirection) -> ThresholdConfig {
    override fun invoke(direction: DismissDirection): ThresholdConfig {
        // Same threshold for both directions; a 400dp wide screen needs a 200dp swipe.
        return FixedThreshold(configuration.screenWidthDp.dp / 2)
    }
}
