package com.melsaro.presentation.settings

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every update goes through onChange and none is written back here; each switch shows whatever
 * state.options holds.
 */
internal class SnapSettingsContent(
    private val verticalPadding: Dp,
    private val state: SettingsState,
    private val onChange: (options: SettingsOptions) -> Unit,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) {

    @Composable
    fun LazyItemScope.ComposeSnapSettingsItems() {
        Column(modifier = Modifier.padding(vertical = verticalPadding)) {
            SettingsFieldWithSwitch(
                checked = state.options.snapToPoint,
                titleRes = R.string.pspdf__snap_to_point,
                horizontalPadding = verticalPadding,
                onClick = { isEnabled -> updateSnapToPoint(onChange, state, isEnabled) }
            )

            Spacer(modifier = Modifier.height(24.dp))

            SettingsFieldWithSwitch(
                checked = state.options.snapToSelf,
                titleRes = R.string.pspdf__snap_to_self,
                horizontalPadding = verticalPadding,
                onClick = { isEnabled -> updateSnapToSelf(onChange, state, scope, listState, isEnabled) }
            )

            // The smart guides switch is shown only while snapToSelf is on, which matches
            // updateSnapToSelf clearing that option on every toggle.
            AnimatedVisibility(
                visible = state.options.snapToSelf
            ) {
                Column {
                    // This spacer sits inside the animated block so the gap appears and disappears
                    // together with the switch.
                    Spacer(modifier = Modifier.height(24.dp))
                    SettingsFieldWithSwitch(
                        checked = state.options.showSmartGuides,
                        titleRes = R.string.pspdf__show_smart_guides,
                        horizontalPadding = verticalPadding,
                        onClick = { isEnabled -> updateShowSmartGuides(onChange, state, isEnabled) }
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    private fun updateSnapToPoint(onChange: (SettingsOptions) -> Unit, state: SettingsState, isEnabled: Boolean) {
        onChange(
            state.options.clone().apply {
                snapToPoint = isEnabled
            }
        )
    }

    private fun updateSnapToSelf(
        onChange: (SettingsOptions) -> Unit,
        state: SettingsState,
        scope: CoroutineScope,
        listState: LazyListState,
        isEnabled: Boolean
    ) {
        // Toggling snap-to-self always resets the smart guides option
        onChange(
            state.options.clone().apply {
                // Setting snapToSelf and clearing showSmartGuides in the same copy sends one
                // change, so no state ever pairs the new snapToSelf value with the old guides
                // flag.
                snapToSelf = isEnabled
                showSmartGuides = false
            }
        )
        // The scroll runs only when snap-to-self is turned on, since that is when the smart guides
        // row below it appears.
        if (isEnabled) {
            // ScrollByAnimation is launched on the given scope so the toggle callback returns at
            // once instead of waiting for the animation.
            scope.launch { com.melsaro.presentation.settings.ScrollByAnimation(listState) }
        }
    }

    private fun updateShowSmartGuides(
        onChange: (SettingsOptions) -> Unit,
        state: SettingsState,
        isEnabled: Boolean
    ) {
        onChange(
            state.options.clone().apply {
                showSmartGuides = isEnabled
            }
        )
    }
}
