package com.pspdfkit.internal.ui.annotations

import android.content.res.Configuration
import androidx.compose.material.DismissDirection
import androidx.compose.material.FixedThreshold
import androidx.compose.material.ThresholdConfig
import androidx.compose.ui.unit.dp

/**
 * A function that provides the threshold to swipe to delete an annotation.
 *
 * @param configuration The current configuration.
 */
internal class DismissThresholdProvider(private val configuration: Configuration) : (DismissDirection) -> ThresholdConfig {
    override fun invoke(dismissDirection: DismissDirection): ThresholdConfig {
        // The item must be swiped half the screen width; for example a 400 dp wide screen gives a
        // 200 dp threshold, for either direction.
        val minYChange = configuration.screenWidthDp.dp / 2
        return FixedThreshold(minYChange)
    }
}
