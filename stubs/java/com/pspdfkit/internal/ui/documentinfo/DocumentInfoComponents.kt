// Stand-in for the PDF SDK's document info rows and button (internal): an item's title over its value, which can be edited in editing mode.
package com.pspdfkit.internal.ui.documentinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.pspdfkit.R
import com.pspdfkit.compose.theme.UiTheme
import com.pspdfkit.document.PageBinding
import com.pspdfkit.internal.documentinfo.DocumentInfoDimensions
import com.pspdfkit.internal.documentinfo.DocumentInfoState

@Composable
internal fun DocumentInfoItemComposable(item: DocumentInfoItem, state: DocumentInfoState, values: DocumentInfoDimensions) {
    val colors = UiTheme.colors.documentInfoColorScheme
    Text(text = item.labelTitle, color = colors.itemTitleTextColor, fontSize = values.itemTitleTextSize)
    Spacer(Modifier.height(values.itemTitleAndValueSpacing.dp))
    val context = LocalContext.current
    var value by remember(item) { mutableStateOf(item.getLabelValue(context)) }
    BasicTextField(
        value = value,
        onValueChange = { value = it; item.setLabelValue(it) },
        enabled = state.isInEditingMode && item.isEditable,
        textStyle = TextStyle(colors.itemValueTextColor, values.itemValueTextSize),
        singleLine = true,
    )
}

@Composable
internal fun DocumentIntoPageBindingItemComposable(item: PageBindingDocumentInfoItem, state: DocumentInfoState, values: DocumentInfoDimensions) {
    val colors = UiTheme.colors.documentInfoColorScheme
    Text(text = item.labelTitle, color = colors.itemTitleTextColor, fontSize = values.itemTitleTextSize)
    Spacer(Modifier.height(values.itemTitleAndValueSpacing.dp))
    var binding by remember(item) { mutableStateOf(item.currentPageBinding) }
    val style = TextStyle(colors.itemValueTextColor, values.itemValueTextSize)
    if (!state.isInEditingMode) {
        Text(text = item.getLabelValue(LocalContext.current), style = style)
        return
    }
    // In editing mode both edges are offered: the chosen one in the value colour, the other in the hint colour.
    Row {
        for ((edge, label) in listOf(PageBinding.LEFT_EDGE to R.string.pspdf__page_binding_left_edge, PageBinding.RIGHT_EDGE to R.string.pspdf__page_binding_right_edge)) {
            Text(
                text = stringResource(label),
                style = style.copy(color = if (binding == edge) colors.itemValueTextColor else colors.itemValueHintTextColor),
                modifier = Modifier.clickable { item.currentPageBinding = edge; binding = edge }.padding(end = values.itemSpacing.dp),
            )
        }
    }
}

@Composable
internal fun DocumentInfoFab(modifier: Modifier, state: DocumentInfoState, onClick: () -> Unit) {
    val theme = state.themeConfiguration ?: return
    val colors = UiTheme.colors.documentInfoColorScheme
    FloatingActionButton(onClick = onClick, modifier = modifier.padding(12.dp), backgroundColor = colors.fabBackgroundColor) {
        Image(
            painter = painterResource(if (state.isInEditingMode) theme.documentInfoFabDoneIcon else theme.documentInfoFabEditIcon),
            contentDescription = stringResource(R.string.pspdf__edit),
            colorFilter = ColorFilter.tint(colors.fabIconColor),
        )
    }
}
