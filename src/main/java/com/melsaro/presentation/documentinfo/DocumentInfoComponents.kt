package com.melsaro.presentation.documentinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melsaro.presentation.utils.modifier.withTag
import com.pspdfkit.R
import com.pspdfkit.compose.theme.UiTheme
import com.pspdfkit.document.PageBinding
import com.pspdfkit.internal.documentinfo.c
import com.pspdfkit.internal.documentinfo.d
import com.pspdfkit.internal.utilities.ContextStrings

@Composable
internal fun DocumentInfoFab(
    modifier: Modifier = Modifier,
    state: c,
    onClick: () -> Unit,
) {
    // Nothing is shown until the theme configuration is available
    val themeConfiguration = state.c() ?: return
    val colorScheme = UiTheme.colors.documentInfoColorScheme

    // The button is hidden entirely while this flag is set.
    if (!state.e()) {
        // The icon switches with the same flag that enables editing elsewhere in this screen.
        val icon = if (state.d()) {
            themeConfiguration.j()
        } else {
            themeConfiguration.k()
        }

        FloatingActionButton(
            modifier = modifier
                .padding(12.dp)
                .withTag("DocumentInfoFab"),
            backgroundColor = colorScheme.fabBackgroundColor,
            onClick = onClick,
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorScheme.fabIconColor),
            )
        }
    }
}

/**
 * A dedicated composable for page binding item.
 */
@Composable
internal fun DocumentIntoPageBindingItemComposable(
    infoItem: com.pspdfkit.internal.ui.documentinfo.c,
    state: c,
    div: d,
) {
    val context = LocalContext.current
    val colorScheme = UiTheme.colors.documentInfoColorScheme

    val labelValue = infoItem.a(context)
    // Keyed on the label so the selected binding is re-read from the item whenever its label text
    // changes, and otherwise kept across recompositions.
    val pageBinding = remember(labelValue) { mutableStateOf(infoItem.e()) }

    // Recomputed whenever the page binding changes.
    val labelState = remember(infoItem.e()) { mutableStateOf(infoItem.a(context)) }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.wrapContentWidth(Alignment.Start, unbounded = false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = infoItem.a(),
                color = colorScheme.itemTitleTextColor,
                fontSize = div.j(),
            )
            Spacer(modifier = Modifier.height(div.i()))
            BottomOutlineTextField(
                placeholder = ContextStrings.getString(
                    context,
                    R.string.pspdf__document_info_not_set,
                ),
                value = labelState.value,
                enabled = state.d() && infoItem.c(),
                textSize = div.k(),
                onValueChange = {
                    infoItem.a(it)
                },
            )
        }
        // Takes the remaining row width so the two binding icons are pushed to the end of the row.
        Spacer(modifier = Modifier.weight(1f, true))
        PageBindingIcon(
            pageBinding = PageBinding.LEFT_EDGE,
            currentPageBinding = pageBinding.value,
            enabled = state.d(),
        ) {
            // The binding is stored on the item first, then the label is set from the new binding,
            // and the local state is updated last so the highlighted icon follows the change.
            infoItem.a(PageBinding.LEFT_EDGE)
            infoItem.a(infoItem.e().toString())
            pageBinding.value = PageBinding.LEFT_EDGE
        }
        PageBindingIcon(
            pageBinding = PageBinding.RIGHT_EDGE,
            currentPageBinding = pageBinding.value,
            enabled = state.d(),
        ) {
            // Same order as the left-edge handler, for the right edge.
            infoItem.a(PageBinding.RIGHT_EDGE)
            infoItem.a(infoItem.e().toString())
            pageBinding.value = PageBinding.RIGHT_EDGE
        }
    }
}

/**
 * Composable for page binding icon.
 */
