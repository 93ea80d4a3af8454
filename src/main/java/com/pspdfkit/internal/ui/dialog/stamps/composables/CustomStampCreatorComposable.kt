package com.pspdfkit.internal.ui.dialog.stamps.composables

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.pspdfkit.R
import com.pspdfkit.annotations.stamps.PredefinedStampType
import com.pspdfkit.annotations.stamps.StampPickerItem
import com.pspdfkit.utils.debugTestTag

private const val MAX_TITLE_LENGTH = 40

private const val COLOR_PICKER_MARGIN_DP = 16

internal const val PADDING_HORIZONTAL = 10

internal const val NUM_COLUMNS = 5

internal val COLOR_PICKER_ITEM_SPACING = 4.dp

@Preview
@Composable
internal fun CustomStampCreatorComposablePreview() {
    // The sample styling uses fixed integer values so the preview renders without any theme being
    // set up.
    val stampPickerStyling =
        StampPickerStyling(
            98,
            0,
            5049,
            7199,
            6425,
            null
        )
    CustomStampCreatorComposable(
        title = "Create Stamp",
        item = StampPickerItem.fromPredefinedType(LocalContext.current, PredefinedStampType.APPROVED).build(),
        onBackClick = {},
        onStampAccepted = {},
        styling = stampPickerStyling,
        modifier = Modifier.fillMaxSize()
    )
}

