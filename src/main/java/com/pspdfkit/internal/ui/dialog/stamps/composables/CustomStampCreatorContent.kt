package com.pspdfkit.internal.ui.dialog.stamps.composables

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Density
import androidx.core.graphics.drawable.toBitmap
import com.melsaro.presentation.utils.modifier.withTag
import com.pspdfkit.annotations.stamps.StampPickerItem

/**
 * Renders the custom stamp editor from state objects that the caller owns and passes in. This
 * class only reads and writes those states, so the same states must stay in use across
 * recompositions.
 */
@Suppress("LongParameterList")
internal class CustomStampCreatorContent(
    private val dimens: StampPickerDimens,
    private val context: Context,
    private val density: Density,
    private val colorState: MutableIntState,
    private val itemState: MutableState<StampPickerItem?>,
    private val titleState: MutableState<String>,
    private val subtitleState: MutableState<String>,
    private val item: StampPickerItem?,
    private val dateSwitchState: MutableState<Boolean>,
    private val styling: StampPickerStyling,
    private val timeSwitchState: MutableState<Boolean>,
    private val selectedColorState: MutableIntState,
    private val onAccept: (StampPickerItem) -> Unit,
) {

    /**
     * Makes an instance callable as a composable. The padding values are applied once to the outer
     * box, so both the editor column and the accept button sit inside them.
     */
    @Composable
    operator fun invoke(values: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(values),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The preview is rebuilt on every recomposition from the current subtitle and item
                // states. A change to either state redraws it. If no drawable is produced, the
                // result is null.
                val bitmap = createSubtitledStampDrawable(
                    context = context,
                    subtitle = subtitleState.value,
                    item = itemState.value
                )?.toBitmap()?.asImageBitmap()

                // When there is no preview bitmap, the title field and divider are hidden as well.
                // Only the color and date/time sections remain.
                if (bitmap != null) {
                    Image(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(dimens.verticalPadding),
                        contentDescription = item?.title,
                        bitmap = bitmap
                    )

                    // The truncated title is stored first, and the item is then rebuilt from that
                    // stored value. This keeps the item's title within the limit. For example,
                    // pasting 50 characters keeps the first 40 in both the field and the item.
                    BasicTextField(
                        value = titleState.value,
                        onValueChange = { newText ->
                            // The title is limited to 40 characters.
                            titleState.value = newText.take(40)
                            itemState.value =
                                createStampPickerItem(
                                    context = context,
                                    color = colorState.intValue,
                                    title = titleState.value,
                                    subtitle = subtitleState.value,
                                    item = item
                                )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimens.horizontalPadding,
                                top = dimens.verticalPadding,
                                end = dimens.horizontalPadding
                            ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        textStyle = TextStyle(color = Color(styling.textColor)),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            CustomStampTitleDecoration(
                                styling = styling,
                                titleState = titleState,
                                innerTextField = innerTextField
                            )
                        }
                    )

                    Divider(
                        modifier = Modifier
                            .padding(
                                start = dimens.horizontalPadding,
                                top = dimens.verticalPadding,
                                end = dimens.horizontalPadding
                            )
                    )
                }

                // Both sections receive the same color, title, subtitle and item states, so either
                // one can rebuild the item. The title field above does the same, which keeps all
                // three in sync.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    item {
                        CustomStampColorSection(
                            dimens,
                            density,
                            colorState,
                            itemState,
                            context,
                            titleState,
                            subtitleState,
                            item,
                            selectedColorState
                        )
                    }
                    item {
                        CustomStampDateTimeSection(
                            styling,
                            dateSwitchState,
                            subtitleState,
                            context,
                            timeSwitchState,
                            itemState,
                            colorState,
                            titleState,
                            item
                        )
                    }
                }
            }
            // The accept button appears only while the title is non-empty. It cannot be pressed
            // with an empty title, even when the color or date/time sections have already rebuilt
            // the item.
            AnimatedVisibility(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = dimens.fabPadding, bottom = dimens.fabPadding)
                    .withTag("fab_accept_custom_stamp"),
                visible = titleState.value.isNotEmpty()
            ) {
                // The button reads the item from the shared state. It passes on whatever item the
                // last edit produced, not the item this class was constructed with.
                CustomStampAcceptButton(
                    styling = styling,
                    onAccept = onAccept,
                    itemState = itemState
                )
            }
        }
    }
}
