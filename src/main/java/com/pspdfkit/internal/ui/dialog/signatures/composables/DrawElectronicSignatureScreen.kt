package com.pspdfkit.internal.ui.dialog.signatures.composables

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.pspdfkit.R
import com.pspdfkit.internal.ui.dialog.signatures.DrawElectronicSignatureCanvasView
import com.pspdfkit.internal.ui.dialog.signatures.ElectronicSignatureControllerView
import com.pspdfkit.internal.ui.dialog.signatures.SignatureCanvasContract.CanvasListener
import com.pspdfkit.ui.signatures.ElectronicSignatureOptions

@Composable
internal fun DrawElectronicSignatureScreen(
    drawElectronicSignatureCanvasView: DrawElectronicSignatureCanvasView,
    isSaveEnabled: Boolean,
    isSaveVisible: Boolean,
    isFabVisible: Boolean,
    isLandscape: Boolean,
    isLargeScreen: Boolean,
    canvasListener: CanvasListener,
    signatureOptions: ElectronicSignatureOptions,
    onSignatureSaveStateChange: (Boolean) -> Unit,
    onAcceptSignatureClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    val context = LocalContext.current
    // rememberSaveable keeps the selected ink color across configuration changes and process
    // recreation, so a rotation does not reset the color the user picked. The initial value is
    // computed only on first composition.
    var selectedColorState = rememberSaveable {
        createColorState(signatureOptions, context)
    }

    // Landscape or large screens put the controller strip below the canvas, separated by a
    // divider. Otherwise the canvas fills the box and the controls overlay its bottom edge.
    val shouldUseVerticalLayout = isLandscape || isLargeScreen

    Box(
        modifier = modifier
            .background(colorResource(id = R.color.pspdf__electronic_signature_bg_color)),
        contentAlignment = Alignment.TopStart,
    ) {
        if (shouldUseVerticalLayout) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The factory runs only when this AndroidView enters composition, so the canvas
                // picks up the current saved color then. Later picks reach the canvas through the
                // controller listener, not through recomposition.
                AndroidView(
                    factory = { configureCanvas(drawElectronicSignatureCanvasView, canvasListener, selectedColorState, it) },
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                )
                Divider(
                    color = Color(0xFFA9A9AB),
                    thickness = dimensionResource(id = R.dimen.pspdf__signatures_divider_height)
                )
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    AndroidView(
                        factory = {
                            createHorizontalControllerView(
                                signatureOptions,
                                drawElectronicSignatureCanvasView,
                                selectedColorState,
                                it
                            )
                        },
                        modifier = Modifier.align(Alignment.BottomStart)
                    )
                    SaveSignature(
                        visible = isSaveVisible,
                        selected = isSaveEnabled,
                        onSignatureSaveStateChange = onSignatureSaveStateChange,
                        modifier = Modifier
                            .padding(bottom = dimensionResource(id = R.dimen.pspdf__signatures_save_chip_bottom_margin))
                            .align(Alignment.BottomCenter)
                    )
                }
            }

        } else {
            // Only one branch is composed at a time, and both hand the same canvas view instance
            // to AndroidView. Switching layouts reattaches that view, so ink already drawn is kept
            // on it.
            AndroidView(
                factory = {
                    configureCanvasWithContext(
                        drawElectronicSignatureCanvasView,
                        canvasListener,
                        context,
                        selectedColorState,
                        it
                    )
                },
                modifier = Modifier.fillMaxSize()
            )
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                AndroidView(
                    factory = {
                        createVerticalControllerView(
                            signatureOptions,
                            drawElectronicSignatureCanvasView,
                            selectedColorState,
                            it
                        )
                    }
                )
                SaveSignature(
                    visible = isSaveVisible,
                    selected = isSaveEnabled,
                    onSignatureSaveStateChange = onSignatureSaveStateChange,
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen.pspdf__electronic_signature_save_signature_chip_padding),
                        bottom = dimensionResource(id = R.dimen.pspdf__signatures_save_chip_bottom_margin)
                    )
                )
            }
        }

        // The accept button is added last inside the Box so it draws above the canvas and controls
        // in both layouts.
        AnimatedVisibility(
            visible = isFabVisible,
            modifier = Modifier.align(Alignment.BottomEnd),
        ) {
            SignaturesFab(
                modifier = Modifier.padding(
                    end = dimensionResource(id = R.dimen.pspdf__signatures_fab_margin),
                    bottom = dimensionResource(id = R.dimen.pspdf__signatures_fab_margin)
                ),
                iconRes = R.drawable.pspdf__ic_done,
                iconTintColor = colorResource(id = R.color.pspdf__color_black),
                backgroundTintColor = colorResource(id = R.color.pspdf__color_teal),
                elevation = dimensionResource(id = R.dimen.pspdf__signatures_fab_elevation),
                fabClickListener = onAcceptSignatureClick
            )
        }

    }
}

