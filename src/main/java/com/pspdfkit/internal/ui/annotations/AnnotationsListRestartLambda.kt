package com.pspdfkit.internal.ui.annotations

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.pspdfkit.internal.annotations.AnnotationListState
import com.pspdfkit.internal.views.outline.annotations.AnnotationListItem

/**
 * Holds the arguments of one annotations list call so Compose can run it again through this object
 * when the list has to be recomposed.
 */
internal class AnnotationsListRestartLambda(
    private val list: AnnotationListState,
    private val onSelect: (AnnotationListItem) -> Unit,
    private val onDelete: (AnnotationListItem) -> Unit,
    private val onReorder: (AnnotationListItem, AnnotationListItem, Int) -> Unit,
    private val onDone: () -> Unit,
    private val modifier: Modifier,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes the stored arguments unchanged, with the composer and change flags handed in by
        // the runtime for this pass.
        recomposeAnnotationsList(list, onSelect, onDelete, onReorder, onDone, modifier, flags, composer, changed)
    }
}
