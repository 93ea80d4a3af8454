package com.pspdfkit.internal.ui.annotations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.melsaro.presentation.utils.modifier.withTag
import com.pspdfkit.R
import com.pspdfkit.internal.annotations.AnnotationListValues
import java.util.Locale

/**
 * The caller's modifier comes first in the chain, so the size and appearance from values and
 * styling are applied after it. Both buttons share the single enabled flag.
 */
@Composable
internal fun AnnotationListBottomBar(
    styling: AnnotationListBottomBarStyling,
    enabled: Boolean,
    onEditAnnotations: () -> Unit,
    onClearAnnotations: () -> Unit,
    values: AnnotationListValues,
    modifier: Modifier
) {
    // Modifier order matters: the height is fixed first, then the shadow is drawn, then the
    // background fills the bounds. SpaceBetween pins Clear All to the start and Edit to the end.
    Row(
        modifier = modifier
            .height(
                values.bottomBarHeight
            )
            .shadow(
                elevation = values.bottomBarElevation,
            )
            .background(
                color = Color(styling.backgroundColor)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clear All Button
        TextButton(
            onClick = onClearAnnotations,
            modifier = Modifier.withTag("Clear All Annotations Button"),
            enabled = enabled
        ) {
            // Text in a TextButton is not dimmed by enabled, so the label alpha drops to 0.5 when
            // disabled to match the icon. Uppercasing uses Locale.ROOT so the result does not
            // depend on the device locale.
            Text(
                text = stringResource(id = R.string.pspdf__clear_annotations)
                    .uppercase(
                        Locale.ROOT
                    ),
                style = TextStyle(
                    color = Color(styling.iconColor).copy(alpha = if (enabled) 1f else 0.5f)
                )
            )
        }

        IconButton(
            onClick = onEditAnnotations,
            modifier = Modifier.withTag("Edit Annotation Button"),
            enabled = enabled
        ) {
            // The tint sets the icon colour and alpha directly, the same 1f or 0.5f as the label,
            // so both buttons always dim together.
            Icon(
                painter = painterResource(id = styling.editingIcon),
                contentDescription = stringResource(id = R.string.pspdf__edit),
                tint = Color(styling.iconColor).copy(alpha = if (enabled) 1f else 0.5f)
            )
        }
    }
}
