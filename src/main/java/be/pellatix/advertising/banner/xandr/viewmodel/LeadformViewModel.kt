package be.pellatix.advertising.banner.xandr.viewmodel

import android.os.Build
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.leadform.LeadformState
import be.pellatix.advertising.banner.xandr.LeadformClickInteractionTypes
import be.pellatix.advertising.banner.xandr.LeadformEventListener
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.util.FieldValidator

internal class LeadformViewModel(
    private val nativeAdModel: NativeAdModel.Leadform,
    private var leadformState: LeadformState,
    private val leadformEventListener: LeadformEventListener,
    private val fieldValidator: FieldValidator,
    private val testTag: String,
    private val content: (index: Int) -> Pair<NativeAdViewModel, NativeAdModel>,
) : NativeAdViewModel() {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ComposedView(modifier: Modifier) {

        // Skipping the partially expanded state makes the sheet open fully or not at all.
        val modalBottomSheetState =
            rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Remembered once, so the sheet keeps observing the same page state object for the life of
        // this composition.
        val currentValue = remember { leadformState.currentPage }
        val isOpenValue = remember { leadformState.isOpen }
        // Tracks per page index whether an impression was already reported; it is remembered, so
        // it resets only when this composition leaves.
        val onImpressionShown = remember { mutableStateMapOf<Int, Boolean>() }

        // Only an open form composes the sheet; closing it via the state removes the sheet from
        // composition.
        if (isOpenValue.value) {
            val backGroundColor = buildColor(nativeAdModel.backgroundColor)

            val nativeAdModifier = Modifier
                .padding(
                    nativeAdModel.padding.left.dp,
                    nativeAdModel.padding.top.dp,
                    nativeAdModel.padding.right.dp,
                    nativeAdModel.padding.bottom.dp
                )
                .testTag(testTag)

            // Dismissing clears the form and validator state before reporting CANCEL with an empty
            // value.
            ModalBottomSheet(
                onDismissRequest = {
                    leadformState.clear()
                    fieldValidator.clear()
                    leadformEventListener.onLeadformClick(
                        "",
                        LeadformClickInteractionTypes.CANCEL
                    )
                },
                modifier = nativeAdModifier,
                sheetState = modalBottomSheetState,
                containerColor = backGroundColor,
            ) {

                // Above Android Q the navigation bar inset is applied; on older versions a fixed
                // 48 dp bottom padding is used instead.
                return@ModalBottomSheet BoxWithConstraints(
                    modifier = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                        Modifier.navigationBarsPadding()
                    else
                        Modifier.padding(bottom = 48.dp)
                ) {
                    BottomSheetContent(
                        currentValue.intValue,
                        Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .onGloballyPositioned {
                                // Report the impression only once per page.
                                if (onImpressionShown[currentValue.intValue] != true) {
                                    // Marked before notifying, so a relayout triggered by the
                                    // listener does not report the same page again.
                                    onImpressionShown[currentValue.intValue] = true
                                    leadformEventListener.onLeadformImpression()
                                }
                            }
                    )
                }
            }
        }
    }

    /**
     * Only the view model from the pair returned by content is used; the model half is ignored.
     */
    @Composable
    private fun BottomSheetContent(currentValue: Int, modifier: Modifier) =
        content(currentValue).first.ComposedView(modifier = modifier)
}
