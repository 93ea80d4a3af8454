package com.pspdfkit.compose.state

import androidx.compose.runtime.Immutable
import com.pspdfkit.compose.provider.DocumentTextProvider

/**
 * Holds one snapshot of selection and drag handle; selection operations are delegated to the
 * selector passed in, so snapshots built from the same selector share its behaviour.
 */
@Immutable
internal class TextSelectionStateImpl(
    override val selection: DocumentTextProvider.TextRange? = null,
    override val draggedHandle: TextSelectionState.DragHandle = TextSelectionState.DragHandle.NONE,
    selector: TextSelector,
) : TextSelectionState, TextSelector by selector
