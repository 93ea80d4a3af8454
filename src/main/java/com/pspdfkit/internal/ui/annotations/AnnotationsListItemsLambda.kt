package com.pspdfkit.internal.ui.annotations

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.pspdfkit.internal.ui.composables.SlideState
import com.pspdfkit.internal.annotations.AnnotationListState
import com.pspdfkit.internal.annotations.AnnotationListStyle
import com.pspdfkit.internal.configuration.theming.OutlineViewTheme
import com.pspdfkit.internal.views.outline.annotations.AnnotationListItem

/**
 * Holds everything the lazy column content needs, so the list body can be supplied as a plain
 * function of LazyListScope.
 */
internal class AnnotationsListItemsLambda(
    private val items: List<AnnotationListItem>,
    private val slideStates: SnapshotStateMap<AnnotationListItem, SlideState>,
    private val list: AnnotationListState,
    private val isDragging: MutableState<Boolean>,
    private val isMenuOpen: MutableState<Boolean>,
    private val selectedItems: SnapshotStateList<AnnotationListItem>,
    private val offset: MutableFloatState,
    private val selectedIndex: MutableIntState,
    private val count: MutableIntState,
    private val isConfirmOpen: MutableState<Boolean>,
    private val onSelect: Function1<AnnotationListItem, Unit>,
    private val context: Context,
    private val configuration: Configuration,
    private val style: AnnotationListStyle,
    private val theme: OutlineViewTheme,
    private val onDelete: Function1<AnnotationListItem, Unit>
) : Function1<LazyListScope, Unit> {
    /**
     * Runs each time the lazy column rebuilds its content; the mutable states are shared objects,
     * so changes made while items are built are seen by the caller.
     */
    override operator fun invoke(lazyListScope: LazyListScope) {
        // Argument order must match populateLazyColumn exactly: several neighbours share a type,
        // such as the two callbacks or the int states, so a swap still compiles but mixes them up.
        populateLazyColumn(
            items,
            slideStates,
            list,
            isDragging,
            isMenuOpen,
            selectedItems,
            offset,
            selectedIndex,
            count,
            isConfirmOpen,
            onSelect,
            context,
            configuration,
            style,
            theme,
            onDelete,
            lazyListScope
        )
    }
}
