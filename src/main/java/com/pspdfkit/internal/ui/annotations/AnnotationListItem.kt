package com.pspdfkit.internal.ui.annotations

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.core.graphics.drawable.toBitmap
import com.pspdfkit.internal.annotations.AnnotationListStyle
import com.pspdfkit.internal.utilities.AnnotationUtils
import com.pspdfkit.internal.utilities.ViewUtils
import com.pspdfkit.internal.views.outline.annotations.AnnotationListEntry

/**
 * Renders one annotation list row at a fixed height from values.itemHeight(). The visible flag
 * only toggles the trailing icon; the row itself is always laid out.
 */
@Composable
fun AnnotationListItem(item: AnnotationListEntry, visible: Boolean, styling: ItemStyle, values: AnnotationListStyle, modifier: Modifier) {
    val context: Context = LocalContext.current

    Box(
        modifier
            .fillMaxWidth()
            .height(values.itemHeight())
            .background(color = Color(styling.backgroundColor())),
        Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(values.itemPadding()),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the icon and text take the space left after the trailing icon, so
            // long labels cannot push that icon off the row.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Entries without an annotation get no leading icon, but the spacer below is still
                // added, so their text keeps the same left inset.
                item.annotation?.let { annotation ->
                    val color: Int = AnnotationUtils.getColor(annotation)
                    // The icon is tinted with the annotation's own color, not the style's primary
                    // color.
                    item.getIcon(context, styling.primaryColor())?.let { drawable ->
                        val bitmap = drawable.toBitmap().asImageBitmap()
                        Icon(
                            modifier = Modifier,
                            bitmap = bitmap,
                            contentDescription = "",
                            tint = Color(color)
                        )
                    }
                }
                Spacer(modifier = Modifier.width(values.itemPadding()))
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each line is skipped when it is null. The label is capped at one line to fit
                    // the fixed row height; the subtitle has no cap and may be clipped.
                    item.getLabel(context)?.let { label ->
                        Text(
                            text = label,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color(styling.primaryColor()),
                                fontSize = values.textSize()
                            )
                        )
                    }
                    item.getSubtitle(context)?.let { subtitle ->
                        Text(
                            text = subtitle,
                            style = TextStyle(
                                color = Color(styling.subtitleColor()),
                                fontSize = values.textSize()
                            )
                        )
                    }
                }
            }
            // Loaded on every recomposition, outside AnimatedVisibility, so the drawable already
            // exists when the enter animation starts.
            val drawable = ViewUtils.loadTintedDrawable(
                context,
                styling.iconResId(),
                styling.iconTintAttr()
            )
            // Trailing icon, shown only while the item is visible-marked.
            AnimatedVisibility(
                visible = visible,
                modifier = Modifier
            ) {
                // If the drawable cannot be loaded, the animation still runs but shows nothing.
                drawable?.let {
                    val bitmap = it.toBitmap().asImageBitmap()
                    Icon(
                        modifier = Modifier,
                        bitmap = bitmap,
                        contentDescription = ""
                    )
                }
            }
        }
    }
}
