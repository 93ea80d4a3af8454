package net.pellatix.pipoidcsdk.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import net.pellatix.pipoidcsdk.ui.Appearance

@Composable
fun SingleSessionPopup(
    viewModel: SsoSingleSessionDialogViewModel,
    appearance: Appearance,
    email: String?,
    @DrawableRes logo: Int?
) {
    // Dark theme is used only for Appearance.DARK; every other appearance value falls back to the
    // light palette.
    PopupTheme(appearance == Appearance.DARK) {
        SingleSessionPopupContent(
            viewModel = viewModel,
            email = email,
            logo = logo
        )
    }
}

@Composable
fun SingleSessionPopupContent(viewModel: SsoSingleSessionDialogViewModel, email: String?, @DrawableRes logo: Int?) {
    // Each user action only writes viewModel.result; closing the dialog is left to whoever
    // observes that result. Back press and outside dismissal both map to Dismissed, distinct from
    // the header's Cancel.
    Dialog(onDismissRequest = { viewModel.setResult(SsoSingleSessionDialogResult.Dismissed) }) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.onSurface.copy(0.32f))
                .clickable {
                    viewModel.setResult(SsoSingleSessionDialogResult.Dismissed)
                }
                .semantics(mergeDescendants = false) {
                    // Test tags here and below are what UI tests use to find the popup and its
                    // controls; renaming one breaks those lookups.
                    testTag = "singleSessionPopup"
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Caps the card at 400dp so it stays narrow on wide screens, with 10dp side margins on
            // phones. Clipping before the background keeps the content and click ripples inside
            // the 16dp rounded corners.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(max = 400.dp)
                    .padding(start = 10.dp, end = 10.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        color = MaterialTheme.colors.background,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clickable(enabled = false) {},
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header's close action reports Cancel, not Dismissed, so callers can tell the
                // header control apart from leaving the dialog by tapping outside or going back.
                BrandedPopupHeader(logo) { viewModel.setResult(SsoSingleSessionDialogResult.Cancel) }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth(),
                        text = "Je bent automatisch ingelogd" + if (email != null) " met" else ".",
                        style = TextStyle(
                            fontSize = 16.sp,
                            lineHeight = 23.sp,
                            fontWeight = FontWeight(400),
                            color = MaterialTheme.colors.onBackground,
                            textAlign = TextAlign.Center,
                        )
                    )
                    // The address is shown only when email is non-null; an empty string still
                    // renders, as a lone ".".
                    if (email != null) {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = "$email.",
                            style = TextStyle(
                                fontSize = 16.sp,
                                lineHeight = 23.sp,
                                fontWeight = FontWeight(500),
                                color = MaterialTheme.colors.onBackground,
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics(mergeDescendants = false) {
                                testTag = "startNewLogin"
                            }
                            .clickable {
                                // Reports NewLogin so the caller can start a login with a
                                // different address instead of keeping the automatic session.
                                viewModel.setResult(SsoSingleSessionDialogResult.NewLogin)
                            },
                        text = "Inloggen met ander e-mailadres",
                        style = TextStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight(400),
                            color = MaterialTheme.colors.onBackground,
                            textAlign = TextAlign.Center,
                            textDecoration = TextDecoration.Underline,
                        )
                    )
                    // Accepting the automatic login reports CloseButton, which is kept separate
                    // from Cancel and Dismissed.
                    Button(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(
                                top = 15.dp,
                                bottom = 20.dp
                            )
                            .width(205.dp).height(40.dp)
                            .semantics(mergeDescendants = false) {
                                testTag = "closeButton"
                            },
                        onClick = {
                            viewModel.setResult(SsoSingleSessionDialogResult.CloseButton)
                        },
                        shape = RectangleShape,
                        border = BorderStroke(1.dp, MaterialTheme.colors.onBackground),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary),
                        content = {
                            Text(text = "Ik ga akkoord")
                        }
                    )
                }
            }
        }
    }
}
