package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.pspdfkit.R
import com.pspdfkit.internal.ui.dialog.signatures.SaveSignatureChip

@Composable
internal fun SaveSignature(
    visible: Boolean,
    selected: Boolean,
    onSignatureSaveStateChange: (Boolean) -> Unit,
    modifier: Modifier,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // The factory runs once per view, so `selected` is read only at creation; later
            // changes to it do not reach the chip.
            AndroidView(
                factory = {
                    SaveSignatureChip(it).apply {
                        setText(it.getString(R.string.pspdf__electronic_signature_save_signature))
                        isSelected = selected
                        // The chip keeps its own selection: each click flips it and reports the
                        // new value to the caller.
                        setOnClickListener {
                            isSelected = !isSelected
                            onSignatureSaveStateChange(isSelected)
                        }
                    }
                },
            )
        }
    }
}