private fun getSelectedColor(selectedColorState: MutableIntState) = selectedColorState.intValue

private fun setSelectedColor(selectedColorState: MutableIntState, newColor: Int) {
    selectedColorState.intValue = newColor
}

/**
 * Seeds the selection with option1 of the configured color options, so the first color offered is
 * the default ink color until the user picks another.
 */
private fun createColorState(
    signatureControllerOptions: ElectronicSignatureOptions,
    context: Context
): MutableIntState =
    mutableIntStateOf(signatureControllerOptions.signatureColorOptions.option1(context))

/**
 * Applies the listener, the current ink color and a white background to the shared canvas view and
 * returns that same instance.
 */
private fun configureCanvas(
    drawElectronicSignatureCanvasView: DrawElectronicSignatureCanvasView,
    listener: CanvasListener,
    selectedColorState: MutableIntState,
    context: Context
): DrawElectronicSignatureCanvasView = drawElectronicSignatureCanvasView.apply {
    setListener(listener)
    setInkColor(getSelectedColor(selectedColorState))
    setBackgroundColor(ContextCompat.getColor(context, R.color.pspdf__color_white))
}

/**
 * Builds a color picker laid out in a row for the vertical layout, below the canvas.
 */
private fun createHorizontalControllerView(
    signatureOptions: ElectronicSignatureOptions,
    drawElectronicSignatureCanvasView: DrawElectronicSignatureCanvasView,
    selectedColorState: MutableIntState,
    context: Context
): ElectronicSignatureControllerView {
    return ElectronicSignatureControllerView(context).apply {
        // The controller only reports picks. This listener keeps the saved state and the canvas
        // ink in step; updating only one would let the canvas and the highlighted swatch disagree
        // after recreation.
        setListener { color: Int ->
            setSelectedColor(selectedColorState, color)
            drawElectronicSignatureCanvasView.setInkColor(color)
        }

        setColorOptions(signatureOptions.signatureColorOptions)

        setOrientation(ElectronicSignatureControllerView.Orientation.HORIZONTAL)
        // This runs after setColorOptions so the restored color can be matched against the options
        // just set rather than against an empty list.
        setCurrentlySelectedColor(getSelectedColor(selectedColorState))
    }
}

/**
 * Same setup as configureCanvas. The background color is resolved through the passed context, not
 * the AndroidView factory context.
 */
private fun configureCanvasWithContext(
    drawElectronicSignatureCanvasView: DrawElectronicSignatureCanvasView,
    listener: CanvasListener,
    context: Context,
    selectedColorState: MutableIntState,
    it: Context
) = drawElectronicSignatureCanvasView.apply {
    setListener(listener)
    setInkColor(getSelectedColor(selectedColorState))
    setBackgroundColor(ContextCompat.getColor(context, R.color.pspdf__color_white))
}

/**
 * Builds a color picker laid out in a column for the overlay layout, anchored at the bottom start.
 */
private fun createVerticalControllerView(
    signatureOptions: ElectronicSignatureOptions,
    drawElectronicSignatureCanvasView: DrawElectronicSignatureCanvasView,
    selectedColorState: MutableIntState,
    context: Context
) = ElectronicSignatureControllerView(context).apply {
    setListener { color: Int ->
        setSelectedColor(selectedColorState, color)
        drawElectronicSignatureCanvasView.setInkColor(color)
    }

    setColorOptions(signatureOptions.signatureColorOptions)

    setOrientation(ElectronicSignatureControllerView.Orientation.VERTICAL)
    setCurrentlySelectedColor(getSelectedColor(selectedColorState))
}
