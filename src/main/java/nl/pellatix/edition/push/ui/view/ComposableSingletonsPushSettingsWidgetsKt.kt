package nl.pellatix.edition.push.ui.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsPushSettingsWidgetsKt {
    /**
     * Lazy list item that adds a fixed 52dp vertical gap.
     */
    internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(52.dp))
    }

    /**
     * Renders the push settings page preview content.
     */
    var lambda_2: @Composable () -> Unit = {
        PushSettingPagePreviewContent()
    }
}
