package nl.pellatix.edition.temptation.presentation.ui

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import nl.pellatix.edition.temptation.domain.model.PayWall
import nl.pellatix.edition.temptation.domain.model.PayWallType
import nl.pellatix.edition.temptation.presentation.PayWallActionDelegateImpl
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun PayWallPresenter(
    model: PayWallPresenterViewModel = hiltViewModel(),
    payWall: PayWall,
    state: SnackbarHostState? = null,
    onDismissIfNotAble: (() -> Unit)? = null,
    onPayWallEvent: (PayWallRouter.Destination) -> Unit
) {
    // Starts visible and is remembered across recompositions. Once it is false, the paywall stays
    // hidden until this composable leaves composition.
    var showOverlay = remember { mutableStateOf(true) }
    // A new delegate is assigned on every recomposition. It closes over showOverlay, so the view
    // can hide the whole paywall by setting it to false.
    payWall.view.actionDelegate = PayWallActionDelegateImpl(payWall.canBeDismissed, onPayWallEvent) {
        showOverlay.value = false
    }

    payWall.view.analyticsDelegate = model.temptationAnalyticsDelegate

    if (showOverlay.value) {
        when(payWall.type) {
            PayWallType.Toast -> SnackBarPayWall(payWall.view, state = state)
            PayWallType.Popup -> DialogPayWall(androidView = payWall.view)
            PayWallType.Overlay -> BottomSheetPayWall(androidView = payWall.view, canBeDismissed = payWall.canBeDismissed)
            PayWallType.FullScreen -> BottomSheetPayWall(androidView = payWall.view, canBeDismissed = payWall.canBeDismissed, isFullScreen = true, onDismissIfNotAble = onDismissIfNotAble)
            PayWallType.PayWall -> RestrictivePayWall(androidView = payWall.view)
            else -> {
                // do nothing
            }
        }
    }
}

@Composable
fun SnackBarPayWall(
    androidView: View,
    state: SnackbarHostState?
) {
    // Without a host state, a toast paywall draws nothing and shows no snackbar.
    state?.let {
        Column(
            modifier = Modifier.restrictedContentWidth(false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weighted spacer pushes the snackbar to the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            SnackbarHost(hostState = it,
                snackbar = { data ->
                    Column {
                        AndroidView(
                            factory = {
                                return@AndroidView androidView
                            }, modifier = Modifier.fillMaxWidth()
                        )
                    }
                })
        }

        // Keyed on Unit, the effect runs once while this composable stays in the tree. The message
        // text is never shown, because the snackbar slot draws the paywall view instead.
        LaunchedEffect(Unit) {
            launch {
                it.showSnackbar("SnackBar")
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DialogPayWall(
    modifier: Modifier = Modifier,
    androidView: View
) {
    // Dismissing only hides this dialog. The presenter's own overlay flag stays true.
    val showPopup = remember { mutableStateOf(true) }
    if(showPopup.value) {
        BasicAlertDialog(onDismissRequest = {
            showPopup.value = false
        }, modifier = modifier) {
            AndroidView(factory = {
                return@AndroidView androidView
            })
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetPayWall(
    modifier: Modifier = Modifier,
    androidView: View,
    canBeDismissed: Boolean = true,
    isFullScreen: Boolean = false,
    onDismissIfNotAble: (() -> Unit)? = null
) {
    // confirmValueChange rejects every sheet state change when canBeDismissed is false, so swipes
    // and scrim taps cannot hide it. Showing still works because the sheet starts hidden and
    // expands on its own.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { canBeDismissed }
    )

    val showOverlay = remember { mutableStateOf(true) }
    if (showOverlay.value) {
        ModalBottomSheet(
            onDismissRequest = {
                if(!canBeDismissed){
                    onDismissIfNotAble?.invoke()
                }
                showOverlay.value = false
            },
            modifier = modifier
                .fillMaxWidth(),
            sheetState = sheetState,
        ) {
            AndroidView(
                factory = { androidView },
                modifier = Modifier.conditional(
                    isFullScreen,
                    {
                        // Full screen fills the sheet and paints the theme background behind the
                        // view. Otherwise the sheet wraps the view's own height.
                        fillMaxSize()
                            .background(color = AppTheme.colors.backgroundPrimary)
                    }))
        }
    }
}

@Composable
fun RestrictivePayWall(
    modifier: Modifier = Modifier,
    androidView: View
) {
    // This has no dismiss path of its own and covers all the space its parent gives it.
    AndroidView(
        factory = { return@AndroidView androidView },
        modifier = modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.backgroundPrimary)
    )
}
