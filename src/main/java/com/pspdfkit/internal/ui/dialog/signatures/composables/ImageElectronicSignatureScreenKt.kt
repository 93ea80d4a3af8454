package com.pspdfkit.internal.ui.dialog.signatures.composables

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.pspdfkit.R
import com.pspdfkit.internal.document.image.picker.ImagePickerListener
import com.pspdfkit.internal.ui.dialog.signatures.ImageElectronicSignatureCanvasView
import com.pspdfkit.internal.ui.dialog.signatures.SignatureCanvasContract

/**
 * Lays out the image signature canvas above a strip holding the save-signature chip and the accept
 * button.
 */
@Composable
internal fun ImageElectronicSignatureScreen(
    imageElectronicSignatureCanvasView: ImageElectronicSignatureCanvasView,
    canvasListener: SignatureCanvasContract.CanvasListener,
    imagePickerListener: ImagePickerListener,
    onAcceptSignatureClicked: () -> Unit,
    isFabVisible: Boolean,
    isSaveEnabled: Boolean,
    isSaveChecked: Boolean,
    onSignatureSaveStateChange: (Boolean) -> Unit,
    isCompact: Boolean,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
) {
    val context: Context = LocalContext.current
    // Either layout mode shows a divider and centers the controls vertically.
    val showDivider = isCompact || isExpanded
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The factory runs only when this AndroidView first enters composition, so the passed view
        // keeps the background and listeners set here; later changes to canvasListener or
        // imagePickerListener are not reapplied.
        AndroidView(
            modifier =
                Modifier.fillMaxSize()
                    .weight(weight = 1f),
            factory = {
                imageElectronicSignatureCanvasView.apply {
                    // The canvas background is set to white explicitly, so it does not follow the
                    // surrounding theme.
                    setBackgroundColor(ContextCompat.getColor(context, R.color.pspdf__color_white))
                    setListener(canvasListener)
                    setOnImagePickedListener(imagePickerListener)
                }
            },
        )

        if (showDivider) {
            Divider(
                color = Color(color = 0xFF_A9_A9_AB),
                thickness = dimensionResource(id = R.dimen.pspdf__signatures_divider_height),
            )
        }

        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // With a divider the chip sits centered in the bottom strip; otherwise it is pinned to
            // the bottom start, across from the accept button at the bottom end.
            SaveSignature(
                modifier =
                    Modifier
                        .padding(dimensionResource(id = R.dimen.pspdf__electronic_signature_save_signature_chip_padding))
                        .align(
                            alignment = if (showDivider) Alignment.Center else Alignment.BottomStart,
                        ),
                visible = isSaveEnabled,
                selected = isSaveChecked,
                onSignatureSaveStateChange = onSignatureSaveStateChange,
            )
            // Hiding the accept button animates it out instead of removing it at once; the save
            // chip keeps its place because both are aligned inside the same Box.
            androidx.compose.animation.AnimatedVisibility(
                modifier =
                    Modifier
                        .padding(dimensionResource(id = R.dimen.pspdf__signatures_fab_margin))
                        .align(
                            alignment = if (showDivider) Alignment.CenterEnd else Alignment.BottomEnd,
                        ),
                visible = isFabVisible,
            ) {
                SignaturesFab(
                    iconRes = R.drawable.pspdf__ic_done,
                    iconTintColor = colorResource(R.color.pspdf__color_black),
                    backgroundTintColor = colorResource(R.color.pspdf__color_teal),
                    elevation = dimensionResource(R.dimen.pspdf__signatures_fab_elevation),
                    fabClickListener = onAcceptSignatureClicked,
                )
            }
        }
    }
}
