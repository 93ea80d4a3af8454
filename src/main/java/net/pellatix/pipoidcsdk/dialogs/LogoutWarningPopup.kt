package net.pellatix.pipoidcsdk.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.pellatix.pipoidcsdk.ui.Appearance

@Composable
internal fun LogoutWarningPopup(viewModel: SsoLogoutWarningViewModel, appearance: Appearance, appSiteName: String?, @DrawableRes logo: Int?) {
    // Only Appearance.DARK selects night mode; every other appearance value uses the day theme.
    PopupTheme(useDarkTheme = appearance == Appearance.DARK) {
        LogoutWarningPopupContent(appSiteName, logo, viewModel)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LogoutWarningPopupContent(appSiteName: String?, @DrawableRes logo: Int?, viewModel: SsoLogoutWarningViewModel) {
    // The sheet opens fully expanded and skips the half-expanded stop, so a single swipe or scrim
    // tap takes it straight to hidden, which the check below reports as Dismissed.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true,
    )
    // Once the sheet is hidden, report the popup as dismissed
    if (!modalBottomSheetState.isVisible) {
        // This runs on every recomposition while the sheet is hidden, so the view model can
        // receive Dismissed more than once, and also after a Cancel or Logout result has been set.
        viewModel.setDiaLogResult(SsoLogoutWarningResult.Dismissed)
    }

    val base = Modifier
        .semantics {
            // Test tags here and on the two buttons are the handles UI tests use to find the sheet
            // and its actions; renaming them breaks those lookups.
            testTag = "logoutWarningPopup"
        }

    val sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

    // The content slot is empty, so the layout shows only the scrim and the sheet; the popup has
    // nothing underneath of its own.
    ModalBottomSheetLayout(
        modifier = base,
        sheetState = modalBottomSheetState,
        sheetShape = sheetShape,
        sheetContent = {
            Column(
                modifier = Modifier.background(MaterialTheme.colors.background),
            ) {
                // Closing through the header counts as Cancel, not Dismissed, so the caller can
                // tell an explicit close from a swipe away.
                BrandedPopupHeader(logo = logo, onCancel = {
                    viewModel.setDiaLogResult(SsoLogoutWarningResult.Cancel)
                })
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        lineHeight = 30.sp,
                    ),
                    text = "Wil je echt uitloggen?",
                )

                // With no site name the sentence reads without the " bij ..." clause; with "X" it
                // becomes "Als je uitlogt bij X, ...".
                val siteName = appSiteName?.let { " bij $it" } ?: ""
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 15.dp, end = 20.dp),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 23.sp
                    ),
                    text = "Als je uitlogt${siteName}, word je mogelijk ook uitgelogd bij andere merken van DPG Media. Je verliest dan de voordelen die je nu hebt omdat je ingelogd bent."
                )
                Button(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 25.dp, bottom = 10.dp)
                        .width(325.dp)
                        .height(45.dp)
                        .semantics {
                            testTag = "cancelLogout"
                        },
                    onClick = {
                        viewModel.setDiaLogResult(SsoLogoutWarningResult.Cancel)
                    }
                ) {
                    Text(
                        style = TextStyle(
                            fontSize = 14.sp,
                        ),
                        text = "Annuleren"
                    )
                }

                Button(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 25.dp)
                        .width(325.dp)
                        .height(45.dp)
                        .semantics {
                            // The logout button takes the secondary color and a one-dp
                            // onBackground border, which sets it apart from the default-styled
                            // cancel button above it.
                            testTag = "doLogout"
                        },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.secondary,
                    ),
                    border = BorderStroke(width = 1.dp, color = MaterialTheme.colors.onBackground),
                    onClick = {
                        viewModel.setDiaLogResult(SsoLogoutWarningResult.Logout)
                    }
                ) {
                    Text(
                        style = TextStyle(
                            fontSize = 14.sp,
                        ),
                        text = "Uitloggen"
                    )
                }
            }
        },
        content = {},
    )
}
