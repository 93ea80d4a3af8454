package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.pspdfkit.R
import com.pspdfkit.internal.ui.dialog.signatures.composables.util.SignatureListEvent
import com.pspdfkit.internal.ui.dialog.signatures.composables.util.rememberMutableStateListOf
import com.pspdfkit.signatures.Signature

@Composable
internal fun SignatureList(
    signatures: List<Signature>,
    onSignatureEvent: (SignatureListEvent) -> Unit,
    shouldClearCheckedItems: Boolean,
    modifier: Modifier,
) {
    // Checked items, shared by the click and long click handlers of every list item.
    val checkedItems = rememberMutableStateListOf<Signature>()

    // Reset the checked items state when requested.
    LaunchedEffect(shouldClearCheckedItems) {
        // The effect reruns only when the flag changes, so the caller must set it back to false
        // after OnCheckedItemsCleared or a later clear request with true again would not fire.
        if (shouldClearCheckedItems) {
            checkedItems.clear()
            onSignatureEvent(SignatureListEvent.OnCheckedItemsCleared)
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The list is skipped entirely when empty; the placeholder below fades in instead of
        // switching abruptly.
        if (signatures.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The index only feeds the test tag, so tags follow list position, not signature
                // identity.
                itemsIndexed(signatures) { index, signature ->
                    SignatureListItem(
                        signature = signature,
                        onSignatureClick = {
                            if (checkedItems.isEmpty()) {
                                // Plain click with nothing checked selects the signature rather
                                // than toggling it.
                                onSignatureEvent(SignatureListEvent.OnSignaturePicked(signature))
                            } else {
                                // While selection mode is active (at least one item checked), a
                                // click toggles the item instead of opening it; unchecking the
                                // last item ends selection mode, so the next click opens again.
                                if (checkedItems.contains(signature)) checkedItems.remove(signature) else checkedItems.add(signature)
                                // A snapshot copy is sent so the receiver never holds the live
                                // state list that later toggles mutate.
                                onSignatureEvent(SignatureListEvent.OnCheckedItemsChanged(checkedItems.toList()))
                            }
                        },
                        onSignatureLongClick = {
                            if (checkedItems.contains(signature)) checkedItems.remove(signature) else checkedItems.add(signature)
                            onSignatureEvent(SignatureListEvent.OnCheckedItemsChanged(checkedItems.toList()))
                        },
                        isSelected = checkedItems.contains(signature),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(R.dimen.pspdf__signature_list_item_height))
                            .testTag("PSPDF_SIGNATURE_ITEM_$index"),
                    )

                    // Every item, including the last, is followed by a divider.
                    Divider()
                }
            }
        }

        AnimatedVisibility(
            visible = signatures.isEmpty(),
            modifier = Modifier.align(Alignment.Center),
        ) {
            Text(
                text = stringResource(id = R.string.pspdf__no_saved_signatures),
                style = MaterialTheme.typography.caption.copy(color = Color.Gray),
            )
        }
    }
}
