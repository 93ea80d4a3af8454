package nl.pellatix.edition.article.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import nl.pellatix.edition.article.presentation.interaction.BottomInfoViewState
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * This is shared by the description and the link, and the link copies it with an underline added
 * so both lines match in size and spacing.
 */
private val textStyle = TextStyle(
    fontFamily = AppFontFamily.Unbranded.roboto,
    fontSize = FontSize.x100,
    fontWeight = FontWeight.Normal,
    fontStyle = FontStyle.Normal,
    lineHeight = LineHeight.x125
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ArticleBottomInfoContent(
    state: BottomInfoViewState,
    onDismiss: () -> Unit,
    onUrlClick: (String) -> Unit
) {
    // Created before the when so the sheet state survives switches between Hidden and Visible.
    // Passing false means skipPartiallyExpanded is off, so the sheet may rest half open.
    val sheetState = rememberModalBottomSheetState(false)
    // Hidden emits nothing, so no sheet or scrim is composed.
    when (state) {
        is BottomInfoViewState.Hidden -> {
            /* Nothing to show */
        }
        is BottomInfoViewState.Visible -> {
            // Dismissal is only reported through onDismiss. The sheet stays shown until the caller
            // moves the state to Hidden.
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                sheetState = sheetState,
                containerColor = AppTheme.colors.backgroundPrimary,
                contentColor = AppTheme.colors.foregroundPrimary,
                contentWindowInsets = { WindowInsets(0,0,0,0) },
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(horizontal = Spacing.x200)
                        .padding(bottom = Spacing.x400),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val infoViewData = state.informationViewData
                    Text(
                        text = infoViewData.description,
                        style = textStyle
                    )
                    // The link row appears only when urlAction is non-null. Without it the sheet
                    // holds just the description.
                    infoViewData.urlAction?.let { urlAction ->
                        Text(
                            modifier = Modifier.clickableWithBounce { onUrlClick(urlAction.destinationUrl) },
                            text = urlAction.label,
                            style = textStyle.copy(
                                textDecoration = TextDecoration.Underline
                            )
                        )
                    }
                }
            }
        }
    }
}