@Composable
internal fun CustomStampCreatorComposable(
    title: String,
    item: StampPickerItem?,
    onBackClick: () -> Unit,
    onStampAccepted: (StampPickerItem) -> Unit,
    styling: StampPickerStyling,
    modifier: Modifier
) {
    val context = LocalContext.current
    val stampPickerValues = StampPickerValues(context, LocalDensity.current)

    var currentItem by rememberSaveable { mutableStateOf(item) }
    var customText by rememberSaveable { mutableStateOf("") }
    var isDateChecked by rememberSaveable { mutableStateOf(false) }
    var isTimeChecked by rememberSaveable { mutableStateOf(false) }
    // The initial subtitle uses the date and time flags, which both start false here. Typing text
    // later replaces it with getStampSubtitle, while toggling either checkbox switches it back to
    // getDate.
    var customStampSubtitle by rememberSaveable { mutableStateOf(getDate(context, isDateChecked, isTimeChecked)) }
    // A color of 0 means no color has been picked yet; it is only replaced when a swatch is
    // tapped.
    var customColor by rememberSaveable { mutableIntStateOf(0) }
    val density = LocalDensity.current
    // This width is plain remember, not rememberSaveable, because it is re-measured by
    // onGloballyPositioned after every layout, including after recreation.
    var parentWidthPx by remember { mutableIntStateOf(0) }

    // Records the full Scaffold width in pixels so the color grid can split it into columns.
    Scaffold(modifier = modifier.onGloballyPositioned {
        parentWidthPx = it.size.width
    }, topBar = {
        TopAppBar(title = {
            Text(
                text = title,
                color = Color(0xFF000000),
                fontSize = 18.sp,
                style = MaterialTheme.typography.subtitle1,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.fillMaxWidth()
            )
        }, navigationIcon = {
            IconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .testTag(tag = "back_button")
                    .graphicsLayer {
                        // The back arrow is drawn at 77% opacity, softening its black tint against
                        // the primary color bar.
                        alpha = 0.77f
                    }
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    tint = Color(0xFF000000),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }, backgroundColor = Color(styling.primaryColor))
    }) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The preview bitmap is rebuilt on every recomposition from the current subtitle
                // and item. When createStampDrawable gives null, the preview, text field and
                // divider are all left out, and only the color grid and date options show.
                val stampDrawable = createStampDrawable(context, customStampSubtitle, currentItem)?.toBitmap()?.asImageBitmap()
                if (stampDrawable != null) {
                    // The description comes from the item passed in, not the edited one, so it
                    // does not change as the user types.
                    Image(
                        bitmap = stampDrawable,
                        contentDescription = item?.title,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(stampPickerValues.verticalPadding)
                    )

                    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
                    val textStyle = TextStyle(color = Color(styling.textColor))

                    BasicTextField(
                        value = customText,
                        onValueChange = {
                            customText = if (it.length > MAX_TITLE_LENGTH) it.take(MAX_TITLE_LENGTH) else it
                            customStampSubtitle =
                                StampPickerHelper.getStampSubtitle(context = context, pickerItem = currentItem, customText = customText)
                            currentItem = StampPickerHelper.buildStampPickerItem(context, item, customText, customColor)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = stampPickerValues.horizontalPadding,
                                top = stampPickerValues.verticalPadding,
                                end = stampPickerValues.horizontalPadding
                            ),
                        textStyle = textStyle,
                        keyboardOptions = keyboardOptions,
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            if (customText.isEmpty()) {
                                // The hint shows only while the field is empty and states the same
                                // limit that onValueChange enforces.
                                Text(text = "Custom text (" + MAX_TITLE_LENGTH + " chars max)", style = TextStyle(color = Color(styling.textColor).copy(alpha = 0.5f)))
                            }
                            innerTextField()
                        }
                    )
                    Divider(
                        modifier = Modifier.padding(
                            start = stampPickerValues.horizontalPadding,
                            top = stampPickerValues.verticalPadding,
                            end = stampPickerValues.horizontalPadding
                        )
                    )
                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Item width is a fifth of the parent width in pixels minus twice
                    // PADDING_HORIZONTAL dp in pixels, so each cell's content plus its start and end padding
                    // fills one fifth of the row. For a parent 1000 px wide at density 1 that is 200 - 20 =
                    // 180. The 5 here must stay equal to NUM_COLUMNS. Until the first layout pass
                    // reports a width, parentWidthPx is 0 and the width comes out negative.
                    val itemWidthPx = with(density) { parentWidthPx.toFloat() / 5 - (2 * PADDING_HORIZONTAL.dp.toPx()) }

                    // Colors are grouped into rows of NUM_COLUMNS. A last row with fewer colors is
                    // centered by Arrangement.Center.
                    itemsIndexed((StampPickerHelper.getStampColors(context).chunked(NUM_COLUMNS))) { _, rowStampColors ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            rowStampColors.forEach { color ->
                                Box(
                                    modifier = Modifier
                                        .padding(horizontal = PADDING_HORIZONTAL.dp)
                                        .width(with(density) { itemWidthPx.toDp() })
                                        .wrapContentHeight()
                                        .clickable {
                                            // Tapping a swatch stores the color and rebuilds the
                                            // item at once, so the preview shows the new color on
                                            // the next recomposition.
                                            customColor = color
                                            currentItem = StampPickerHelper.buildStampPickerItem(context, item, customText, customColor)
                                        }
                                ) {
                                    BoxWithConstraints(
                                        contentAlignment = Alignment.Center,
                                        modifier = Modifier.aspectRatio(ratio = 1f)
                                    ) {
                                        // The outline is drawn 2 dp shorter than the cell so its
                                        // stroke is not cut off at the bottom edge.
                                        val height = maxHeight - 2.dp
                                        // The outline width uses the smaller side of the square
                                        // cell. drawCircle with no radius uses half the shorter
                                        // canvas side, so the filled circle sits inside this
                                        // outline.
                                        val radius = min(maxWidth, maxHeight)
                                        Canvas(modifier = Modifier
                                            .fillMaxSize()
                                        ) {
                                            drawRoundRect(
                                                color = Color(StampPickerHelper.getStampDefaultColor(context)),
                                                size = Size(radius.toPx(), height.toPx()),
                                                style = Stroke(4.dp.toPx()),
                                                cornerRadius = CornerRadius(COLOR_PICKER_MARGIN_DP.dp.toPx(), COLOR_PICKER_MARGIN_DP.dp.toPx())
                                            )
                                            drawCircle(color = Color(color))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    item {
                        StampPickerDateCheckComposable(
                            stampPickerStyling = styling,
                            titleValue = StringResources(titleRes = R.string.stamp_datetime_title),
                            isDateChecked = isDateChecked,
                            isTimeChecked = isTimeChecked,
                            onDateCheckedChanged = {
                                isDateChecked = it
                                customStampSubtitle = getDate(context, isDateChecked, isTimeChecked)
                                currentItem = StampPickerHelper.buildStampPickerItem(context, item, customText, customColor)
                            },
                            onTimeCheckedChanged = {
                                isTimeChecked = it
                                customStampSubtitle = getDate(context, isDateChecked, isTimeChecked)
                                currentItem = StampPickerHelper.buildStampPickerItem(context, item, customText, customColor)
                            }
                        )
                    }
                }
            }

            // The accept button only shows once custom text is entered. A stamp with a color or
            // date but no text cannot be accepted.
            AnimatedVisibility(
                visible = customText.isNotEmpty(),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = stampPickerValues.fabPadding, bottom = stampPickerValues.fabPadding)
                    .debugTestTag("fab_accept_custom_stamp"),
                content = {
                    FloatingActionButton(
                        onClick = { currentItem?.let(onStampAccepted::invoke) },
                        backgroundColor = Color(styling.primaryColor),
                        content = {
                            Icon(imageVector = Icons.Default.Done, contentDescription = null)
                        }
                    )
                }
            )
        }
    }
}
