package com.pspdfkit.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import com.pspdfkit.compose.ui.components.DefaultScrollbarHead
import com.pspdfkit.configuration.compose.SdkConfiguration

/**
 * Wraps the horizontal head and records its measured width so the track excludes it.
 */
internal class PerPageHorizontalScrollHead(
    private val headX: MutableIntState,
    private val config: SdkConfiguration,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.onSizeChanged {
                headX.intValue = it.width
            },
        ) {
            // Uses the configured horizontal head when set, otherwise the default head with false.
            config.scrollbarConfiguration.horizontalScrollHead?.invoke() ?: DefaultScrollbarHead(false)
        }
    }
}
