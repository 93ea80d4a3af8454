package com.pspdfkit.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import com.pspdfkit.compose.ui.components.DefaultScrollbarHead
import com.pspdfkit.configuration.compose.SdkConfiguration

/**
 * Wraps the vertical head and records its measured height so the track excludes it.
 */
internal class PerPageVerticalScrollHead(
    private val headY: MutableIntState,
    private val config: SdkConfiguration,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.onSizeChanged {
                headY.intValue = it.height
            },
        ) {
            // Uses the configured vertical head when set, otherwise the default head.
            config.scrollbarConfiguration.verticalScrollHead?.invoke() ?: DefaultScrollbarHead()
        }
    }
}
