package com.pspdfkit.ui.settings.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.viewinterop.AndroidView
import com.pspdfkit.R
import com.pspdfkit.internal.ui.dialog.utils.DialogTitleView
import com.pspdfkit.internal.ui.dialog.utils.ModalDialogStyle
import com.pspdfkit.ui.settings.SettingsDialog

/**
 * Composable function that creates the topbar of the settings dialog.
 * This is a wrapper around the [DialogTitleView].
 *
 * @param modifier Modifier to apply to the topbar.
 * @param dialogStyle The style of the dialog.
 * @param onSettingsClose Call back to handle the settings close action.
 */
@Composable
fun SettingsTopbar(
    modifier: Modifier = Modifier,
    dialogStyle: ModalDialogStyle,
    onSettingsClose: () -> Unit,
) {
    // Hold the status bar height to set its value on the topbar in order to push it down so it
    // doesn't render on top of the status bar in fullscreen mode.
    val height = remember { mutableIntStateOf(0) }

    // Both children are aligned to the top start. The invisible spacer box overlaps the top bar
    // and takes no layout space of its own.
    Box(contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { context ->
                DialogTitleView(context, dialogStyle)
            },
            modifier = modifier,
            update = {
                it.id = R.id.pspdf__electronic_signatures_layout_title_view
                it.setTitle(R.string.pspdf__activity_menu_settings)
                it.setBackButtonOnClickListener { onSettingsClose() }
                it.configure(true, false)

                if (SettingsDialog.isFullscreen(it.resources)) {
                    // The first update runs while the state is still 0, before the spacer is
                    // measured. The top bar only gets its real inset on the recomposition that
                    // follows.
                    it.setTopInset(height.intValue)
                }
            },
        )
        // Box at the top of the DialogTitleView view, to get the status bar height.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.onSizeChanged {
                // The spacer's measured height equals the status bar inset. Writing it into state
                // makes the AndroidView update block run again, because that block reads the
                // state, so the inset reaches the view after the first layout pass.
                height.intValue = it.height
            }
        ) {
            // Spacer with status bar height.
            Spacer(Modifier.statusBarsPadding())
        }
    }
}
