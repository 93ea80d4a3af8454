package com.pspdfkit.ui.settings

import com.melsaro.presentation.settings.SettingsOptions
import com.melsaro.presentation.settings.SettingsState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pspdfkit.R
import com.melsaro.presentation.settings.SettingsFieldWithSwitch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Settings item content. */
internal class SettingsItemContent(
    private val windowPadding: Dp,
    private val settingsState: SettingsState,
    private val updateOptions: (SettingsOptions) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
) {

    @Composable
    fun LazyItemScope.Content() {
        Column(modifier = Modifier.padding(vertical = windowPadding)) {
            // Snap To Point Settings
            SettingsFieldWithSwitch(
                settingsState.options.snapToPoint,
                R.string.pspdf__snap_to_point,
                windowPadding,
            ) {
                // The options are copied before the switch is changed, so the state currently held
                // is never mutated and the update is seen as a new value.
                val newOptions = settingsState.options.clone()
                newOptions.snapToPoint = it
                updateOptions(newOptions)
            }
            Spacer(Modifier.height(24.dp))

            // Snap To Self Settings
            SettingsFieldWithSwitch(
                settingsState.options.snapToSelf,
                R.string.pspdf__snap_to_self,
                windowPadding,
            ) {
                val newOptions = settingsState.options.clone()
                newOptions.snapToSelf = it
                updateOptions(newOptions)
                // Bring the newly revealed smart guide option into view.
                if (it) {
                    coroutineScope.launch {
                        // Scrolls to the last list item, so this content is assumed to be that
                        // item. Without the scroll, the smart guide switch could appear below the
                        // visible area.
                        listState.animateScrollToItem(listState.layoutInfo.totalItemsCount - 1)
                    }
                }
            }

            // Smart Guide
            AnimatedVisibility(visible = settingsState.options.snapToSelf) {
                Column {
                    Spacer(Modifier.height(24.dp))
                    val showSmartGuides = settingsState.options.showSmartGuides
                    SettingsFieldWithSwitch(
                        showSmartGuides,
                        R.string.pspdf__show_smart_guides,
                        windowPadding,
                    ) {
                        val newOptions = settingsState.options.clone()
                        newOptions.showSmartGuides = it
                        updateOptions(newOptions)
                    }
                }
            }
            // The spacing after the last switch stays visible even when the smart guide block is
            // hidden.
            Spacer(Modifier.height(24.dp))
        }
    }
}
