package com.pspdfkit.internal.ui.annotations

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.pspdfkit.R
import com.pspdfkit.internal.annotations.AnnotationListValues
import com.pspdfkit.internal.utilities.LocalizationUtils

/**
 * Header row showing the list title, with padding and font size taken from the list style.
 */
@Composable
internal fun AnnotationListHeader(title: String, values: AnnotationListValues) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(values.itemPadding),
            style = TextStyle(fontSize = values.headerTextSize)
        )
    }
}

/**
 * Footer showing the localized annotation count, with a progress indicator while loading.
 */
@Composable
internal fun AnnotationListFooter(
    isLoadingText: Boolean,
    annotationCount: Int,
    colorInt: Int,
    padding: Dp,
    modifier: Modifier
) {
    val context = LocalContext.current
    // The count is passed both to pick the plural form and as the format argument, e.g. 3 gives
    // the "other" form filled with 3.
    val footerText = LocalizationUtils.getLocalizedQuantityString(
        context,
        R.plurals.pspdf__annotations_number,
        null,
        annotationCount,
        annotationCount
    )

    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // The progress indicator fades in and out with the loading flag, and the count text
            // stays visible in both states.
            AnimatedVisibility(
                visible = isLoadingText,
                content = {
                    CircularProgressIndicator()
                }
            )
            Text(
                text = footerText,
                style = TextStyle(
                    color = Color(colorInt)
                )
            )
        }
    }
}
