package nl.pellatix.edition.feature.legacy.edition.header

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Per-brand styling for the edition push banner, built by EditionPushBannerViewDataMapper.
 */
data class EditionPushBannerViewData(
    val button: ButtonViewData,
    val message: MessageViewData,
    val pushBannerBoarderColor: ViewDataColor,
) {
    data class ButtonViewData(
        val style: TextStyle,
        val textColor: ViewDataColor,
        val shape: Shape,
        val borderColor: ViewDataColor,
    )

    data class MessageViewData(
        val text: ViewDataString?,
        val style: TextStyle,
        val textColor: ViewDataColor,
    )
}
