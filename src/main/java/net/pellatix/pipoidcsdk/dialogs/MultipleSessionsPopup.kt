package net.pellatix.pipoidcsdk.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * Bottom sheet offering the given sessions for one-tap login, plus header cancel and a link to log
 * in with another address. Every outcome is reported only through the view model's dialog result.
 */
@Composable
private fun MultipleSessionsPopUpContent(
    list: List<PipSession>,
    @DrawableRes logo: Int?,
    appSiteName: String?,
    model: SsoMultipleSessionDialogViewModel,
) {
    // Starts fully expanded with no half-expanded stop, so one swipe down takes the sheet straight
    // to hidden, which is then read as a dismissal.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true,
    )
    // A sheet that is no longer visible counts as dismissed by the user
    if (!state.isVisible) {
        // Runs on every recomposition while hidden, so it can fire more than once; it also fires
        // after a NewLogin click hides the sheet, after NewLogin was already set.
        model.setMultipleSessionDialogResult(SsoMultipleSessionsDialogResult.Dismissed)
    }

    // Needed because hide() suspends and cannot be called from the click lambda directly.
    val coroutineScope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier.background(MaterialTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header's close action reports Cancel, distinct from Dismissed, which comes
                // from the sheet being swiped or tapped away.
                BrandedPopupHeader(logo) {
                    model.setMultipleSessionDialogResult(SsoMultipleSessionsDialogResult.Cancel)
                }

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                    text = "Je bent nog niet ingelogd",
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 30.sp,
                    style = TextStyle(),
                )

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    text = "Klik op jouw e-mailadres om in te loggen",
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 21.sp,
                    style = TextStyle(),
                )

                // With a site name the sentence ends "inloggen op <name>. "; with null the " op"
                // part is left out entirely.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 50.dp, top = 15.dp, end = 50.dp, bottom = 30.dp),
                    text = "Omdat je al bij één of meerdere merken van Voorbeeld Uitgevers bent ingelogd, kun je nu met één klik inloggen${appSiteName?.let {" op $it"} ?: ""}. ",
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 23.sp,
                    style = TextStyle(),
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Session selection is handled inside PopupSessions through the same view
                    // model.
                    PopupSessions(model, list)
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 30.dp)
                            .align(Alignment.CenterVertically)
                            .semantics { testTag = "startNewLogin" }
                            .clickable {
                                // The result is set before hide() so the choice is recorded before
                                // the sheet leaves; once hidden, the visibility check above would
                                // also report Dismissed on recomposition.
                                coroutineScope.launch {
                                    model.setMultipleSessionDialogResult(SsoMultipleSessionsDialogResult.NewLogin)
                                    state.hide()
                                }
                            },
                        text = "Inloggen met ander e-mailadres",
                        fontSize = 16.sp,
                        color = PopupTheme.colors.hyperlink,
                        textDecoration = TextDecoration.Underline,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp,
                        style = TextStyle(),
                    )
                }
            }
        },
        modifier = Modifier.semantics { testTag = "multipleSessionsPopup" },
        sheetState = state,
        sheetShape = RoundedCornerShape(
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
            topStart = 16.dp,
            topEnd = 16.dp,
        ),
        content = {},
    )
}

/**
 * Public entry point; DARK selects the dark popup palette, every other appearance the light one.
 */
@Composable
fun MultipleSessionsPopup(
    viewModel: SsoMultipleSessionDialogViewModel,
    pipSessions: List<PipSession>,
    appearance: Appearance,
    appSiteName: String?,
    @DrawableRes logo: Int?,
) {
    PopupTheme(appearance == Appearance.DARK) {
        MultipleSessionsPopUpContent(pipSessions, logo, appSiteName, viewModel)
    }
}