@Composable
internal fun PageBindingIcon(
    pageBinding: PageBinding,
    currentPageBinding: PageBinding,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // When disabled nothing is drawn at all, so neither binding choice is shown or selectable.
    if (enabled) {
        val colorScheme = UiTheme.colors.documentInfoColorScheme
        val selectedBindingColor = colorScheme.groupTitleTextColor
        val context = LocalContext.current
        // Only the icon matching the current binding uses the selected color; the other uses the
        // regular value and hint colors.
        val isSelectedBinding = pageBinding == currentPageBinding
        val iconColor = if (isSelectedBinding) {
            selectedBindingColor
        } else {
            colorScheme.itemValueTextColor
        }
        val textColor = if (isSelectedBinding) {
            selectedBindingColor
        } else {
            colorScheme.itemValueHintTextColor
        }
        // Any binding other than the left edge gets the right-edge icon and label.
        val iconRes = if (pageBinding == PageBinding.LEFT_EDGE) {
            R.drawable.pspdf__document_binding_left
        } else {
            R.drawable.pspdf__document_binding_right
        }
        val bindingTextRes = if (pageBinding == PageBinding.LEFT_EDGE) {
            R.string.pspdf__page_binding_left
        } else {
            R.string.pspdf__page_binding_right
        }

        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .background(color = Color.Transparent, CircleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                colorFilter = ColorFilter.tint(iconColor),
            )
            Text(
                text = ContextStrings.getString(context, bindingTextRes),
                color = textColor,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * A [BasicTextField] with only a little line as background.
 */
@Composable
internal fun BottomOutlineTextField(
    placeholder: String,
    value: String,
    enabled: Boolean,
    textSize: TextUnit,
    onValueChange: (String) -> Unit,
) {
    // The local copy is reset whenever the caller passes a new value; between such changes it
    // holds what the user typed, so the field does not wait for the caller to echo each edit back.
    val state = remember(value) { mutableStateOf(value) }
    // The underline is sized from the placeholder while the field is empty, so an unset field
    // still shows a line as wide as its hint text; it is recomputed only when the typed text
    // changes.
    val stateValue = remember(state.value) { mutableStateOf(state.value.ifEmpty { placeholder }) }
    val colorScheme = UiTheme.colors.documentInfoColorScheme
    val textStyle = TextStyle(colorScheme.itemValueTextColor, textSize)

    BasicTextField(
        value = state.value,
        onValueChange = {
            state.value = it
            onValueChange(it)
        },
        enabled = enabled,
        textStyle = textStyle,
        singleLine = true,
        decorationBox = { innerTextField ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(contentAlignment = Alignment.TopStart) {
                    // The placeholder is drawn in the same box as the inner text field and only
                    // while the field is empty, so the two never overlap visibly.
                    if (state.value.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = colorScheme.itemValueHintTextColor,
                            fontSize = textSize,
                        )
                    }
                    innerTextField()
                }
                // The underline follows the measured text width rather than the field width, so it
                // grows and shrinks with the content.
                Box(
                    Modifier
                        .width(measureTextWidth(text = stateValue.value, style = textStyle))
                        .height(0.8.dp)
                        .background(colorScheme.itemValueHintTextColor),
                )
            }
        },
    )
}

/**
 * Composable to measure the width of the text.
 */
@Composable
internal fun measureTextWidth(text: String, style: TextStyle): Dp {
    val textMeasurer = rememberTextMeasurer()

    // Width is measured in pixels and converted with the current density so the underline matches
    // the rendered text on any screen.
    val widthInPixels = textMeasurer
        .measure(
            text = text,
            style = style,
        )
        .size.width

    return with(LocalDensity.current) { widthInPixels.toDp() }
}

/**
 * Shows the title of a document info item with an editable value below it.
 */
@Composable
internal fun DocumentInfoItemComposable(
    infoItem: com.pspdfkit.internal.ui.documentinfo.b,
    state: c,
    div: d,
) {
    val colorScheme = UiTheme.colors.documentInfoColorScheme
    val context = LocalContext.current
    Text(
        text = infoItem.a(),
        color = colorScheme.itemTitleTextColor,
        fontSize = div.j(),
    )
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = div.i()),
    )
    val placeholder = ContextStrings.getString(context, R.string.pspdf__document_info_not_set)
    val labelValue = infoItem.a(context)
    // The value is editable only when the shared state allows it and the item itself allows it.
    val enabled = state.d() && infoItem.c()
    // Each edit is passed straight to the item; the field keeps its own copy until a new value
    // arrives.
    BottomOutlineTextField(
        placeholder = placeholder,
        value = labelValue,
        enabled = enabled,
        textSize = div.k(),
        onValueChange = {
            infoItem.a(it)
        },
    )
}
