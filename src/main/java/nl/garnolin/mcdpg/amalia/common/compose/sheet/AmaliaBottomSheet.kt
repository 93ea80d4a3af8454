package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import kotlin.math.roundToInt

@Composable
fun AmaliaBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    state: AmaliaBottomSheetState = rememberAmaliaBottomSheetState(),
    colors: AmaliaBottomSheetColors = AmaliaBottomSheetDefaults.colors(),
    properties: AmaliaBottomSheetProperties = AmaliaBottomSheetDefaults.properties(),
    shape: Shape = AmaliaBottomSheetDefaults.ExpandedShape,
    topBar: @Composable () -> Unit = {},
    sheetContent: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Set once the sheet has been visible, so that a later hide counts as a dismissal.
    var didExpand by rememberSaveable { mutableStateOf(false) }

    // Reports a dismissal from one of the sheet's own hide paths. Once the sheet has settled open,
    // the effect below reports the settled Hidden value instead, so the dismissal is reported once.
    val reportDismiss: () -> Unit = {
        if (!didExpand) onDismissRequest()
    }

    // Invoked after a fling or scroll release. It reports a dismissal only if settling ended on a
    // hidden state. An interrupted or cancelled settle that leaves the sheet visible reports
    // nothing.
    val settleToDismiss: (velocity: Float) -> Unit = { velocity ->
        scope.launch { state.settle(velocity) }.invokeOnCompletion {
            if (!state.isVisible) {
                reportDismiss()
            }
        }
    }

    // The connection is keyed on state, so it is rebuilt only when a different state object is
    // passed in.
    val connection =
        remember(state) {
            AmaliaBottomSheetScrollConnection(state, settleToDismiss)
        }

    // Keyed on the settled value, so it runs only when a transition finishes. The first visible
    // state arms didExpand, and a later Hidden reports the dismissal. Because didExpand is
    // saveable, a sheet restored after being open still reports it.
    LaunchedEffect(state.currentValue) {
        if (state.isVisible) {
            didExpand = true
        } else if (!state.isVisible && didExpand) {
            onDismissRequest()
        }
    }

    // Hides before notifying, so the caller removes the sheet only after the hide animation has
    // run. The hide also settles to Hidden, so for a sheet that had settled open the effect above
    // reports the dismissal, and reportDismiss leaves it to that effect.
    BackHandler(enabled = properties.dismissOnBackPress) {
        scope.launch {
            state.hide()
            reportDismiss()
        }
    }

    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        val containerHeight = constraints.maxHeight.toFloat()
        val closeDescription = provideString(StringKey.Common.ContentDescription.Close)
        // This full-screen scrim sits beneath the Surface, so only taps outside the sheet reach
        // it.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .noRippleClickable(enabled = properties.dismissOnBackgroundPress) {
                        dismiss(scope, state, reportDismiss)
                    }.semantics { contentDescription = closeDescription },
        )

        Surface(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .offset { IntOffset(0, state.requireOffset().roundToInt()) }
                    .nestedScroll(connection)
                    .anchoredDraggable(
                        state = state.anchoredDraggableState,
                        orientation = Orientation.Vertical,
                    ).onSizeChanged {
                        // Anchors depend on both the container height and the measured sheet
                        // height, so they are recomputed whenever the content size changes.
                        state.updateAnchors(containerHeight, it.height.toFloat())
                    },
            shape = shape,
            color = colors.backgroundColor,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                topBar()
                sheetContent()
            }
        }
    }

    // The state starts Hidden, so this first composition animates the sheet open.
    LaunchedEffect(Unit) {
        state.expand()
    }
}

@Composable
fun rememberAmaliaBottomSheetState(): AmaliaBottomSheetState {
    val density = LocalDensity.current
    @Suppress("IncompatibleMutableParameter")
    return rememberSaveable(saver = AmaliaBottomSheetState.sheetSaver(density = density)) {
        AmaliaBottomSheetState(
            density = density,
            initialValue = AmaliaSheetValue.Hidden,
        )
    }
}

private fun dismiss(
    scope: CoroutineScope,
    state: AmaliaBottomSheetState,
    onDismissRequest: () -> Unit,
) {
    scope.launch {
        state.hide()
        onDismissRequest()
    }
}
