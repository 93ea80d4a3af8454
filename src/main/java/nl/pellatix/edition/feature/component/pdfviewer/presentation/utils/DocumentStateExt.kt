package nl.pellatix.edition.feature.component.pdfviewer.presentation.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.ui.PdfThumbnailBar
import com.pspdfkit.ui.PdfThumbnailGrid

/**
 * Sets the visibility of the PDF overview.
 *
 * @param visibility True to show, false to hide.
 */
public fun DocumentState.setPdfOverviewVisible(visibility: Boolean) {
    val pdfUI = documentConnection.pdfUI
    // A visibility of 0 equals View.VISIBLE; a missing grid view counts as hidden.
    val currentVisibility = pdfUI.getPSPDFKitViews().thumbnailGridView?.visibility == 0
    // Show or hide is only called when the state actually changes, so repeated calls do not
    // restart the transition.
    if (visibility != currentVisibility) {
        if (visibility) {
            pdfUI.getPSPDFKitViews().thumbnailGridView?.show()
        } else {
            pdfUI.getPSPDFKitViews().thumbnailGridView?.hide()
        }
    }
}

/**
 * Sets the listener for page clicks in the PDF overview.
 *
 * @param onOverviewPageClick Callback to handle overview page clicks.
 */
public fun DocumentState.onPdfOverviewPageClick(onOverviewPageClick: () -> Unit) =
    documentConnection.pdfUI.getPSPDFKitViews().thumbnailGridView?.addOnPageClickListener(
        PdfThumbnailGrid.OnPageClickListener { _, _ ->
            onOverviewPageClick()
        },
    )

/**
 * Sets the visibility of the PDF bottom slider (thumbnails and PageIndicator).
 *
 * @param visibility True to show, false to hide.
 * @param animated Whether the transition should be animated.
 */
public fun DocumentState.setPdfBottomSliderVisible(visibility: Boolean, animated: Boolean = true) {
    val pdfUI = documentConnection.pdfUI
    // Only toggles on a change, which avoids replaying the animation when the state is already
    // correct.
    if (pdfUI.isUserInterfaceVisible != visibility) {
        pdfUI.setUserInterfaceVisible(visibility, animated)
    }
}

/**
 * Configures the styling of the PDF bottom slider.
 *
 * @param height Height of the thumbnail in px (default: 300).
 * @param backgroundColor Background color of the slider.
 * @param thumbnailBorderColor Border color of the selected thumbnail (default: 0xFF545454).
 * @return The thumbnail bar view, or null if not available.
 */
public fun DocumentState.setPdfSliderThumbnailStyle(
    height: Int = 300,
    backgroundColor: Color,
    thumbnailBorderColor: Color = Color(0xFF545454),
): PdfThumbnailBar? {
    // Returns null without styling anything when the thumbnail bar is absent.
    return documentConnection.pdfUI.getPSPDFKitViews().thumbnailBarView?.apply {
        setThumbnailHeight(height)
        setSelectedThumbnailBorderColor(thumbnailBorderColor.toArgb())
        setBackgroundColor(backgroundColor.toArgb())
    }
}
