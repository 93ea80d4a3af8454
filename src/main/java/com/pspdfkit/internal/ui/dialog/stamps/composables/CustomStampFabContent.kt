package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.pspdfkit.annotations.stamps.StampPickerItem
import kotlin.Unit

/**
 * Floating button that confirms the custom stamp being built.
 */
internal class CustomStampFabContent(
    private val styling: StampPickerStyling,
    private val onItemSelected: (StampPickerItem) -> Unit,
    private val selectedItem: MutableState<StampPickerItem>,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    fun Content() {
        val item = styling
        // On each click the current selectedItem is read, so whatever the switches and fields last
        // wrote is what gets passed on.
        FloatingActionButton(
            onClick = {
                onItemSelected.invoke(
                    CustomStampCreatorComposable.getSelectedItem(
                        selectedItem
                    )
                )
            },
            backgroundColor = Color(item.customStampAcceptIconBackgroundColor),
            content = { StampPreviewIcon(styling).Content() }
        )
    }

    /**
     * The animated visibility scope is ignored, so showing or hiding the button does not change
     * its content.
     */
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        this.Content()
    }
}
