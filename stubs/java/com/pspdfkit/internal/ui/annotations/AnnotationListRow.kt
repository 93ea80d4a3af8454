// Stand-in for the PDF SDK's annotation list row (internal): the annotation's icon and title, a drag handle while it can be reordered.
package com.pspdfkit.internal.ui.annotations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.pspdfkit.internal.annotations.AnnotationListValues
import com.pspdfkit.internal.utilities.AnnotationUtils
import com.pspdfkit.internal.views.outline.annotations.ListItem

/** Height in pixels of an annotation row as last laid out: a dragged row moves its neighbours by it. */
internal var itemHeight = 0
    private set

@Composable
internal fun AnnotationListItem(
    listItem: ListItem,
    isReorderEnabled: Boolean,
    annotationListItemsStyling: AnnotationListItemStyling,
    values: AnnotationListValues,
    modifier: Modifier,
) {
    val annotation = (listItem as? ListItem.AnnotationListItem)?.annotation ?: return
    val color = Color(annotationListItemsStyling.textAndIconColor)
    Row(
        modifier = modifier
            .height(values.listItemHeight)
            .onSizeChanged { itemHeight = it.height }
            .background(Color(annotationListItemsStyling.backgroundColor))
            .padding(values.itemPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AnnotationUtils.getIconRes(annotation)?.let { Icon(painterResource(it), contentDescription = null, tint = color) }
        Spacer(Modifier.width(values.itemPadding))
        Text(text = AnnotationUtils.getAnnotationTitle(LocalContext.current, annotation), color = color, fontSize = values.itemTextSize, maxLines = 1, modifier = Modifier.weight(1f))
        if (isReorderEnabled) {
            Icon(painterResource(annotationListItemsStyling.handleIcon), contentDescription = null, tint = Color(annotationListItemsStyling.handleColor))
        }
    }
}
